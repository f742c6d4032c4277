package com.renvazo.foundation.annotation.resolver;

import java.util.Collection;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

/**
 * Validates each element of a collection, reporting its errors under
 * {@code [i].field}; any other target is left to the binder's default validator.
 */
public class CollectionValidator implements Validator {

	private final LocalValidatorFactoryBean validator;

	public CollectionValidator(LocalValidatorFactoryBean validator) {
		this.validator = validator;
	}

	@Override
	public boolean supports(Class<?> clazz) {
		// True for every class, so the binder always calls validate; a target that is not a
		// collection gets no errors from here.
		return true;
	}

	@Override
	public void validate(Object target, Errors errors) {
		if (target instanceof Collection) {
			int index = 0;
			for (Object element : (Collection<?>) target) {
				// Errors of element i are reported as e.g. [0].name; each push must be popped, or
				// later elements nest as [0][1].
				errors.pushNestedPath("[" + index++ + "]");
				validator.validate(element, errors);
				errors.popNestedPath();
			}
		}
	}
}
