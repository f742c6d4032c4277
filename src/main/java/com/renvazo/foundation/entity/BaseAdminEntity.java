package com.renvazo.foundation.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

/**
 * BaseAdminEntity - admin entities extend this class to record who created and
 * last updated a row, and when. The created columns are written once and kept
 * by later updates.
 */
@MappedSuperclass
public class BaseAdminEntity implements Serializable {

	private static final long serialVersionUID = 8279930758362663389L;

	/**
	 * updatable = false keeps both created columns out of UPDATE statements, so a replace whose
	 * body leaves them null keeps the stored creator and time.
	 */
	@Column(name = "created_by", updatable = false)
	private String createdBy;

	@Column(name = "created_time", updatable = false)
	private Timestamp createdTime;

	@Column(name = "updated_by")
	private String updatedBy;

	@Column(name = "updated_time")
	private Timestamp updatedTime;

	/**
	 * Sets both times when the row is first written.
	 */
	@PrePersist
	protected void onCreate() {
		createdTime = new Timestamp(System.currentTimeMillis());
		// The same instance, so a new row starts with equal created and updated times.
		updatedTime = createdTime;
	}

	/**
	 * Sets the updated time when the row is written again.
	 */
	@PreUpdate
	protected void onUpdate() {
		// Only updatedTime is touched here; the created columns are not part of any update.
		updatedTime = new Timestamp(System.currentTimeMillis());
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Timestamp getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Timestamp createdTime) {
		this.createdTime = createdTime;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Timestamp getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(Timestamp updatedTime) {
		this.updatedTime = updatedTime;
	}
}
