/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Answers an {@link ECommerceException} with its own status and a
 * {@link ResponseModel} of its code and message.
 */
@RestControllerAdvice
public class ECommerceExceptionHandler {

	@ExceptionHandler(ECommerceException.class)
	public ResponseEntity<ResponseModel> handle(ECommerceException e) {
		return new ResponseEntity<>(new ResponseModel(e.getCode(), e.getMessage()), HttpStatus.valueOf(e.getStatus()));
	}
}
