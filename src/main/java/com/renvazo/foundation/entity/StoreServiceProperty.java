/*
 * Maps store_service_property rows, each a named string value scoped by business, store and
 * service name, with a database-generated surrogate id. The table's unique constraint forbids two
 * rows sharing business_id, store_id, service_name and name, so a duplicate insert fails at the
 * database. Every setter returns this, so calls chain, as in new
 * StoreServiceProperty().setBusinessId(4).setName("x").
 */
package com.renvazo.foundation.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

@Entity
@Table(name = "store_service_property", uniqueConstraints = {@UniqueConstraint(columnNames= {"business_id","store_id","service_name","name"})})
public class StoreServiceProperty extends BaseAdminEntity {

	private static final long serialVersionUID = 5713848452333199395L;

	// Filled by the database identity column on insert; a new, unsaved instance holds 0.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	
	// Validation requires at least 1, so the primitive default of 0 fails with the
	// store.businessid.Range message.
	@Column(name = "business_id")
	@Range(min = 1, message = "{store.businessid.Range}")
	private long businessId;
	
	@Column(name = "store_id")
	private long storeId;	

	// One or more lowercase ASCII letters only: "shipping" passes, while "Shipping" and "ship1"
	// fail; @Pattern does not check null.
	@Column(name = "service_name")
	@Pattern(regexp = "[a-z]{1,}", message = "{business.servicename.notvalid}")
	private String serviceName;
	
	// Required, 1 to 50 characters, starting with a letter and followed by letters, digits, dots,
	// underscores, spaces or hyphens: "tax.rate_2" passes, "2tax" fails.
	@Column(name = "name")
	@NotNull(message = "{property.name.NotNull}")
	@Size(message = "{property.name.size}", min = 1, max = 50)
	@Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*" , message = "{property.name.pattern}")
	private String name;

	// Optional; anything over 5000 characters fails validation.
	@Column(name = "value")
	@Size(message = "{property.value.size}", max = 5000)
	private String value;

	public long getId() {
		return id;
	}

	public long getBusinessId() {
		return businessId;
	}
	
	public long getStoreId() {
		return storeId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public StoreServiceProperty setId(long id) {
		this.id = id;
		return this;
	}

	public StoreServiceProperty setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}
	
	public StoreServiceProperty setStoreId(long storeId) {
		this.storeId = storeId;
		return this;
	}

	public StoreServiceProperty setServiceName(String serviceName) {
		this.serviceName = serviceName;
		return this;
	}

	public StoreServiceProperty setName(String name) {
		this.name = name;
		return this;
	}

	public StoreServiceProperty setValue(String value) {
		this.value = value;
		return this;
	}

}
