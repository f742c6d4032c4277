/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core;

import java.io.Serializable;

/**
 * The body of an answer: a response code and its message.
 */
public class ResponseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String responseCode;

	private String responseMessage;

	public ResponseModel() {
	}

	public ResponseModel(String responseCode, String responseMessage) {
		this.responseCode = responseCode;
		this.responseMessage = responseMessage;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
