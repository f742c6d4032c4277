/*
 * Marks a PATCH handler with the service class, lookup method, parameter types and path variables
 * that PartialUpdateArgumentResolver uses to load the object.
 */
package com.renvazo.foundation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD,ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Patch {

	public Class<?> service();

	public Class<?>[] types();

	public String methodName();

	public String[] pathVariableName();

	public String objectName();
}
