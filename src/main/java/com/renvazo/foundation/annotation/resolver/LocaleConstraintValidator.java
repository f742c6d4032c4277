/*
 * Accepts a string only when it equals the toString form of a locale the JVM reports as available,
 * such as en_US; null and blank values fail.
 */
package com.renvazo.foundation.annotation.resolver;

import com.renvazo.foundation.annotation.Locale;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class LocaleConstraintValidator implements ConstraintValidator<Locale, String> {

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if (value == null || value.trim().isEmpty()) {
			return false;
		}
		boolean toRet = false;
		java.util.Locale[] locales = java.util.Locale.getAvailableLocales();

		for (int i = 0; i < locales.length; i++) {
			if (value.equals(locales[i].toString())) {
				toRet = true;
				break;
			}
		}

		return toRet;
	}

}
