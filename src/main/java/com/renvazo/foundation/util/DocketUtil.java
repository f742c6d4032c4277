package com.renvazo.foundation.util;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Arrays;
import java.util.List;

import springfox.documentation.RequestHandler;
import springfox.documentation.builders.RequestHandlerSelectors;

/**
 * The type Docket util.
 */
public final class DocketUtil {

	/**
	 * Splits on commas and drops the whitespace around each one, so "a , b" gives [a, b].
	 */
	private static final String COMMA_DELIMITER_REGEX = "\\s*,\\s*";

	private DocketUtil() {
	}
	
	/**
	 * Gets additional packages predicates.
	 * @param packagePredicates   the package predicates
	 * @param additionalPackages  the additional packages
	 * @return the additional packages predicates
	 */
	public static Predicate<RequestHandler> getAdditionalPackagesPredicates(Predicate<RequestHandler> packagePredicates, String additionalPackages) {
		// Each listed package is OR-ed onto the incoming predicate, so a handler is selected if it
		// lies under any of them.
		List<String> additionalPackagesList = splitCommaSepratedString(additionalPackages);
		if(additionalPackagesList != null && !additionalPackagesList.isEmpty()) {
			for(String additionalPackage : additionalPackagesList) {
				packagePredicates = Predicates.or(packagePredicates, RequestHandlerSelectors.basePackage(additionalPackage));
			}
		}
		return packagePredicates;
	}
	
	/**
	 * Split comma separated string to {@link List}.
	 *
	 * @param commaSepratedString  the comma separated string
	 * @return the {@link List} of {@link String}, or null if the string is null or blank
	 */
	public static List<String> splitCommaSepratedString(String commaSepratedString) {
		List<String> toRet = null;
		// Trimming first keeps outer spaces off the first and last entries. Blank input yields
		// null rather than an empty list. The returned list is fixed-size.
		if (commaSepratedString != null && !commaSepratedString.trim().isEmpty()) {
			toRet = Arrays.asList(commaSepratedString.trim().split(COMMA_DELIMITER_REGEX));
		}
		return toRet;
	}
	
	/**
	 * Gets predicate for base package and additional packages.
	 * @param basePackage         the base package
	 * @param additionalPackages  the additional packages
	 * @return the predicate for base package and additional packages
	 */
	public static Predicate<RequestHandler> getPredicateForBasePackageAndAdditionalPackages(String basePackage, String additionalPackages) {
		Predicate<RequestHandler> packagePredicates = RequestHandlerSelectors.basePackage(basePackage);
		// A blank but non-empty string still reaches the split, which returns null and leaves only
		// the base package selected.
		if(null!=additionalPackages && !additionalPackages.isEmpty()){
			packagePredicates = getAdditionalPackagesPredicates(packagePredicates, additionalPackages);
		}
		return packagePredicates;
	}
}
