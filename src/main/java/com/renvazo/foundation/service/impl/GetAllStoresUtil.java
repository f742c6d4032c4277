/*
 * Decides which stores of a business a caller may see, and trims a store's associations to the
 * caller's grants. Super-admins, admins of the business and holders of any of the four listed
 * business or store roles are unrestricted. Other callers are limited to the stores that
 * ValidateRolesAndPrivilegesUtil derives from their service-collection grants.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.service.StoreService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.security.access.AccessDeniedException;

public final class GetAllStoresUtil {

	private GetAllStoresUtil() {}

	/**
	 * Returns null for unrestricted callers, which FilterUtil's store-scoping treats as no store
	 * restriction.
	 */
	public static Set<Long> findAllStoreIdsByAuth(long businessId, AuthTokenHandler authTokenHandler,
			StoreService storeService) {
		String[] roleNames = new String[] { "ROLE_BUSINESS_VIEWER", "ROLE_BUSINESS_EDITOR", "ROLE_STORE_EDITOR",
				"ROLE_STORE_VIEWER" };
		Set<Long> finalStoreIds = null;
		if (!(authTokenHandler.isSuperAdmin()) && !(authTokenHandler.isBusinessAdmin(businessId))
				&& !(authTokenHandler.hasAnyRoles(roleNames))) {
			Map<String, Set<Long>> serviceCollectionIds = ValidateRolesAndPrivilegesUtil.getAllStoreAndAssociations(authTokenHandler,
					businessId);
			// A caller with no grants at all is refused; grants that map to no store instead yield
			// an empty set.
			if (serviceCollectionIds.isEmpty()) {
				throw new AccessDeniedException("Forbidden");
			} else {
				finalStoreIds = ValidateRolesAndPrivilegesUtil.returnStoreIds(businessId, storeService, serviceCollectionIds);
			}
		}
		return finalStoreIds;
	}

	/**
	 * Replaces the store's associations with those whose name matches a granted service and whose
	 * collectionId is among that service's ids.
	 */
	private static void validateUsingAuthToken(StoreDTO store, Map<String, Set<Long>> serviceCollectionIds) {
		List<StoreAssociationDTO> storesAssociations = store.getAssociations();
		List<StoreAssociationDTO> retAssociations = new ArrayList<>();
		Iterator<Map.Entry<String, Set<Long>>> serviceCollectionIdsIterator = serviceCollectionIds.entrySet().iterator();
		while(serviceCollectionIdsIterator.hasNext()) {
			Map.Entry<String, Set<Long>> retServiceCollectionId = serviceCollectionIdsIterator.next();
			String retServiceName = retServiceCollectionId.getKey();
			Set<Long> retCollectionIds = retServiceCollectionId.getValue();
			
			for(StoreAssociationDTO storedAssociation : storesAssociations) {
				if(storedAssociation.getName().equals(retServiceName) && retCollectionIds.contains(storedAssociation.getCollectionId())) {
					retAssociations.add(storedAssociation);
				}
			}
		}
		store.setAssociations(retAssociations);
	}

	public static void validateRolesAndPrivileges(Long storeId, String authToken, StoreDTO store,
			AuthTokenHandler authTokenHandler, StoreService storeService) {
		String[] roleNames = new String[] { "ROLE_BUSINESS_VIEWER", "ROLE_BUSINESS_EDITOR", "ROLE_STORE_EDITOR",
				"ROLE_STORE_VIEWER" };
		// Only restricted callers with a non-null token are checked; for all others the store is
		// returned unchanged. The business is taken from the store itself.
		if (!(authTokenHandler.isSuperAdmin()) && !(authTokenHandler.isBusinessAdmin(store.getBusinessId())) && authToken != null
				&& !(authTokenHandler.hasAnyRoles(roleNames))) {
			Map<String, Set<Long>> serviceCollectionIds = ValidateRolesAndPrivilegesUtil.getAllStoreAndAssociations(authTokenHandler,
					store.getBusinessId());
			Set<Long> finalStoreIds = ValidateRolesAndPrivilegesUtil.returnStoreIds(store.getBusinessId(), storeService,
					serviceCollectionIds);
			// A reachable store keeps only its granted associations; an unreachable one raises
			// AccessDeniedException.
			if (finalStoreIds.contains(storeId)) {
				validateUsingAuthToken(store , serviceCollectionIds);
			} else {
				throw new AccessDeniedException("Access denied");
			}
		}
	}
}
