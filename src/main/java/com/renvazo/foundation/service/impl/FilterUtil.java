/*
 * Scopes a FilterRequestParam to a business, optionally to a set of store ids, or to a single
 * store. It uses one of two syntaxes: an expression with AND, "=" and quoted IN lists, or
 * comma-separated key:value search text. filter.hasFilters() chooses the syntax, and the chosen
 * field is rewritten in place. In expression mode the search is cleared so only the expression
 * applies. The returned string is the search text in effect, or the caller's argument unchanged in
 * expression mode.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.request.FilterRequestParam;

import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FilterUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(FilterUtil.class);

	private FilterUtil() {
	}

	public static String setFilterValue(long businessId, FilterRequestParam filter, String search) {
		// Passes null store ids, meaning no store restriction at all.
		return setStoreFilterValueWithStoreId(businessId, filter, search, null);
	}

	public static String setStoreFilterValueWithStoreId(long businessId, FilterRequestParam filter, String search,
			Set<Long> storeIds) {
		LOGGER.debug("FilterUtil-setFilterValue started");
		// A null set means no store restriction, while an empty set means the caller matches no
		// store, so the two cases must stay distinct.
		Set<String> storeIdSet = getStringSet(storeIds);
		if (storeIdSet != null && storeIdSet.isEmpty()) {
			storeIdSet.add("0"); // no store has id 0: a caller whose collections match no store sees none
		}
		if (filter.hasFilters()) {
			StringBuilder criteriaQuery = new StringBuilder();
			// For business 5, filters "name = \"a\"" and stores {2, 9}, this gives businessId="5"
			// AND (name = "a") AND (id IN "2||9").
			criteriaQuery.append("businessId").append("=").append("\"")
					.append(businessId).append("\"");
			criteriaQuery.append(" AND ");
			criteriaQuery.append("(").append(filter.getFilters()).append(")");
			if (storeIdSet != null && !storeIdSet.isEmpty()) {
				criteriaQuery.append(" AND ");
				criteriaQuery.append("(").append("id IN ").append("\"")
						.append(String.join("||", storeIdSet)).append("\"").append(")");

			}
			filter.setFilters(criteriaQuery.toString());
			// Clearing the search keeps it from being applied alongside the expression; the
			// caller's search argument is returned untouched on this path.
			filter.setSearch(null);
		} else {
			if (filter.getSearch() != null && !filter.getSearch().isEmpty()) {
				// The search argument is ignored here and rebuilt from the filter; "name:x" with
				// business 5 and stores {2} becomes "name:x,businessId:5,id:\"2\"", joining ids
				// with commas rather than "||".
				search = filter.getSearch() + "," + "businessId" + ":"
						+ businessId;
			} else {
				search = "businessId" + ":" + businessId;
			}
			if (storeIdSet != null && !storeIdSet.isEmpty()) {
				search = search + ",id:\"" + String.join(",", storeIdSet) + "\"";
			}
			filter.setSearch(search);
		}
		LOGGER.debug("FilterUtil-setFilterValue ended");
		return search;
	}

	/**
	 * Returns null for null input, so callers can still tell "no restriction" from an empty set.
	 */
	public static Set<String> getStringSet(Set<Long> longSet) {
		Set<String> stringSet = null;
		if (longSet != null) {
			stringSet = longSet.stream().map(String::valueOf).collect(Collectors.toSet());
		}
		return stringSet;
	}

	public static String setAssociationFilterValue(long storeId, FilterRequestParam filter, String search) {
		LOGGER.debug("FilterUtil-setAssociationFilterValue started");
		if (!filter.hasFilters()) {
			if (filter.getSearch() != null && !filter.getSearch().isEmpty()) {
				search = filter.getSearch() + "," + "storeId" + ":"
						+ storeId;
			} else {
				search = "storeId" + ":" + storeId;
			}
			filter.setSearch(search);
		} else {
			// For store 4 and filters "x", this gives "(x)AND storeId = \"4\""; the existing
			// expression is parenthesised so its ORs stay inside.
			filter.setFilters("(" + filter.getFilters() + ")" + "AND " + "storeId"
					+ " = " + "\"" + storeId + "\"");
			filter.setSearch(null);
		}
		LOGGER.debug("FilterUtil-setAssociationFilterValue ended");
		return search;
	}

}
