/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core;

/**
 * An error with a response code and the HTTP status to answer with.
 */
public class ECommerceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	private final int status;

	private final transient Object[] args;

	public ECommerceException(String code, String message, Throwable cause) {
		this(code, message, cause, 400);
	}

	public ECommerceException(String code, String message, Throwable cause, int status) {
		this(code, message, cause, status, new Object[0]);
	}

	public ECommerceException(String code, String message, Throwable cause, int status, Object[] args) {
		super(message, cause);
		this.code = code;
		this.status = status;
		this.args = args;
	}

	public String getCode() {
		return code;
	}

	public int getStatus() {
		return status;
	}

	public Object[] getArgs() {
		return args;
	}
}
