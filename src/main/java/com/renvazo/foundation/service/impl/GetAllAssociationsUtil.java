/*
 * Trims a page of store associations to those the caller is granted, after checking that the store
 * is among the caller's reachable stores. ValidateRolesAndPrivilegesUtil supplies a map from
 * service name to granted collection ids and the store ids derived from it. An unreachable store
 * raises AccessDeniedException; otherwise the page content is replaced in place.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.model.page.StoreAssociationPage;
import com.renvazo.foundation.service.StoreService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.security.access.AccessDeniedException;

public final class GetAllAssociationsUtil {
	
	private GetAllAssociationsUtil() {}

	public static void checkPrivilegeForAssociations(long storeId, Long businessId, StoreAssociationPage page,
			AuthTokenHandler authTokenHandler, StoreService storeService) {
		Map<String, Set<Long>> serviceCollectionIds = ValidateRolesAndPrivilegesUtil.getAllStoreAndAssociations(authTokenHandler,
				businessId);
		Set<Long> finalStoreIds = ValidateRolesAndPrivilegesUtil.returnStoreIds(businessId, storeService,
				serviceCollectionIds);
		// Denies the request when the store is not among those derived from the caller's grants.
		if (finalStoreIds.contains(storeId)) {
			List<StoreAssociationDTO> storedAssociations = page.getContent();
			List<StoreAssociationDTO> retAssociations = new ArrayList<>();
			Iterator<Map.Entry<String, Set<Long>>> serviceCollectionIdsIterator = serviceCollectionIds.entrySet().iterator();
			// returnAssociations calls next() itself, so each loop pass consumes exactly one map
			// entry.
			while(serviceCollectionIdsIterator.hasNext()) {
				returnAssociations(storedAssociations, retAssociations, serviceCollectionIdsIterator);
			}
			page.setContent(retAssociations);
		} else {
			throw new AccessDeniedException("Access denied");
		}
	}

	/**
	 * Keeps an association when its name equals the service name and its collectionId is in that
	 * service's ids. Because map keys are distinct, each association is added at most once.
	 */
	private static void returnAssociations(List<StoreAssociationDTO> storedAssociations,
			List<StoreAssociationDTO> retAssociations, Iterator<Map.Entry<String, Set<Long>>> serviceCollectionIdsIterator) {
		Map.Entry<String, Set<Long>> retServiceCollectionId = serviceCollectionIdsIterator.next();
		String retServiceName = retServiceCollectionId.getKey();
		Set<Long> retCollectionIds = retServiceCollectionId.getValue();
		
		for(StoreAssociationDTO storedAssociation : storedAssociations) {
			if(storedAssociation.getName().equals(retServiceName) && retCollectionIds.contains(storedAssociation.getCollectionId())) {
				retAssociations.add(storedAssociation);
			}
		}
	}
}
