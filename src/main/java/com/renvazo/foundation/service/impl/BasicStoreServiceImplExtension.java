package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.repository.StoreRepository;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds the base service to Store and StoreDTO and persists through storeRepository.
 */
public class BasicStoreServiceImplExtension extends AbstractBaseService<Store, StoreDTO>{

	private static final Logger LOGGER = LoggerFactory.getLogger(BasicStoreServiceImplExtension.class);
	
	@Autowired
	protected StoreRepository storeRepository;
	
	public BasicStoreServiceImplExtension() {
		super(Store.class, StoreDTO.class);
	}
	
	public Store saveEntity(Store entity) {
		return storeRepository.save(entity);
	}
	
	/**
	 * adds the stores of the business that match the given ids to the list
	 * @param businessId
	 * @param stores
	 * @param storeIds
	 */
	public void setStore(long businessId, List<Store> stores, List<BigInteger> storeIds){
		LOGGER.debug("BasicStoreServiceImplExtension-setStore started");
		// A null id list leaves stores unchanged.
		if(storeIds!=null){
			for(BigInteger storeId: storeIds){
				// The lookup is scoped to businessId, so ids of other businesses' stores and
				// missing ids are skipped. longValue keeps only the low 64 bits of larger ids.
				Optional<Store> store = storeRepository.findByBusinessId(businessId,storeId.longValue());
				if(store.isPresent())				
					stores.add(store.get());
			}
		}
		LOGGER.debug("BasicStoreServiceImplExtension-setStore ended");
	}
	
	/**
	 * sends the store event and clears the store caches
	 * @param store
	 * @param operation
	 */
	public void setEvents(StoreDTO store, String operation) {
		LOGGER.debug("BasicStoreServiceImplExtension-setEvents started");
		// The event goes out only when a sender bean exists, but caches are cleared either way.
		if(foundationEventSender!=null)
			foundationEventSender.send(FoundationMessage.createMessage(store, operation, store.getBusinessId(), null), operation);
		clearCaches(operation);
		LOGGER.debug("BasicStoreServiceImplExtension-setEvents ended");
	}
	
	/**
	 * clears the store cache unless the message is a store creation
	 * @param message
	 */
	private void clearCaches(String message){ //NOSONAR
		LOGGER.debug("BasicStoreServiceImplExtension-clearCaches started");
		// Case-insensitive match. A null operation throws NullPointerException here.
		if(!message.equalsIgnoreCase("foundation.store.create"))
			cacheService.clearStoreCache();

		LOGGER.debug("BasicStoreServiceImplExtension-clearCaches ended");
	}
}
