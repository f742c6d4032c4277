package com.renvazo.foundation.web;

import com.renvazo.foundation.request.FilterRequestParam;

import org.springframework.data.domain.Sort;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base of controllers whose list endpoints page, filter, search and sort.
 */
public class PageController extends BaseController {

	/**
	 * Binds the paging, filter, search and sort query parameters.
	 *
	 * @return the filter parameters for the list endpoints
	 */
	@ModelAttribute(value = "filter")
	public FilterRequestParam filterRequestParam(
			@RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@RequestParam(value = "size", required = false, defaultValue = "100") int size,
			@RequestParam(value = "search", required = false) String search,
			@RequestParam(value = "filters", required = false) String filters, Sort sort) {
		// page defaults to 1 and size to 100; note that filters comes before search here, the
		// other way round from the parameters.
		return new FilterRequestParam(page, size, filters, search, sort);
	}
}
