package com.renvazo.foundation.message;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * <p>
 * This class is a message impl.
 * </p>
 * 
 * 
 *
 */
@Component
public class Message implements MessageService {

	/**
	 * <p>
	 * Logger for the Message class
	 * </p>
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(Message.class);

	/**
	 * <p>
	 * MessageSource bean
	 * </p>
	 */
	@Autowired
	private MessageSource messageSource;

	/**
	 * <p>
	 * This method is to get message
	 * </p>
	 */
	@Override
	public String get(String id) {
		// Looks up id in the current thread's locale, with no message arguments.
		try {
			Locale locale = LocaleContextHolder.getLocale();
			return messageSource.getMessage(id, null, locale);
		} catch (RuntimeException e) {
			// Any lookup failure, such as an unknown id, is logged and the id itself is returned,
			// so callers never see an exception.
			LOGGER.error("Failed get message for the id: {}", id);
			LOGGER.error("More info: ", e);
			return id;
		}
	}
}
