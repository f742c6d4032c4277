/*
 * Embeddable composite key made of a service name and a property name. The two-argument
 * constructor sets both fields, and the empty constructor lets JPA create an instance before
 * filling it.
 */
package com.renvazo.foundation.entity.primarykeys;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

@Embeddable
public class ServicePropertyIdentity implements Serializable {

	private static final long serialVersionUID = 9174105152510357371L;

	@NotNull
	private String serviceName;

	@NotNull
	private String name;
	
	
	public ServicePropertyIdentity(String serviceName,String name) {
		this.serviceName = serviceName;
		this.name = name;
	}
	
	public ServicePropertyIdentity() {
	}

}
