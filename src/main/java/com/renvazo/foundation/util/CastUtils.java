/*
 * Static, non-instantiable helper that converts a list of Long values into their decimal string
 * forms, keeping the order.
 */
package com.renvazo.foundation.util;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CastUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger(CastUtils.class);

	private CastUtils() {

	}

	public static List<String> toListString(List<Long> values) {
		LOGGER.debug("CastUtils-toListString started");
		List<String> strs = new ArrayList<>();
		// A null element becomes the string "null"; a null list throws NullPointerException.
		values.forEach(l -> strs.add(String.valueOf(l)));
		LOGGER.debug("CastUtils-toListString ended");
		return strs;
	}
}
