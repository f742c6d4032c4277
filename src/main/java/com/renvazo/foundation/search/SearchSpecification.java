/*
 * Parses a comma-separated search string into key, operation and value criteria and turns them
 * into a JPA Specification whose predicates are joined with AND. getSpecification first validates
 * the whole string, then collects quoted ':' terms and then plain ':', '<' or '>' terms. The
 * predicate is built only when the Specification is applied. At that point ':' terms go first to
 * an optional child-entity handler and otherwise to an attribute of the root.
 */
package com.renvazo.foundation.search;

import com.renvazo.core.ECommerceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;

public class SearchSpecification<T> {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(SearchSpecification.class);

	public static final int INDEX_KEY = 1;
	public static final int INDEX_OPERATION = 2;
	public static final int INDEX_VALUE = 3;

	/**
	 * Quoted values may hold any character but a double quote, commas included, and only follow
	 * ':'; unquoted values are word characters only. Every pattern needs a trailing comma, so a
	 * comma is appended to the input before matching.
	 */
	private static final String REGEX_EXPRESSION_MULTIPLE = "(\\w+?)(:)(\"([^\"]+)\"),";
	private static final String REGEX_EXPRESSION_SINGLE = "(\\w+?)(:|<|>)(\\w+?),";
	private static final String REGEX_INOPERATOR_VALUE = "(\"([^\"]+)\")";
	private static final String REGEX_VALIDATE_SEARCH = "((\\w+?)(:)(\"([^\"]+)\"),)|((\\w+?)(:|<|>)(\\w+?),)";

	private SearchChildEntityHandler<T> childEntityHandler;

	public Specification<T> getSpecification(String search) {
		LOGGER.debug("getSpecification started");
		// Example: name:shoe,id>5 gives criteria (name, :, shoe) and (id, >, 5); locales:"en,fr"
		// gives a criterion whose value keeps its quotes.
		validate(search);

		List<SearchCriterion> listOfSearchCriteria = new ArrayList<>();
		Pattern pattern = Pattern.compile(REGEX_EXPRESSION_MULTIPLE);
		listOfSearchCriteria.addAll(getSearchCriterion(search, pattern));
		pattern = Pattern.compile(REGEX_EXPRESSION_SINGLE);
		listOfSearchCriteria.addAll(getSearchCriterion(search, pattern));
		LOGGER.debug("getSpecification ended");
		return specificationByCriteria(listOfSearchCriteria);
	}

	public static void validate(String search) {
		LOGGER.debug("validate started");
		// Every segment matching either form is removed, then all commas; any text left makes the
		// string malformed and throws with status 400. For name=shoe nothing matches, so the call
		// fails; a blank search passes.
		if (!search.trim().isEmpty()) {
			Pattern pattern = Pattern.compile(REGEX_VALIDATE_SEARCH);
			Matcher matcher = pattern.matcher(search + ",");
			String others = matcher.replaceAll("");
			others = others.replaceAll(",","").trim();
			if (!others.isEmpty()) {
				throw new ECommerceException("1", "Search text is not in correct format.", null, HttpStatus.SC_BAD_REQUEST);
			}
		}
		LOGGER.debug("validate ended");
	}

	private static List<SearchCriterion> getSearchCriterion(String search, Pattern pattern) {
		LOGGER.debug("getSearchCriterion started");
		List<SearchCriterion> searchCriterias = new ArrayList<>();
		Matcher matcher = pattern.matcher(search + ",");
		while (matcher.find()) {
			SearchCriterion searchCriterion = new SearchCriterion(matcher.group(INDEX_KEY),
					matcher.group(INDEX_OPERATION), matcher.group(INDEX_VALUE));
			searchCriterias.add(searchCriterion);
		}
		LOGGER.debug("getSearchCriterion ended");
		return searchCriterias;
	}

	/**
	 * The criteria are captured and the predicate is rebuilt on every toPredicate call; the query
	 * argument is not used.
	 */
	Specification<T> specificationByCriteria(final List<SearchCriterion> searchCriterias) {
		return new Specification<T>() {

			private static final long serialVersionUID = -9137041461545542617L;

			@Override
			public Predicate toPredicate(final Root<T> root, final CriteriaQuery<?> query,
					final CriteriaBuilder criteriaBuilder) {
				return getPredicate(searchCriterias, root, criteriaBuilder);
			}
		};
	}

	private Predicate getPredicate(final List<SearchCriterion> searchCriterias, final Root<T> root,
			final CriteriaBuilder builder) {
		LOGGER.debug("getPredicate started");
		
		List<Predicate> predicates = new ArrayList<>();

		searchCriterias.forEach(criteria -> {
			String operation = criteria.getOperation();
			String key = criteria.getKey();
			String value = criteria.getValue();
			// '<' and '>' compare the attribute with the value as a string and never reach the
			// child handler.
			if (">".equals(operation)) {
				predicates.add(builder.greaterThan(root.get(key), value));
			} else if ("<".equals(operation)) {
				predicates.add(builder.lessThan(root.get(key), value));
			} else {
				boolean handled = false;
				if (this.childEntityHandler != null) {
					handled = this.childEntityHandler.handle(predicates, root, builder, key, value);
				}
				if (!handled) {
					updatePredicatesWithColonMark(predicates, root, builder, key, value);
				}
			}
		});
		LOGGER.debug("getPredicate list ended");
		// With no criteria, and() gets no predicates and yields a conjunction that matches every
		// row.
		return builder
				.and(predicates.toArray(new Predicate[predicates.size()]));
	}

	private void updatePredicatesWithColonMark(List<Predicate> predicates, final Root<T> root,
			final CriteriaBuilder builder, String key, String value) {
		LOGGER.debug("updatePredicatesWithColonMark started");
		// A quoted value is split on commas into trimmed parts. One part is matched like an
		// unquoted value, while several become an exact IN rather than a substring match, so "en,
		// fr" gives key IN (en, fr).
		boolean isInOperatorValue = value.matches(REGEX_INOPERATOR_VALUE);
		if (isInOperatorValue) {
			List<String> values = split(value);
			if (values.size() == 1) {
				predicates.add(getPredicate(root, builder, key, values.get(0)));
			} else {
				predicates.add(root.get(key).in(values));
			}
		} else {
			predicates.add(getPredicate(root, builder, key, value));
		}
		LOGGER.debug("updatePredicatesWithColonMark ended");
	}

	private Predicate getPredicate(final Root<T> root, final CriteriaBuilder builder, String key, String value) {
		LOGGER.debug("getPredicate started");
		// String attributes get a substring LIKE, so shoe matches "red shoes"; other types are
		// compared for equality with the string value.
		if (root.get(key).getJavaType() == String.class) {
			LOGGER.debug("getPredicate ended");
			return builder.like(root.<String> get(key), "%" + value + "%");
		}else{
			LOGGER.debug("getPredicate ended");
			return builder.equal(root.get(key), value);
		}
	}

	private static List<String> split(String value) {
		LOGGER.debug("split started");
		String str = value.replaceAll("^\"|\"$", "");
		List<String> values = Arrays.asList(str.split(","));
		LOGGER.debug("split ended");
		return values.stream().map(String::trim).collect(Collectors.toList());
	}

	/**
	 * Optional; without a handler every ':' criterion goes to attribute matching.
	 */
	public void setChildEntityHandler(SearchChildEntityHandler<T> childEntityHandler) {
		this.childEntityHandler = childEntityHandler;
	}
}
