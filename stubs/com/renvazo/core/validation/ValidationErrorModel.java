/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.validation;

import java.io.Serializable;

/**
 * The field errors and global errors of a request.
 */
public class ValidationErrorModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private ValidationFieldErrorModel[] fieldErrors;

	private String[] globalErrors;

	public ValidationFieldErrorModel[] getFieldErrors() {
		return fieldErrors;
	}

	public void setFieldErrors(ValidationFieldErrorModel[] fieldErrors) {
		this.fieldErrors = fieldErrors;
	}

	public String[] getGlobalErrors() {
		return globalErrors;
	}

	public void setGlobalErrors(String[] globalErrors) {
		this.globalErrors = globalErrors;
	}
}
