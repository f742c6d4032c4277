package com.renvazo.foundation.response;

import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The result of a service call: a body, an HTTP status and the headers to
 * answer with.
 *
 * @param <T> the body type
 */
public class Response<T> {

	private T body;

	private int status;

	private Map<String, String> headers;

	/**
	 * For answers with no body, e.g. 204 after a delete.
	 */
	public Response(int status) {
		this.status = status;
	}

	public Response(T body, int status) {
		this.body = body;
		this.status = status;
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	/**
	 * Gets the response entity.
	 *
	 * @return the body, headers and status as a {@link ResponseEntity}
	 */
	public ResponseEntity<T> getResponseEntity() {
		HttpHeaders httpHeaders = new HttpHeaders();
		if (headers != null) {
			// Each entry adds one header value; a null map answers without extra headers.
			headers.forEach(httpHeaders::add);
		}
		// HttpStatus.valueOf throws IllegalArgumentException for a code with no constant, e.g.
		// 299.
		return new ResponseEntity<>(body, httpHeaders, HttpStatus.valueOf(status));
	}
}
