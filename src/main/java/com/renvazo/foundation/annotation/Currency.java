/*
 * Bean Validation constraint on String fields and parameters, enforced at runtime by
 * CurrencyConstraintValidator; a failing value is reported with the message below.
 */
package com.renvazo.foundation.annotation;

import com.renvazo.foundation.annotation.resolver.CurrencyConstraintValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The annotated String must be a currency code the JDK knows.
 */
@Documented
@Constraint(validatedBy = CurrencyConstraintValidator.class)
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface Currency {

	// The braces make the default a message key, resolved from the validation message bundle
	// instead of shown literally.
	String message() default "{store.currency.notvalid}";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
