package com.renvazo.foundation.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.foundation.request.FilterRequestParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * This class handles model for note,its pagination details
 * 
 * 
 * @param <T>
 */
@ApiModel(description = "This model contains information about the list of notes.")
public class SKPage<T extends Serializable> implements Serializable {

	/**
	 * This is a serial version unique id
	 */
	private static final long serialVersionUID = -3526942468604587654L;
	/**
	 * Represent note's content
	 */
	@ApiModelProperty(value = "${Page.content.ApiModelProperty.value}", required = false, readOnly = false)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<T> content;
	/**
	 * Represent note's pageable info
	 */
	@ApiModelProperty(value = "${Page.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;

	/**
	 * To create a instance of pageable info
	 * 
	 * @param count
	 * @param filter
	 * @param size
	 * @return
	 */
	public static PageableInfo createPageableInfo(int count, FilterRequestParam filter, int size) {
		// The int count becomes totalCount and size becomes count, while the page size comes from
		// the filter; e.g. 45 matches with 5 on the last page of size 20 is createPageableInfo(45,
		// filter, 5).
		final PageableInfo pageableInfos = new PageableInfo();
		pageableInfos.setTotalCount(count);
		pageableInfos.setPage(filter.getPage());
		pageableInfos.setSize(filter.getSize());
		pageableInfos.setCount(size);
		return pageableInfos;
	}

	/**
	 * To get the value for the notes content
	 * 
	 * @returns @List<T> the notes content
	 */
	public List<T> getContent() {
		// In JSON, null or empty content is left out and null elements inside it are dropped.
		return content;
	}

	/**
	 * To get the value for the notes pageable info
	 * 
	 * @returns the notes pageable info
	 */
	public PageableInfo getPageableInfo() {
		// A null pageableInfo is left out of the JSON.
		return pageableInfo;
	}

	/**
	 * To set the value for the notes content
	 * 
	 * @param content
	 *            the notes content value
	 */
	public void setContent(List<T> content) {
		this.content = content;
	}

	/**
	 * To set the value for the notes pageable info
	 * 
	 * @param pageableInfo
	 *            the notes pageable info value
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	/**
	 * To create an empty page
	 */
	public SKPage() {
		super();
	}

	/**
	 * To create a page with the given content and pageable info
	 * 
	 * @param content
	 * @param pageableInfo
	 */
	public SKPage(List<T> content, PageableInfo pageableInfo) {
		super();
		// Both values are stored as given, without copying or null checks.
		this.content = content;
		this.pageableInfo = pageableInfo;
	}

}
