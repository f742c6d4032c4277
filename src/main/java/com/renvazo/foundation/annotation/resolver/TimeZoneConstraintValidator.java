/*
 * Accepts a string only when it exactly matches the ID of a time zone the JVM lists as available,
 * such as Europe/Paris; null fails, and case must match.
 */
package com.renvazo.foundation.annotation.resolver;

import com.renvazo.foundation.annotation.TimeZone;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class TimeZoneConstraintValidator implements ConstraintValidator<TimeZone, String> {

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if (value == null) {
			return false;
		}
		boolean toRet = false;

		String[] ids = java.util.TimeZone.getAvailableIDs();

		for (String id : ids) {
			java.util.TimeZone tz = java.util.TimeZone.getTimeZone(id);
			if (value.equals(tz.getID())) {
				toRet = true;
				break;
			}

		}

		return toRet;
	}

}
