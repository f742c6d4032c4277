/*
 * Embeddable composite key made of an association id and a country code string, held in private
 * fields that have no constructors or accessors.
 */
package com.renvazo.foundation.entity.primarykeys;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

@Embeddable
public class StoreAssociationJurisdictionIdentity implements Serializable {

	private static final long serialVersionUID = 9174105152510357371L;

	@NotNull
	private long associationId;

	@NotNull
	private String countryCode;
}
