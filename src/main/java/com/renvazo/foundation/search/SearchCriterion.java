package com.renvazo.foundation.search;

/**
 * One condition of a search text: a key, an operation and a value.
 */
public class SearchCriterion {

	private final String key;

	private final String operation;

	private final String value;

	/**
	 * Immutable: the three parts are fixed once built and never null-checked.
	 */
	public SearchCriterion(String key, String operation, String value) {
		this.key = key;
		this.operation = operation;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getOperation() {
		return operation;
	}

	public String getValue() {
		return value;
	}
}
