/*
 * Copies a store's identity down into its associations and into each association's properties and
 * jurisdictions, and filters a store's associations against the service associations its business
 * offers. validateAssociations keeps only store associations whose name matches a business service
 * name, replaces the store's list with that result, and then calls setStoreAssociationIdenty with
 * null so the identity step reads the filtered list back from the store. setStoreAssociationIdenty
 * sets the store id on each association before handing it to the property and jurisdiction
 * setters, because both of those copy association.getStoreId() into the children.
 */
package com.renvazo.foundation.helper;

import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.BusinessServiceAssociation;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.entity.StoreAssociationProperty;
import com.renvazo.foundation.entity.StoreJurisdiction;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a utility class of StoreAssociation
 * 
 *
 */
public final class StoreAssociationHelper {

	private StoreAssociationHelper() {
	}

	/**
	 * This is a utility method of StoreAssociation identity
	 * 
	 * @param store
	 * @param associations
	 */
	public static void setStoreAssociationIdenty(Store store, List<StoreAssociation> associations) {
		// A null argument means the store's own associations are used; a non-null list is stamped
		// with this store's id even if the store does not hold that list.
		if (associations == null) {
			associations = store.getAssociations();
		}
		if (associations != null && !associations.isEmpty()) {
			for (StoreAssociation association : associations) {
				// This must run before the two calls below, since both copy
				// association.getStoreId(); moving it after them would leave children with the
				// association's previous store id.
				association.setStoreId(store.getId());
				List<StoreAssociationProperty> associationProperties = association.getProperties();
				setStoreAssociationPropertyId(association, associationProperties);
				List<StoreJurisdiction> juridictions = association.getJurisdiction();
				setStoreAssociationJuridictionId(association, juridictions);
			}
		}
	}

	/**
	 * This is a utility method of StoreAssociationJurisdiction identity
	 * 
	 * @param association
	 * @param juridictions
	 */
	public static void setStoreAssociationJuridictionId(StoreAssociation association,
			List<StoreJurisdiction> juridictions) {
		// A null or empty list leaves nothing to update.
		if (juridictions != null && !juridictions.isEmpty()) {
			for (StoreJurisdiction juridiction : juridictions) {
				juridiction.setAssociationId(association);
				juridiction.setAssociationName(association.getName());
				juridiction.setStoreId(association.getStoreId());
			}
		}
	}

	/**
	 * This is a utility method of StoreAssociationProperty identity
	 * 
	 * @param association
	 * @param associationProperties
	 */
	public static void setStoreAssociationPropertyId(StoreAssociation association,
			List<StoreAssociationProperty> associationProperties) {
		if (associationProperties != null && !associationProperties.isEmpty()) {
			for (StoreAssociationProperty associationProperty : associationProperties) {
				associationProperty.setAssociationId(association);
				associationProperty.setAssociationName(association.getName());
				associationProperty.setStoreId(association.getStoreId());
				// Unlike jurisdictions, properties also take the association's collection id.
				associationProperty.setCollectionId(association.getCollectionId());
			}
		}
	}

	/**
	 * This is a utility method of availble service names
	 * 
	 * @param availbleServices
	 * @return
	 */
	public static List<String> getAvailbleAssociationNames(List<BusinessServiceAssociation> availbleServices) {
		List<String> associationNames = new ArrayList<>();
		// A null list throws NullPointerException here; names keep input order and duplicates, and
		// a null name is added as null.
		for (BusinessServiceAssociation businessServiceAssociation : availbleServices) {
			String name = businessServiceAssociation.getName();
			associationNames.add(name);
		}
		return associationNames;
	}

	/**
	 * This is a utility method of validate associations
	 * 
	 * @param store
	 * @param business
	 */
	public static void validateAssociations(Store store, Business business) {
		// The match below is List.contains, so it is exact and case-sensitive; for example, store
		// associations A and B checked against business services A and C keep only A.
		List<StoreAssociation> associations = new ArrayList<>();
		List<String> availableAssociationNames = getAvailbleAssociationNames(business.getServices());
		List<StoreAssociation> storeAssociations = store.getAssociations();
		if (storeAssociations != null) {
			for (StoreAssociation association : storeAssociations) {
				if (availableAssociationNames.contains(association.getName())) {
					associations.add(association);
				}
			}
		}
		// The store's list is replaced even when it was null, so afterwards it is non-null, though
		// possibly empty.
		store.setAssociations(associations);
		// Passing null makes the identity step read the filtered list that was just set on the
		// store.
		StoreAssociationHelper.setStoreAssociationIdenty(store, null);
	}
}
