/*
 * Accepts a String only when it exactly equals the code of a currency the JDK lists.
 */
package com.renvazo.foundation.annotation.resolver;

import com.renvazo.foundation.annotation.Currency;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CurrencyConstraintValidator implements ConstraintValidator<Currency, String> {

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// Null or blank fails, so the constraint also makes the value required; the match is
		// case-sensitive, so "usd" fails.
		if (value == null || value.trim().isEmpty()) {
			return false;
		}
		boolean toRet = false;
		for (java.util.Currency currency : java.util.Currency.getAvailableCurrencies()) {
			if (value.equals(currency.getCurrencyCode())) {
				toRet = true;
				break;
			}
		}
		return toRet;
	}
}
