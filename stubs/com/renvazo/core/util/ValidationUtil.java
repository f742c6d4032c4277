/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.util;

import java.util.List;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.validation.ObjectError;

/**
 * Turns validation errors into the messages of an answer.
 */
public final class ValidationUtil {

	private ValidationUtil() {
	}

	/**
	 * Gets the messages of the global errors, or null when there are none.
	 */
	public static String[] getGlobalErrors(List<ObjectError> globalErrors, MessageSource messageSource) {
		if (globalErrors == null || globalErrors.isEmpty()) {
			return null;
		}
		return globalErrors.stream().map(error -> messageSource == null ? error.getDefaultMessage()
				: messageSource.getMessage(error, LocaleContextHolder.getLocale())).toArray(String[]::new);
	}
}
