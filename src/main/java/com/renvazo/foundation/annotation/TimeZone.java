/*
 * Bean Validation constraint on String fields and parameters, enforced at runtime by
 * TimeZoneConstraintValidator.
 */
package com.renvazo.foundation.annotation;

import com.renvazo.foundation.annotation.resolver.TimeZoneConstraintValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The annotated String must be a time zone id the JDK knows.
 */
@Documented
@Constraint(validatedBy = TimeZoneConstraintValidator.class)
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface TimeZone {

	// A message key in braces, looked up in the validation bundle when the check fails.
	String message() default "{store.timezone.notvalid}";

	Class<?>[] groups() default {};

	// Payload carries client metadata for the constraint; none is attached by default.
	Class<? extends Payload>[] payload() default {};
}
