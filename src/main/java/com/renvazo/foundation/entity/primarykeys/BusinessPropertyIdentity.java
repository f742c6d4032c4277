/*
 * Embeddable composite key made of a business id and a property name. The two-argument constructor
 * sets both fields, and the empty constructor lets JPA build an instance before filling it.
 */
package com.renvazo.foundation.entity.primarykeys;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

@Embeddable
public class BusinessPropertyIdentity implements Serializable {

	private static final long serialVersionUID = -6840900286792001922L;

	@NotNull
	private long businessId;

	@NotNull
	private String name;
	
	
	public BusinessPropertyIdentity(long businessId,String name) {
		this.businessId = businessId;
		this.name = name;
	}
	
	public BusinessPropertyIdentity() {
	}

}
