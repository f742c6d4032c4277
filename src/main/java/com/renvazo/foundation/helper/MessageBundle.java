package com.renvazo.foundation.helper;

import java.util.ResourceBundle;

import org.springframework.context.i18n.LocaleContextHolder;

/**
 * Helper class to get String message from messages_nn.properties
 * 
 *
 */
public class MessageBundle {

	/**
	 * Base name of the file.
	 */
	public static final String BUNDLE_BASE_NAME = "messages";

	/**
	 * Default constructor
	 */
	MessageBundle() {
		super();
	}

	/**
	 * To get message
	 * 
	 * @param key
	 * @return message
	 */
	public static String getMessage(String key) {
		// Loads the messages bundle for the current thread's locale; getString throws
		// MissingResourceException when the key is absent.
		ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_BASE_NAME, LocaleContextHolder.getLocale());
		return resourceBundle.getString(key);
	}
}
