/*
 * JPA entity for one store_jurisdiction row, giving a document id per country code for a store
 * association. Its identity class is StoreAssociationJurisdictionIdentity, made from the
 * association and the country code. JSON shows only the country code and document id, in that
 * order, while the links to the association and store stay hidden.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.renvazo.foundation.entity.primarykeys.StoreAssociationJurisdictionIdentity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "store_jurisdiction")
@IdClass(StoreAssociationJurisdictionIdentity.class)
@JsonPropertyOrder({ "countryCode", "documentId" })
public class StoreJurisdiction implements Serializable {
	private static final long serialVersionUID = -4693786753492333691L;

	// Key part and owning side of StoreAssociation.jurisdiction. The association_id column cannot
	// be null, so the association must be set before saving.
	@Id
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "association_id", referencedColumnName = "id", nullable = false)
	private StoreAssociation associationId;

	// Second key part, which allows one jurisdiction row per country within each association.
	@Id
	@Column(name = "country_code")
	private String countryCode;

	// Not part of the key, so saving again with the same country code changes this value rather
	// than adding a row.
	@Column(name = "document_id")
	private String documentId;

	// Hidden from JSON and stored apart from the association, so callers keep it equal to the
	// association's store id.
	@JsonIgnore
	@Column(name = "store_id")
	private long storeId;

	// Hidden from JSON and not tied by this mapping to the linked association's name, so callers
	// must set it to match.
	@JsonIgnore
	@Column(name = "association_name")
	private String associationName;

	public StoreAssociation getAssociationId() {
		return associationId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setAssociationId(StoreAssociation associationId) {
		this.associationId = associationId;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public long getStoreId() {
		return storeId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

	public String getAssociationName() {
		return associationName;
	}

	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}

}
