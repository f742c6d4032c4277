/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.validation;

import java.io.Serializable;

/**
 * One field's validation error.
 */
public class ValidationFieldErrorModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String field;

	private String code;

	private Serializable rejectedValue;

	private String message;

	public String getField() {
		return field;
	}

	public ValidationFieldErrorModel setField(String field) {
		this.field = field;
		return this;
	}

	public String getCode() {
		return code;
	}

	public ValidationFieldErrorModel setCode(String code) {
		this.code = code;
		return this;
	}

	public Serializable getRejectedValue() {
		return rejectedValue;
	}

	public ValidationFieldErrorModel setRejectedValue(Serializable rejectedValue) {
		this.rejectedValue = rejectedValue;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public ValidationFieldErrorModel setMessage(String message) {
		this.message = message;
		return this;
	}
}
