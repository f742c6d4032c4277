/*
 * Bean Validation constraint on String fields and parameters, enforced at runtime by
 * LocaleConstraintValidator.
 */
package com.renvazo.foundation.annotation;

import com.renvazo.foundation.annotation.resolver.LocaleConstraintValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The annotated String must be a locale the JDK knows.
 */
@Documented
@Constraint(validatedBy = LocaleConstraintValidator.class)
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface Locale {

	// The braces make this a message key resolved from the validation bundle, not literal text.
	String message() default "{store.locale.notvalid}";

	// Empty groups put the constraint in the Default group.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
