package com.renvazo.foundation.search;

import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Handles search keys that refer to child entities.
 *
 * @param <T> the searched entity type
 */
public interface SearchChildEntityHandler<T> {

	/**
	 * @return true if a predicate was added for the given key
	 */
	public boolean handle(List<Predicate> predicates, Root<T> root,
			CriteriaBuilder criteriaBuilder, String key, String value);

}
