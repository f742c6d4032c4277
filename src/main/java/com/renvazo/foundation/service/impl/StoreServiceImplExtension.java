/*
 * Adds store lookups by collection and service name on top of BasicStoreServiceImpl, plus
 * audit-field stamping for association DTOs. getStoreIds checks the service name against every
 * stored service, fetches matching associations for the business and lets StoreServiceImplUtil
 * group their store ids by collection.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.dto.StoreSearchDTO;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.repository.ServiceRepository;
import com.renvazo.foundation.response.Response;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreServiceImplExtension extends BasicStoreServiceImpl {
	private static final Logger LOGGER = LoggerFactory.getLogger(StoreServiceImplExtension.class);

	@Autowired
	private ServiceRepository serviceRepository; 



	/**
	 * Resolves store ids for the collection and service, lets setStore fill the list for the
	 * business, runs getStoreChildIdenty on each store, then maps them to DTOs.
	 */
	public List<StoreDTO> findStoresByCollectionIdAndSeriviceName(long businessId, long collectionId,
			String serviceName) {
		LOGGER.debug("StoreServiceImplExtension-findStoresByCollectionIdAndSeriviceName started : businessId {}", businessId);
		List<Store> stores = new ArrayList<>();
		List<BigInteger> storeIds = findAllByServiceNameAndCollectionId(collectionId, serviceName);
		setStore(businessId, stores, storeIds);
		stores.forEach(Store::getStoreChildIdenty);
		LOGGER.debug("StoreServiceImplExtension-findStoresByCollectionIdAndSeriviceName ended : businessId {}", businessId);
		return mapList(stores, StoreDTO.class);
	}


	@Audit 
	public Response<List<StoreSearchDTO>> getStoreIds(
			@AuditField(field = "businessId") long businessId,
			@AuditField(field = "collectionId") Set<Long> collectionIds,
			@AuditField(field = "serviceName") String serviceName) {
		LOGGER.debug("StoreServiceImplExtension-getStoreIds started : businessId {}", businessId);

		businessService.existsById(businessId);
		// The name must equal one of the stored services; a null serviceName matches none, and the
		// response then keeps its 400 status with no body.
		boolean serviceExits = false;
		List<com.renvazo.foundation.entity.Service> serviceList = serviceRepository.findAll();
		for (com.renvazo.foundation.entity.Service service : serviceList) {
			if (service.getName().equals(serviceName)) {
				serviceExits = true;
			}
		}
		
		Response<List<StoreSearchDTO>> toRet = new Response<>(HttpStatus.SC_BAD_REQUEST);
		List<StoreAssociation> associations = new ArrayList<>();
		if (serviceExits) {
			// A null set means all collections of the service in this business.
			if (collectionIds == null) {
				associations = storeAssociationRepository.findAllAssociationsByServiceName(serviceName, businessId);
			}
			if (collectionIds != null) {
				// Set.toString gives "[0]" only for the one-element set {0}, which returns at once
				// with status 400 and no body; {0, 5} prints "[0, 5]" and is queried normally.
				if(collectionIds.toString().contentEquals("[0]")) {
					return toRet;
				}
				associations = storeAssociationRepository.findAllAssociationsByServiceNameAndCollectionId(serviceName, businessId,
						collectionIds);
			}
			// Status becomes 200 only after the body is built.
			StoreServiceImplUtil.buildResult(toRet, associations);
			toRet.setStatus(HttpStatus.SC_OK);
		}
		LOGGER.debug("StoreServiceImplExtension-getStoreIds ended : businessId {}", businessId);
		return toRet;
	}



	/**
	 * A null list is left alone; otherwise each association gets the same userId.
	 */
	public void updateCreatedBy(List<StoreAssociationDTO> associations, String userId) {
		LOGGER.debug("StoreServiceImplExtension-updateCreatedBy started");
		if (associations != null) {
			associations.forEach(association -> association.setCreatedBy(userId));
		}
		LOGGER.debug("StoreServiceImplExtension-updateCreatedBy ended");
	}

	public void updateUpdatedBy(List<StoreAssociationDTO> associations, String userId) {
		LOGGER.debug("StoreServiceImplExtension-updateUpdatedBy started");
		if (associations != null) {
			associations.forEach(association -> association.setUpdatedBy(userId));
		}
		LOGGER.debug("StoreServiceImplExtension-updateUpdatedBy ended");
	}
}
