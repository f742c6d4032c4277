/*
 * Works out which stores the caller may reach in one business from the token's authorization
 * grant. getAllStoreAndAssociations walks roles, then the requested business in each role, then
 * its services and their service collections, building a map from service name to collection IDs;
 * names found as keys in ServiceName.setServiceName() are replaced by the mapped value.
 * returnStoreIds then asks StoreService for the stores of each name and its collection IDs and
 * unions the store IDs. The class holds no state and cannot be instantiated.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.auth.AuthGrantedAuthority;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.auth.model.AuthGrandedBusiness;
import com.renvazo.core.auth.model.AuthGrandedRoles;
import com.renvazo.core.auth.model.AuthGrandedService;
import com.renvazo.core.auth.model.AuthGrandedServiceCollection;
import com.renvazo.foundation.constant.ServiceName;
import com.renvazo.foundation.dto.StoreSearchDTO;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.StoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final  class ValidateRolesAndPrivilegesUtil {
	private static final Logger LOGGER = LoggerFactory.getLogger(ValidateRolesAndPrivilegesUtil.class);
	
	private ValidateRolesAndPrivilegesUtil() {
	}
	
	/**
	 * Returns an empty map when the grant is null or has no roles. Each iterateRoles call consumes
	 * exactly one entry, which is what lets the hasNext loop end.
	 */
	public  static Map<String,Set<Long>> getAllStoreAndAssociations(AuthTokenHandler authTokenHandler, long requestBusinessId){
		Map<String,Set<Long>> serviceCollectionId = new HashMap<>();
		AuthGrantedAuthority authGrantedAuthority = authTokenHandler.getAuthorizationGrand();
		
		if(authGrantedAuthority != null && authGrantedAuthority.getRoles() != null && !authGrantedAuthority.getRoles().isEmpty()) {
			Map<String,AuthGrandedRoles> roles = authGrantedAuthority.getRoles();
			Iterator<Map.Entry<String, AuthGrandedRoles>> roleIterator = roles.entrySet().iterator();
			while (roleIterator.hasNext()) {
				iterateRoles(requestBusinessId, serviceCollectionId, roleIterator);
			}
		}
		return serviceCollectionId;
	}
	
	
	/**
	 * One getStoreIds call per service name; a ReflectiveOperationException is logged and that
	 * name adds nothing while the other names still count. The result is a set, so a store reached
	 * through two services appears once.
	 */
	public static Set<Long> returnStoreIds(long requestBusinessId, StoreService storeservice, Map<String, Set<Long>> serviceCollectionId) {
		Iterator<Map.Entry<String, Set<Long>>> serviceCollectionIdsIterator = serviceCollectionId.entrySet().iterator();
		Set<Long> finalStoreIds = new HashSet<>();
		while (serviceCollectionIdsIterator.hasNext()) {
			
			Map.Entry<String, Set<Long>> retServiceCollectionId = serviceCollectionIdsIterator.next();
			String retServiceName = retServiceCollectionId.getKey();
			
			Set<Long> retCollectionIds =  retServiceCollectionId.getValue();
			
			Response<List<StoreSearchDTO>> retStoreIds = null;
			try {
				retStoreIds = storeservice.getStoreIds(requestBusinessId,retCollectionIds,retServiceName);
			} catch (ReflectiveOperationException e) {
				LOGGER.error("Failed to complete the request for find all.", e);
			}
			
			if(retStoreIds!=null) {
				List<StoreSearchDTO> retStores = retStoreIds.getBody();
				finalStoreIds.addAll(getAllStoreId(retStores));
			}
			
		}
		return finalStoreIds;
	}

	
	/**
	 * Flattens the store ID sets of every DTO into a list that may hold duplicates; null or empty
	 * input gives an empty list.
	 */
	private static List<Long> getAllStoreId(List<StoreSearchDTO> retStores) {
		List<Long> ids = new ArrayList<>();
		
		if(retStores != null && !retStores.isEmpty()) {
			for(StoreSearchDTO store : retStores) {
				Set<Long> storeIds = store.getStoreIds();
				ids.addAll(storeIds);
			}
		}
		
		return ids;
	}


	/**
	 * Roles with no business map, or without the requested business, add nothing; each call
	 * advances the iterator once.
	 */
	private static void iterateRoles(long requestBusinessId, Map<String, Set<Long>> serviceCollectionId,
			Iterator<Map.Entry<String, AuthGrandedRoles>> roleIterator) {
		
		Map.Entry<String, AuthGrandedRoles> role = roleIterator.next();
		AuthGrandedRoles authGrandedRoles = role.getValue();
		Map<Long, AuthGrandedBusiness> businesses =	authGrandedRoles.getBusiness();
		AuthGrandedBusiness authGrandedBusiness = null;
		
		if(businesses!=null && businesses.containsKey(requestBusinessId)) {
			
			authGrandedBusiness = businesses.get(requestBusinessId);
			 
			getServiceAndCollectionId(serviceCollectionId, authGrandedBusiness);
			
		}
		
	}


	private static void getServiceAndCollectionId(Map<String, Set<Long>> serviceCollectionId,
			AuthGrandedBusiness authGrandedBusiness) {
		
		Map<String,AuthGrandedService> services = authGrandedBusiness.getService();
		
		if(services!=null && !services.isEmpty()) {
			Iterator<Map.Entry<String, AuthGrandedService>> serviceIterator = services.entrySet().iterator();
			while(serviceIterator.hasNext()) {
				iterateServices(serviceCollectionId, serviceIterator);
			}
		}
	}


	/**
	 * collectionIds grows across the loop and is re-added each pass, so after the last pass the
	 * name's set holds every collection ID of the service: collections 10 then 20 give {10}, then
	 * {10, 20}. computeIfAbsent merges with IDs already gathered under the same name from other
	 * roles or services.
	 */
	private static void iterateServices(Map<String, Set<Long>> serviceCollectionId,
			Iterator<Map.Entry<String, AuthGrandedService>> serviceIterator) {
		Map.Entry<String, AuthGrandedService> service = serviceIterator.next();
		AuthGrandedService authGrandedService = service.getValue();
		
		if(authGrandedService!=null && authGrandedService.getServiceCollection()!=null && !authGrandedService.getServiceCollection().isEmpty()) {
			
			Map<Long,AuthGrandedServiceCollection> serviceCollections = authGrandedService.getServiceCollection();
			Iterator<Map.Entry<Long, AuthGrandedServiceCollection>> serviceCollectionIterator = serviceCollections.entrySet().iterator();
			Set<Long> collectionIds = new HashSet<>();
			
			while(serviceCollectionIterator.hasNext()) {
				
				Map<String,String> authServiceNames = ServiceName.setServiceName();
				Map.Entry<Long, AuthGrandedServiceCollection> serviceCollection = serviceCollectionIterator.next();
				Long collectionId = serviceCollection.getKey();
				collectionIds.add(collectionId);
				Iterator<Map.Entry<String, String>> authServiceNamesIterator = authServiceNames.entrySet().iterator();
				String serviceName = service.getKey();
				
				// A service key matching no key of the name map is kept unchanged.
				while(authServiceNamesIterator.hasNext()) {
					Map.Entry<String, String> authServiceName = authServiceNamesIterator.next();
					if(serviceName.equals(authServiceName.getKey())) {
						serviceName= authServiceName.getValue();
					}
				}
				
				serviceCollectionId.computeIfAbsent(serviceName, name -> new HashSet<>()).addAll(collectionIds);
			}
		}
	
		
	}
	
}
