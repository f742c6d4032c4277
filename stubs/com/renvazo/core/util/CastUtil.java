/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Conversions between objects and text.
 */
public final class CastUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private CastUtil() {
	}

	/**
	 * Writes an object as JSON.
	 */
	public static String toJSON(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("Cannot write the object as JSON", e);
		}
	}
}
