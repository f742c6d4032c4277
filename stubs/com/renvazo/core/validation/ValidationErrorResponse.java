/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.validation;

import com.renvazo.core.ResponseModel;

/**
 * A {@link ResponseModel} that carries the validation errors of a request.
 */
public class ValidationErrorResponse extends ResponseModel {

	private static final long serialVersionUID = 1L;

	private ValidationErrorModel validationErrors;

	public ValidationErrorModel getValidationErrors() {
		return validationErrors;
	}

	public void setValidationErrors(ValidationErrorModel validationErrors) {
		this.validationErrors = validationErrors;
	}
}
