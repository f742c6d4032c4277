package com.renvazo.foundation.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * This class handles model for pagination details
 * 
 * 
 *
 */
@ApiModel(description = "This model contains paging related details, such as page, size, count, and totalcount.")
public class PageableInfo implements Serializable {

	/**
	 * PageableInfo's serial version unique id
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * PageableInfo's page number
	 */
	@ApiModelProperty(value = "${PageableInfo.page.ApiModelProperty.value}", required = false, readOnly = true)
	private int page;
	/**
	 * PageableInfo's page size
	 */
	@ApiModelProperty(value = "${PageableInfo.size.ApiModelProperty.value}", required = false, readOnly = true)
	private int size;
	/**
	 * PageableInfo's count
	 */
	@ApiModelProperty(value = "${PageableInfo.count.ApiModelProperty.value}", required = false, readOnly = true)
	private int count;
	/**
	 * PageableInfo's totalCount
	 */
	@ApiModelProperty(value = "${PageableInfo.totalCount.ApiModelProperty.value}", required = false, readOnly = true)
	private long totalCount;

	/**
	 * To get the value for the page
	 * 
	 * @returns the page value
	 */
	public int getPage() {
		return page;
	}

	/**
	 * To get the value for the size
	 * 
	 * @returns the the size value
	 */
	public int getSize() {
		return size;
	}

	/**
	 * To get the value for the count
	 * 
	 * @return the count value
	 */
	public int getCount() {
		// count is the number of items fetched for this page, while totalCount covers all matches
		// and is a long.
		return count;
	}

	/**
	 * To get the value for the totalCount
	 * 
	 * @return the totalCount value
	 */
	public long getTotalCount() {
		return totalCount;
	}

	/**
	 * To set the page number
	 * 
	 * @return this instance
	 */
	public PageableInfo setPage(int page) {
		// Setters return this so calls can be chained, e.g. new
		// PageableInfo().setPage(1).setSize(20).
		this.page = page;
		return this;
	}

	/**
	 * To set the page size
	 * 
	 * @return this instance
	 */
	public PageableInfo setSize(int size) {
		this.size = size;
		return this;
	}

	/**
	 * To set the fetched count
	 * 
	 * @return this instance
	 */
	public PageableInfo setCount(int count) {
		this.count = count;
		return this;
	}

	/**
	 * To set the totalCount
	 * 
	 * @return this instance
	 */
	public PageableInfo setTotalCount(long totalCount) {
		this.totalCount = totalCount;
		return this;
	}

	/**
	 * All values start at zero until set.
	 */
	public PageableInfo() {
		super();
	}

	/**
	 * To create the pageable info with the given values
	 * 
	 * @param page
	 * @param size
	 * @param count
	 * @param totalCount
	 */
	public PageableInfo(int page, int size, int count, long totalCount) {
		// Arguments go straight into the fields; no range checks are made, so negatives are kept.
		super();
		this.page = page;
		this.size = size;
		this.count = count;
		this.totalCount = totalCount;
	}

}
