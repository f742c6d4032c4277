/*
 * Holds the paging, sorting and filter-string parameters of a list request and turns them into a
 * Spring Data Pageable and a Querydsl predicate. The constructor fixes page, size, sort and
 * filters. Only for an unfiltered, unsorted request does it derive a cache key from page and size,
 * which getCacheKeyById then prefixes with an entity id.
 */
package com.renvazo.foundation.request;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Predicate;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;

import org.hibernate.validator.constraints.Range;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

@ApiModel
public class BaseFilterRequestParam implements Serializable{
	
	private static final long serialVersionUID = -8142597662635890766L;
	
	public static final int MAX_PAGE_SIZE = 100;
	
	@ApiParam(value = "${FilterRequestParam.filter.ApiParam.value}", required = false)
	private String filters;
	
	@ApiParam(value = "${BaseFilterRequestParam.page.ApiParam.value}", required = false)
	@Range(min = 1, max = 10000, message = "Failed")
	private int page;
	
	@ApiParam(value = "${BaseFilterRequestParam.size.ApiParam.value}", required = false)
	@Range(min = 1, max = 10000, message = "Failed")
	private int size;
	
	@ApiParam(value = "${BaseFilterRequestParam.sort.ApiParam.value}", required = false)
	private Sort sort;
	
	@ApiParam(hidden = true)
	protected String cacheKey;
	
	@ApiParam(hidden = true)
	private String requestFilters;
	
	/**
	 * The cache key is set only when filters is null or empty and the sort is unsorted, so a
	 * filter of spaces also leaves it null. For page 2 and size 20 the key is "2_20".
	 */
	public BaseFilterRequestParam(int page, int size, Sort sort, String filters) {
		super();
		this.page = page;
		this.size = size;
		this.sort = sort;
		this.filters = filters;
		this.requestFilters = filters;
		
		if ((filters == null || filters.isEmpty()) && sort.isUnsorted()) {
			this.cacheKey = page + "_" + size; // This will be used later on for cache key
		}
	}
	
	/**
	 * Page is 1-based while PageRequest is 0-based, so page 1 becomes index 0; page 0 would give
	 * -1, which PageRequest.of rejects.
	 */
	public Pageable getPageable(){
		return PageRequest.of(this.page-1, this.size, this.sort);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Predicate getPredicate(Class<?> entityClazz) {
		// Null or blank filters give an empty BooleanBuilder, which adds no condition; otherwise
		// the current filters, including a value set through setFilters, are parsed for the given
		// entity class.
		if(!hasFilters()) 
			return new BooleanBuilder();
		// the request's own filters must stand alone, so that the scope a service joins to them cannot be escaped
		if (this.requestFilters != null && !this.requestFilters.trim().isEmpty())
			new EcomPredicatesBuilder().entity(entityClazz).build(this.requestFilters);
		return new EcomPredicatesBuilder().entity(entityClazz).build(this.filters);
	}
	
	/**
	 * For id 42 and cache key "2_20" the result is "42_2_20"; without a cache key it is null.
	 */
	public String getCacheKeyById(long id) {
		if (this.cacheKey != null) {
			return (id + "_" + this.cacheKey);
		} 
		return null;
	}

	public String getFilters() {
		return filters;
	}

	/**
	 * Whether there are filters: blank filters count as none.
	 */
	public boolean hasFilters() {
		return filters != null && !filters.trim().isEmpty();
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public Sort getSort() {
		return sort;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	/**
	 * Only filters changes: requestFilters and cacheKey keep what the constructor set.
	 */
	public void setFilters(String filters) {
		this.filters = filters;
	}
	
}
