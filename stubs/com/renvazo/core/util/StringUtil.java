/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.util;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * String helpers.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * Joins the strings with the separator; a null part is written as "null".
	 */
	public static String mergeStrings(char separator, String[] parts) {
		return Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(String.valueOf(separator)));
	}
}
