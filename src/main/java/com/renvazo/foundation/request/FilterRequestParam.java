/*
 * Adds a free-text search to the base request parameters, keeps search and filters mutually
 * exclusive, and drops the cache key when a search remains.
 */
package com.renvazo.foundation.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiParam;

import org.springframework.data.domain.Sort;

@ApiModel
public class FilterRequestParam extends BaseFilterRequestParam{
	
	private static final long serialVersionUID = -8142597662635890766L;
	
	@ApiParam(value = "${FilterRequestParam.search.ApiParam.value}", required = false, hidden = true)
	private String search;

	public FilterRequestParam(int page, int size, String filters, String search, Sort sort) {
		super(page, size, sort, filters);
		this.search = search;
		// Any non-null filters, even an empty string, drop the search here, whereas setSearch
		// checks hasFilters, so blank filters let a search through.
		if(filters != null)
			this.search = null;
		
		if(this.search != null && !this.search.isEmpty()) {
			this.cacheKey = null;
		}
	}

	public void setSearch(String search) {
		this.search = hasFilters() ? null : search;
	}

	public String getSearch() {
		return search;
	}

}
