package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * BaseAdminEntityDTO - admin entity DTOs extend this class
 */
public class BaseAdminEntityDTO implements Serializable {

	/**
	 * Changing this value stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 8279930758362663389L;

	/**
	 * Audit fields are read-only in the docs; the two timestamps are hidden entirely.
	 */
	@ApiModelProperty(value = "${BaseAdminEntityDTO.createdBy.ApiModelProperty.value}", required = false, position = 101, example = "1", readOnly = true)
	private String createdBy;
	@ApiModelProperty(value = "${BaseAdminEntityDTO.updatedBy.ApiModelProperty.value}", required = false, position = 102, example = "1", readOnly = true)
	private String updatedBy;
	@ApiModelProperty(value = "${BaseAdminEntityDTO.updatedTime.ApiModelProperty.value}", required = false, hidden = true, readOnly = true)
	private Timestamp updatedTime;
	@ApiModelProperty(value = "${BaseAdminEntityDTO.createdTime.ApiModelProperty.value}", required = false, hidden = true, readOnly = true)
	private Timestamp createdTime;

	/**
	 * @return the createdBy
	 */
	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;

		// Only fills updatedBy while it is still null. setCreatedBy("a") then setUpdatedBy("b")
		// gives "b". setUpdatedBy("b") then setCreatedBy("a") also keeps "b". Calling
		// setCreatedBy("a") and then setCreatedBy("c") leaves updatedBy as "a".
		if (this.updatedBy == null) {
			this.updatedBy = createdBy;
		}
	}

	/**
	 * @return the updatedBy
	 */
	public String getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @return the updateTime
	 */
	public Timestamp getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * @return the createTime
	 */
	public Timestamp getCreatedTime() {
		return createdTime;
	}

	/**
	 * @param updatedBy the updatedBy to set
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdatedTime(Timestamp updateTime) {
		this.updatedTime = updateTime;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreatedTime(Timestamp createTime) {
		this.createdTime = createTime;
	}

}
