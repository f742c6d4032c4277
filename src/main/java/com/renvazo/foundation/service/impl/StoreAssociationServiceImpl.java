/*
 * Creates, replaces, updates and deletes a store's associations, each found by store id, name and
 * collection id. The two bulk methods share one path: they stamp the user id on the DTOs, load the
 * store's business in getBusiness, and then createStoreAssociation saves each association whose
 * name is among the business's services and is not already stored. Along the way,
 * createOrUpdateAssociation folds each outcome into the status of one shared Response. The public
 * methods turn that status into exceptions, publish a foundation event when a sender is set, clear
 * the store cache and rebuild the cached entry for the one store.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.BusinessServiceAssociation;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.ServiceNotFoundException;
import com.renvazo.foundation.exception.StoreAssociationAlreadyExistException;
import com.renvazo.foundation.exception.StoreAssociationNotFoundException;
import com.renvazo.foundation.exception.StoreNotFoundException;
import com.renvazo.foundation.helper.StoreAssociationHelper;
import com.renvazo.foundation.repository.StoreRepository;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.StoreAssociationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The association repositories, business service, cache service, event sender, user id and mapping
 * helpers used below are inherited; only the store repository is declared here.
 */
@Service
public class StoreAssociationServiceImpl extends StoreAssociationServiceImplExtension implements StoreAssociationService {
	
	private static final Logger LOGGER =  LoggerFactory.getLogger(StoreAssociationServiceImpl.class);
	
	@Autowired
	private StoreRepository storeRepository;
	
	@Override
	@Audit
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	public Response<List<StoreAssociationDTO>> createAssociations(@AuditField(field = "storeId") long storeId, @AuditField(field = "storeAssociation") List<StoreAssociationDTO> dtoAssociations) {

		LOGGER.debug("StoreAssociationServiceImpl-createAssociations started : storeId {}", storeId);

		// Starts at 404, and only createStoreAssociation changes it, so when the store's business
		// is not found the 404 survives, neither exception below fires, and the event is sent with
		// a null body.
		Response<List<StoreAssociationDTO>> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<Store> store = storeRepository.findById(storeId);
		
		if (store.isPresent()) {
			
			// Sets createdBy on the caller's DTOs in place before getBusiness maps them to
			// entities.
			updateCreatedBy(dtoAssociations, getUserId());
			getBusiness(store.get(), dtoAssociations, toRet, false);
			
			// 304 means nothing was saved, either because no name matched a business service or
			// because the list was empty; 409 means a conflict was the last status set. These
			// exceptions need no throws clause, so they are unchecked, and the transaction rolls
			// back every row saved in this call.
			if(toRet.getStatus() == HttpStatus.SC_NOT_MODIFIED) {
				throw new ServiceNotFoundException();
			}
			else if(toRet.getStatus() == HttpStatus.SC_CONFLICT) {
				throw new StoreAssociationAlreadyExistException();
			}
			
			// The event carries the saved DTOs and the business id looked up from the store id;
			// with no sender set, this step is skipped.
			if (foundationEventSender != null) {
				foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(), "foundation.assocations.create",
						storeRepository.findBusinessIdByStoreId(storeId), null), "foundation.assocations.create");
			}
			// The whole store cache is cleared first, and then the entry for this store is
			// rebuilt.
			cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
			LOGGER.debug("StoreAssociationServiceImpl-createAssociations ended : storeId {}", storeId);
			return toRet;
		}
		else {
			throw new StoreNotFoundException();
		}
	}
	
	@Override
	@Audit
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	public Response<List<StoreAssociationDTO>> replaceAssociations(@AuditField(field = "storeId") long storeId, @AuditField(field = "storeAssociation") List<StoreAssociationDTO> associations) {

		LOGGER.debug("StoreAssociationServiceImpl-replaceAssociations started : storeId {}", storeId);

		Response<List<StoreAssociationDTO>> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<Store> store = storeRepository.findById(storeId);

		if (store.isPresent()) {
			
			// Rows are deleted and recreated rather than edited, so both createdBy and updatedBy
			// are stamped with the current user.
			updateCreatedBy(associations, getUserId());
			updateUpdatedBy(associations, getUserId());
			// With isUpdate true, createStoreAssociation first deletes all of this store's
			// jurisdictions, properties and associations and then saves the list afresh.
			getBusiness(store.get(), associations, toRet, true);
			// An empty list keeps 304 without an exception, so the store ends with no associations
			// and a null body. A non-empty list with no allowed name throws, and the rollback
			// restores the deleted rows.
			if (toRet.getStatus() == HttpStatus.SC_NOT_MODIFIED && !associations.isEmpty()) {
				throw new ServiceNotFoundException();
			} else if (toRet.getStatus() == HttpStatus.SC_CONFLICT) {
				throw new StoreAssociationAlreadyExistException();
			}
			
			if (foundationEventSender != null) {
				foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(), "foundation.assocations.update",
						storeRepository.findBusinessIdByStoreId(storeId), null), "foundation.assocations.update");
			}
			cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
			LOGGER.debug("StoreAssociationServiceImpl-replaceAssociations ended : storeId {}", storeId);
			return toRet;
		}
		else {
			throw new StoreNotFoundException();
		}
	}
	
	@Override
	@Audit
	public Response<StoreAssociationDTO> updateAssociationByName(@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String name, @AuditField(field = "storeAssociation") StoreAssociationDTO dtoUpdateAssociation, @AuditField(field = "collectionId") long collectionId) {

		LOGGER.debug("StoreAssociationServiceImpl-updateAssociationByName started : storeId {}", storeId);

		boolean exist = storeRepository.existsById(storeId);
		if (!exist) {
			throw new StoreNotFoundException();
		}
		
		// Both a missing store and a missing row throw before anything is written.
		Optional<StoreAssociation> optionalAssociation = storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId, name, collectionId);
		StoreAssociation association = null;
		if (!optionalAssociation.isPresent()) {
			throw new StoreAssociationNotFoundException();
		}
		
		association = optionalAssociation.get();
		
		Response<StoreAssociationDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		// Only the id of this new Store object is read below.
		Store store = new Store().createStore(storeId);
		updateUpdatedBy(dtoUpdateAssociation);

		// The entity comes wholly from the DTO. The four setters below overwrite its id, store id,
		// name and collection id from the stored row and the path, so the body cannot move or
		// rename the association, while every other column takes the DTO's value rather than the
		// stored one.
		StoreAssociation updateAssociation = map(dtoUpdateAssociation, StoreAssociation.class);
		if (association != null) {

			// Copying the stored id makes save target the existing row instead of adding one.
			updateAssociation.setId(association.getId());
			updateAssociation.setStoreId(store.getId());
			updateAssociation.setName(name);
			updateAssociation.setCollectionId(collectionId);

			StoreAssociationHelper.setStoreAssociationPropertyId(updateAssociation, updateAssociation.getProperties());
			StoreAssociationHelper.setStoreAssociationJuridictionId(updateAssociation, updateAssociation.getJurisdiction());

			StoreAssociation updatedAssociation = storeAssociationRepository.save(updateAssociation);
			toRet.setBody(map(updatedAssociation, StoreAssociationDTO.class));
			toRet.setStatus(HttpStatus.SC_OK);
		}
		
		// The event carries the saved association mapped back to a DTO.
		if (foundationEventSender != null) {
			foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(), "foundation.assocation.update",
					storeRepository.findBusinessIdByStoreId(storeId), null), "foundation.assocation.update");
		}
		cacheService.clearStoreCache();
		StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
		LOGGER.debug("StoreAssociationServiceImpl-updateAssociationByName ended : storeId {}", storeId);
		return toRet;
	}
	
	@Override
	@Audit
	public Response<StoreAssociationDTO> deleteAssociationByName(@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String name, @AuditField(field = "collectionId") long collectionId) {

		LOGGER.debug("StoreAssociationServiceImpl-deleteAssociationByName started : storeId {}", storeId);

		boolean exist = storeRepository.existsById(storeId);
		if (!exist) {
			throw new StoreNotFoundException();
		}
		
		Response<StoreAssociationDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<StoreAssociation> storeAssociation = storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId, name, collectionId);
		if (storeAssociation.isPresent()) {
			// The association's property rows and jurisdiction rows are removed before the
			// association row itself; properties are matched by store, association id and
			// collection id, and jurisdictions by store and association id.
			storeAssociationPropertyRepository.deleteAllByStoreIdAndAssociationName(storeId, storeAssociation.get().getId(), collectionId);
			storeAssociationJurisdictionRepository.deleteAllJurisdictionByStoreIdAndAssociationName(storeId, storeAssociation.get().getId());
			storeAssociationRepository.deleteById(storeAssociation.get().getId());
			// 204 means no body, and the delete event likewise carries a null payload.
			toRet.setStatus(HttpStatus.SC_NO_CONTENT);

			if (foundationEventSender != null) {
				foundationEventSender.send(FoundationMessage.createMessage(null, "foundation.assocation.delete",
						storeRepository.findBusinessIdByStoreId(storeId), null), "foundation.assocation.delete");
			}
			cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
			LOGGER.debug("StoreAssociationServiceImpl-deleteAssociationByName ended : storeId {}", storeId);
			return toRet;
		} else {
			throw new StoreAssociationNotFoundException();
		}
	}
	
	/**
	 * Maps the DTOs to entities, runs StoreAssociationHelper.setStoreAssociationIdenty over them
	 * with the store, and maps them back to DTOs for createStoreAssociation. The
	 * createdAssociation passed on is always null, so each call starts a fresh result list.
	 */
	private void getBusiness(Store store, List<StoreAssociationDTO> dtoAssociations, Response<List<StoreAssociationDTO>> toRet, boolean isUpdate) {

		LOGGER.debug("StoreAssociationServiceImpl-getBusiness started");

		List<StoreAssociation> associations = mapList(dtoAssociations, StoreAssociation.class);
		StoreAssociationHelper.setStoreAssociationIdenty(store, associations);
		List<StoreAssociation> createdAssociation = null;

		Business business = businessService.findBusinessById(store.getBusinessId());
		if (business != null) {
			createStoreAssociation(store.getId(), mapList(associations, StoreAssociationDTO.class), toRet, createdAssociation, business, isUpdate);
		}
		
		LOGGER.debug("StoreAssociationServiceImpl-getBusiness ended");
	}
	
	private void createStoreAssociation(long storeId, List<StoreAssociationDTO> dtoAssociations, Response<List<StoreAssociationDTO>> toRet, List<StoreAssociation> createdAssociation, Business business, boolean isUpdate) {

		LOGGER.debug("StoreAssociationServiceImpl-createStoreAssociation started : storeId {}", storeId);
		List<StoreAssociation> associations = mapList(dtoAssociations, StoreAssociation.class);

		// 304 is the baseline that the public methods read as nothing saved.
		toRet.setStatus(HttpStatus.SC_NOT_MODIFIED);
		
		List<BusinessServiceAssociation> availbleServices = business.getServices();
		List<String> availableAssociationNames = StoreAssociationHelper.getAvailbleAssociationNames(availbleServices);
		
		// The jurisdictions and properties are deleted before the association rows.
		if(isUpdate) {
			
			storeAssociationJurisdictionRepository.deleteAllJurisdictionByStoreId(storeId);
			storeAssociationPropertyRepository.deleteAllByStoreId(storeId);
			storeAssociationRepository.deleteByStoreId(storeId);
		}
		
		for (StoreAssociation association : associations) {
			
			// During a replace the store's rows were just deleted, so any match here can only be
			// an item saved earlier in this loop with the same name and collection id.
			Optional<StoreAssociation> existingAssociation = storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId, association.getName(), association.getCollectionId());
			// The returned list is fed back in and stays null until the first save.
			createdAssociation = createOrUpdateAssociation(toRet, createdAssociation, isUpdate, availableAssociationNames, association, existingAssociation.isPresent());
		}

		// The body stays null when nothing was saved.
		if (createdAssociation != null) {
			toRet.setBody(mapList(createdAssociation, StoreAssociationDTO.class));
		}
		
		LOGGER.debug("StoreAssociationServiceImpl-createStoreAssociation ended : storeId {}", storeId);
	}
	
	/**
	 * Saves the association only when its name is in the business's service names and no row with
	 * the same store, name and collection id exists. The first save sets 201 (200 on a replace)
	 * and creates the list, and later saves leave the status as it is. An existing row sets 409
	 * and is skipped; a new row with an unknown name changes nothing. Example: [new A, existing B]
	 * goes 201 then 409, so createAssociations throws, while [existing B, new A] goes 409 then
	 * 201, so A is saved with no exception.
	 */
	private List<StoreAssociation> createOrUpdateAssociation(Response<List<StoreAssociationDTO>> toRet, List<StoreAssociation> createdAssociation, boolean isUpdate, List<String> availableAssociationNames, StoreAssociation association, boolean isExisting) {

		LOGGER.debug("StoreAssociationServiceImpl-createOrUpdateAssociation started");
		
		if (availableAssociationNames.contains(association.getName()) && !isExisting) {
			
			if(createdAssociation == null) {
				toRet.setStatus(HttpStatus.SC_CREATED);
				if(isUpdate) {
					
					toRet.setStatus(HttpStatus.SC_OK);
				}
				createdAssociation = new ArrayList<>();
			}
			
			createdAssociation.add(storeAssociationRepository.save(association));
		}
		else if (isExisting) {
			toRet.setStatus(HttpStatus.SC_CONFLICT);
		}
		LOGGER.debug("StoreAssociationServiceImpl-createOrUpdateAssociation ended");
		return createdAssociation;
	}
	
	@Override
	public void updateCreatedBy(List<StoreAssociationDTO> associations, String userId) {

		LOGGER.debug("StoreAssociationServiceImpl-updateCreatedBy started");

		if (associations != null) {
			
			associations.forEach(association -> association.setCreatedBy(userId));
		}
		
		LOGGER.debug("StoreAssociationServiceImpl-updateCreatedBy ended");
	}
	
	@Override
	public void updateUpdatedBy(List<StoreAssociationDTO> associations, String userId) {

		LOGGER.debug("StoreAssociationServiceImpl-updateUpdatedBy started");

		if (associations != null) {
			
			associations.forEach(association -> association.setUpdatedBy(userId));
		}
		
		LOGGER.debug("StoreAssociationServiceImpl-updateUpdatedBy ended");
	}
	
}
