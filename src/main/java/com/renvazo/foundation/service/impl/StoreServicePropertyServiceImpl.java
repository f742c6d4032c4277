/*
 * Serves the service properties of a store, each a row with a name, service name and value plus
 * the owning business and store IDs. Every public read or write first loads the store by ID,
 * failing with StoreNotFoundException, then requires the store's business ID to equal the
 * requested one, failing with StoreBusinessNotFoundException. Properties are then matched to the
 * store by repository query or by belongsToStore, so an ID from another store reads as not found.
 * Writes stamp the current user as creator or updater, save through the repository and rebuild the
 * cached store; the bulk replace also publishes an update message when an event sender is present.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.dto.StoreServicePropertyDTO;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreServiceProperty;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.StoreBusinessNotFoundException;
import com.renvazo.foundation.exception.StoreNotFoundException;
import com.renvazo.foundation.exception.StoreServicePropertyNotFoundException;
import com.renvazo.foundation.repository.StoreAssociationRepository;
import com.renvazo.foundation.repository.StoreRepository;
import com.renvazo.foundation.repository.StoreServicePropertyRepository;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.StoreServicePropertyService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * Typed on the entity and its DTO; getUserId, map, mapList, cacheService and foundationEventSender
 * are not declared here and come from the supertypes.
 */
@Service
public class StoreServicePropertyServiceImpl extends AbstractBaseService<StoreServiceProperty, StoreServicePropertyDTO> implements StoreServicePropertyService{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(StoreServicePropertyServiceImpl.class);
	
	@Autowired
	private StoreServicePropertyRepository storeServicePropertyRepository;

	@Autowired
	protected StoreAssociationRepository storeAssociationRepository;
	
	@Autowired
	private StoreRepository storeRepository;
 
	public StoreServicePropertyServiceImpl() {
		super(StoreServiceProperty.class, StoreServicePropertyDTO.class);
	}
	
	/**
	 * Deletes every existing row of the store, then saves each given DTO as a new row forced onto
	 * the requested business and store. For example, three stored rows and a list of two DTOs
	 * leave exactly two rows. The saved rows are mapped back as the body, published and the store
	 * cache rebuilt.
	 */
	@Override
	@Transactional
	@Audit
	public Response<List<StoreServicePropertyDTO>> replaceStoreServiceProperties(@AuditField(field = "businessId") long businessId,@AuditField(field = "storeId") long storeId, @AuditField(field = "storeServiceProperty") List<StoreServicePropertyDTO> dtoProperties) {
		LOGGER.debug("StoreServicePropertyServiceImpl-replaceStoreServiceProperties started");
		StoreDTO store = checkStoreExist(storeId);
		// Starts as NOT_FOUND; the only return path overwrites it with OK, and a business mismatch
		// throws instead.
		Response<List<StoreServicePropertyDTO>> toRet = new Response<>(HttpStatus.NOT_FOUND.value());
		// Creators are stamped on the DTOs before mapping so the value carries into the entities;
		// a null list is skipped here.
		updateCreatedBy(dtoProperties, getUserId());
		if(store.getBusinessId()==businessId){
			// Runs inside the method's transaction, so a runtime failure in the later save also
			// rolls back this delete.
			storeServicePropertyRepository.deleteByStoreId(storeId);
			List<StoreServiceProperty> properties = mapList(dtoProperties, StoreServiceProperty.class);
			for(StoreServiceProperty storeServiceProperty : properties) {
				storeServiceProperty.setId(0); // the replace writes new rows, whatever id the request gave
				// Business and store come from the arguments, not the payload, so a DTO cannot
				// place a row under another store.
				storeServiceProperty.setBusinessId(businessId);
				storeServiceProperty.setStoreId(storeId);
			}
			properties = storeServicePropertyRepository.saveAll(properties);
			toRet.setBody(mapList(properties, StoreServicePropertyDTO.class));
			toRet.setStatus(HttpStatus.OK.value());
			// With no sender the replace still succeeds, just without a message; the topic string
			// is passed both into the message and as the second argument.
			if(foundationEventSender != null) {
				foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(), "foundation.storeserviceproperties.update",businessId,null),"foundation.storeserviceproperties.update");
				
			}
			LOGGER.debug("StoreServicePropertyServiceImpl-replaceStoreServiceProperties ended");
			// Rebuilds the cache entry for this store from the store and association repositories
			// once the rows are saved.
			StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository,cacheService, storeId);
			return toRet;
		}else {
			throw new StoreBusinessNotFoundException();
		}
	}

	/**
	 * An empty Optional from the query yields OK with an empty list rather than an error.
	 */
	@Override
	@Audit
	public Response<List<StoreServicePropertyDTO>> getStoreServiceProperties(@AuditField(field = "businessId") long businessId, @AuditField(field = "storeId") long storeId){
		LOGGER.debug("StoreServicePropertyServiceImpl-getStoreServiceProperties started");
		StoreDTO store = checkStoreExist(storeId);
		if(store.getBusinessId() == businessId) {
			Optional<List<StoreServiceProperty>>	properties = storeServicePropertyRepository.findAllProperties(businessId,storeId);
			if (properties.isPresent()) {
				LOGGER.debug("StoreServicePropertyServiceImpl-getStoreServiceProperties ended");
			return	new Response<>(mapList(properties.get(), StoreServicePropertyDTO.class), HttpStatus.OK.value());
		} 
			LOGGER.debug("StoreServicePropertyServiceImpl-getStoreServiceProperties ended");
			return new Response<>(new ArrayList<>(), HttpStatus.OK.value());
		}else {
			throw new StoreBusinessNotFoundException();
		}
	}

	@Override
	@Audit
	public Response<StoreServicePropertyDTO> getStoreServiceProperty(@AuditField(field = "businessId") long businessId, @AuditField(field = "storeId") long storeId,
			@AuditField(field = "servicePropertyId") long id){
		LOGGER.debug("StoreServicePropertyServiceImpl-getStoreServiceProperty started");
		StoreDTO store = checkStoreExist(storeId);
		if(store.getBusinessId() == businessId) {
			// The filter makes a property of another store or business look absent, so it ends in
			// StoreServicePropertyNotFoundException.
			Optional<StoreServiceProperty> storeServiceProperty = storeServicePropertyRepository.findById(id)
					.filter(property -> belongsToStore(property, businessId, storeId));
				if (storeServiceProperty.isPresent()) {
					LOGGER.debug("StoreServicePropertyServiceImpl-getStoreServiceProperty ended");
					return new Response<>(map(storeServiceProperty.get(), StoreServicePropertyDTO.class), HttpStatus.OK.value());
				} else {
					throw new StoreServicePropertyNotFoundException();
				}
		}else {
			throw new StoreBusinessNotFoundException();
		}
	}

	/**
	 * Partial update: DTO fields left null keep their stored values. The DTO is mapped only to
	 * read its fields; the stored row is changed, stamped with the updater, saved, and the store
	 * cache rebuilt.
	 */
	@Override
	public Response<StoreServicePropertyDTO> updateStoreServiceProperty(long businessId, long storeId, long id, 
			StoreServicePropertyDTO dtoProperty) {
		LOGGER.debug("StoreServicePropertyServiceImpl-updateStoreServiceProperty started");
		StoreDTO store = checkStoreExist(storeId);
		if (store.getBusinessId() == businessId) {
			StoreServiceProperty storeServiceProperty = map(dtoProperty, StoreServiceProperty.class);		
			Optional<StoreServiceProperty> dbProperty = storeServicePropertyRepository.findById(id)
					.filter(property -> belongsToStore(property, businessId, storeId));
			if(dbProperty.isPresent()) {
				StoreServiceProperty ret = dbProperty.get();
				validateData(storeServiceProperty, ret);
				updateUpdatedBy(ret,getUserId());				
				StoreServiceProperty savedroperty = storeServicePropertyRepository.save(ret);
				LOGGER.debug("StoreServicePropertyServiceImpl-updateStoreServiceProperty ended");
				StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository,cacheService, storeId);
				return new Response<>(map(savedroperty, StoreServicePropertyDTO.class), HttpStatus.OK.value());
			} else {
				throw new StoreServicePropertyNotFoundException();
			}
		} else {
			throw new StoreBusinessNotFoundException();
		}
	}

	/**
	 * True only when both IDs match; a row with store 7 and business 3 passes for (3, 7) but fails
	 * for (4, 7).
	 */
	private static boolean belongsToStore(StoreServiceProperty property, long businessId, long storeId) {
		return storeId == property.getStoreId()
				&& businessId == property.getBusinessId();
	}

	/**
	 * Copies value, service name and name onto the stored entity, each only when non-null;
	 * incoming value "x" with a null name changes the value and keeps the name.
	 */
	private static void validateData(StoreServiceProperty storeServiceProperty, StoreServiceProperty ret) {
		LOGGER.debug("StoreServicePropertyServiceImpl-validateData started");
		if (storeServiceProperty.getValue() != null) {
			ret.setValue(storeServiceProperty.getValue());
		}

		if (storeServiceProperty.getServiceName() != null) {
			ret.setServiceName(storeServiceProperty.getServiceName());
		}

		if (storeServiceProperty.getName() != null) {
			ret.setName(storeServiceProperty.getName());
		}
		LOGGER.debug("StoreServicePropertyServiceImpl-validateData ended");
	}

	/**
	 * Returns the store as a DTO so callers can compare its business ID.
	 */
	private StoreDTO checkStoreExist(long storeId) {
		LOGGER.debug("StoreServicePropertyServiceImpl-checkStoreExist started");
		Optional<Store> store = storeRepository.findById(storeId);	
		if (!store.isPresent()) {
			throw new StoreNotFoundException();
		} 		
		LOGGER.debug("StoreServicePropertyServiceImpl-checkStoreExist ended");
		return map(store.get(), StoreDTO.class);
	}

	/**
	 * Unlike the scoped getters, find and findById check neither store nor business; a missing ID
	 * throws StoreServicePropertyNotFoundException.
	 */
	@Override
	public StoreServicePropertyDTO find(Long id) {
		LOGGER.debug("StoreServicePropertyServiceImpl-find");
		return map(findById(id), StoreServicePropertyDTO.class);
	}

	@Override
	public StoreServiceProperty findById(long id) {
		LOGGER.debug("StoreServicePropertyServiceImpl-findById started");
		Optional<StoreServiceProperty> response = storeServicePropertyRepository.findById(id); 
		if (response.isPresent()) {			
			LOGGER.debug("StoreServicePropertyServiceImpl-findById ended");
			return response.get();
		}
		throw new StoreServicePropertyNotFoundException();
	}

	public void updateUpdatedBy(StoreServiceProperty property, String userId) {
		LOGGER.debug("StoreServicePropertyServiceImpl-updateUpdatedBy");
		property.setUpdatedBy(userId);
	}

	/**
	 * Every DTO gets the same creator; a null list is a no-op.
	 */
	@Override
	public void updateCreatedBy(List<StoreServicePropertyDTO> properties,String userId) {
		LOGGER.debug("StoreServicePropertyServiceImpl-updateCreatedBy started");
		if(properties!=null){
			properties.forEach(property -> property.setCreatedBy(userId));
		}
		LOGGER.debug("StoreServicePropertyServiceImpl-updateCreatedBy ended");
	}

	@Override
	public void updateUpdatedBy(List<StoreServicePropertyDTO> properties,String userId) {
		LOGGER.debug("StoreServicePropertyServiceImpl-updateUpdatedBy started");
		if(properties!=null){
			properties.forEach(property -> property.setUpdatedBy(userId));
		}
		LOGGER.debug("StoreServicePropertyServiceImpl-updateUpdatedBy ended");
	}

	/**
	 * Saves with no store or business check and no user stamping.
	 */
	@Override
	public StoreServiceProperty saveEntity(StoreServiceProperty entity) {
		return storeServicePropertyRepository.save(entity);
	}
}
