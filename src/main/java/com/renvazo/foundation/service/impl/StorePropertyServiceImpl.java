/*
 * Writes the properties attached to a store: bulk create or full replace, update of one property
 * by name, and delete by name. Each public method first confirms the store exists, then changes
 * rows through the repository inherited from StorePropertyServiceImplExtension. When an event
 * sender is present, it then publishes a message tagged with the store's business id. Finally it
 * clears the store cache and reloads this store's entry. A missing store or property ends in an
 * exception rather than a returned error status.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.StorePropertyDTO;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreProperty;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.StoreNotFoundException;
import com.renvazo.foundation.exception.StorePropertyAlreadyExistException;
import com.renvazo.foundation.exception.StorePropertyNotFoundException;
import com.renvazo.foundation.repository.StoreAssociationRepository;
import com.renvazo.foundation.repository.StoreRepository;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.StorePropertyService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StorePropertyServiceImpl extends StorePropertyServiceImplExtension implements StorePropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(StorePropertyServiceImpl.class);

	@Autowired
	private StoreRepository storeRepository;

	@Autowired
	protected StoreAssociationRepository storeAssociationRepository;

	@Override
	@Audit
	public Response<List<StorePropertyDTO>> createOrUpdateStoreProperties(@AuditField(field = "storeId") long storeId,
			@AuditField(field = "storeAssociationProperty") List<StorePropertyDTO> dtoProperties,
			@IgnoreAudit boolean create) {
		LOGGER.debug("StorePropertyServiceImpl-createOrUpdateStoreProperties started : storeId {}", storeId);
		// The not-found status is only a starting value: if the store exists a helper sets the
		// final status, and if it does not an exception is thrown, so this status is never
		// returned as is.
		Response<List<StorePropertyDTO>> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<Store> storeOptional = storeRepository.findById(storeId);
		if (storeOptional.isPresent()) {
			Store store = storeOptional.get();
			// In create mode only names the store does not have yet are added; otherwise the
			// store's whole set of properties is replaced by the given list.
			if (create)
				toRet.setBody(createProperties(dtoProperties, toRet, store));
			else
				toRet.setBody(updateProperties(dtoProperties, toRet, store));

			// The event topic follows the mode, and the body sent is the list of saved properties,
			// so in create mode names skipped as already present are not in the message.
			if (create && foundationEventSender != null)
				foundationEventSender.send(
						FoundationMessage.createMessage(toRet.getBody(), "foundation.storeproperties.create",
								storeRepository.findBusinessIdByStoreId(storeId), null),
						"foundation.storeproperties.create");
			else if (!create && foundationEventSender != null)
				foundationEventSender.send(
						FoundationMessage.createMessage(toRet.getBody(), "foundation.storeproperties.update",
								storeRepository.findBusinessIdByStoreId(storeId), null),
						"foundation.storeproperties.update");
			// The cache is refreshed only after the write and the event succeed; any exception
			// above skips it.
			this.cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(this.storeRepository, storeAssociationRepository,
					this.cacheService, storeId);
			LOGGER.debug("StorePropertyServiceImpl-createOrUpdateStoreProperties ended : storeId {}", storeId);
			return toRet;
		} else {
			throw new StoreNotFoundException();
		}
	}

	/**
	 * Replaces rather than merges: every existing property of the store is deleted before the
	 * given list is saved, so a property left out of the list is removed, and an empty list leaves
	 * the store with none.
	 */
	private List<StorePropertyDTO> updateProperties(List<StorePropertyDTO> dtoProperties,
			Response<List<StorePropertyDTO>> toRet, Store store) {
		LOGGER.debug("StorePropertyServiceImpl-updateProperties started");
		toRet.setStatus(HttpStatus.SC_NOT_MODIFIED);
		List<StoreProperty> properties = mapList(dtoProperties, StoreProperty.class);
		storePropertyRepository.deleteByStoreId(store.getId());
		for (StoreProperty property : properties) {
			// Binds each mapped entity to the loaded store so every saved row belongs to it.
			property.setStoreId(store);
		}
		List<StoreProperty> savedProperties = (List<StoreProperty>) storePropertyRepository.saveAll(properties);
		toRet.setStatus(HttpStatus.SC_OK);
		LOGGER.debug("StorePropertyServiceImpl-updateProperties ended");
		return mapList(savedProperties, StorePropertyDTO.class);
	}

	/**
	 * Saves only names the store does not have yet, one save per name. Example: the store has
	 * colour and the input is colour and size; colour is skipped, size is saved, the status
	 * becomes created and the body holds size alone. If every name already exists, nothing is
	 * saved and StorePropertyAlreadyExistException is thrown.
	 */
	private List<StorePropertyDTO> createProperties(List<StorePropertyDTO> dtoProperties,
			Response<List<StorePropertyDTO>> toRet, Store store) {
		LOGGER.debug("StorePropertyServiceImpl-createProperties started");
		toRet.setStatus(HttpStatus.SC_NOT_MODIFIED);
		List<StoreProperty> properties = mapList(dtoProperties, StoreProperty.class);
		List<StoreProperty> savedProperties = null;

		for (final StoreProperty property : properties) {
			if (!storePropertyRepository.findByStoreIdAndName(store.getId(), property.getName()).isPresent()) {
				property.setStoreId(store);
				// savedProperties stays null until the first save, which is the signal for both
				// the created status here and the exception below.
				if (savedProperties == null) {
					savedProperties = new ArrayList<>();
					toRet.setStatus(HttpStatus.SC_CREATED);
				}

				savedProperties.add(storePropertyRepository.save(property));
			}
		}
		if (savedProperties != null) {
			LOGGER.debug("StorePropertyServiceImpl-createProperties ended");
			return mapList(savedProperties, StorePropertyDTO.class);
		} else {
			throw new StorePropertyAlreadyExistException();
		}
	}

	@Override
	@Audit
	public Response<StorePropertyDTO> updateStorePropertyByName(@AuditField(field = "storeId") long storeId,
			@AuditField(field = "storeAssociationPropertyName") String propertyName,
			@AuditField(field = "storeAssociationProperty") final StorePropertyDTO dtoProperty) {
		LOGGER.debug("StorePropertyServiceImpl-updateStorePropertyByName started : storeId {}", storeId);
		Response<StorePropertyDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);

		// The DTO is mapped before the store is looked up, and this mapped entity, not the row
		// found by name, is what gets saved.
		StoreProperty property = map(dtoProperty, StoreProperty.class);
		Optional<Store> storeOptional = storeRepository.findById(storeId);
		if (storeOptional.isPresent()) {
			Store store = storeOptional.get();
			Optional<StoreProperty> optional = storePropertyRepository.findByStoreIdAndName(store.getId(),
					propertyName);
			if (optional.isPresent()) {
				property.setStoreId(store);
				// The name from the argument overrides any name in the DTO, so the saved property
				// keeps the name it was looked up by.
				property.setName(propertyName);
				StoreProperty updatedProperty = storePropertyRepository.save(property);
				toRet.setBody(map(updatedProperty, StorePropertyDTO.class));
				toRet.setStatus(HttpStatus.SC_OK);
			} else {
				throw new StorePropertyNotFoundException();
			}
			if (foundationEventSender != null)
				foundationEventSender.send(
						FoundationMessage.createMessage(toRet.getBody(), "foundation.storeproperty.update",
								storeRepository.findBusinessIdByStoreId(storeId), null),
						"foundation.storeproperty.update");
			this.cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(this.storeRepository, storeAssociationRepository,
					this.cacheService, storeId);
			LOGGER.debug("StorePropertyServiceImpl-updateStorePropertyByName ended : storeId {}", storeId);
			return toRet;
		} else {
			throw new StoreNotFoundException();
		}
	}

	@Override
	@Audit
	public Response<StorePropertyDTO> deleteStorePropertyByName(@AuditField(field = "storeId") long storeId,
			@AuditField(field = "storeAssociationPropertyName") String propertyName) {
		LOGGER.debug("StorePropertyServiceImpl-deleteStorePropertyByName started : storeId {}", storeId);
		boolean exist = storeRepository.existsById(storeId);
		if (exist) {
			// The count is the number of rows removed; zero means the store had no property of
			// that name.
			int count = storePropertyRepository.deleteByStoreIdAndName(storeId, propertyName);
			if (count == 0) {
				throw new StorePropertyNotFoundException();
			}

			// A delete event carries no body, only the topic and the store's business id.
			if (foundationEventSender != null)
				foundationEventSender.send(
						FoundationMessage.createMessage(null, "foundation.storeproperty.delete",
								storeRepository.findBusinessIdByStoreId(storeId), null),
						"foundation.storeproperty.delete");
			this.cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(this.storeRepository, storeAssociationRepository,
					this.cacheService, storeId);
			LOGGER.debug("StorePropertyServiceImpl-deleteStorePropertyByName ended : storeId {}", storeId);
			return new Response<>(HttpStatus.SC_NO_CONTENT);
		} else {
			throw new StoreNotFoundException();
		}
	}

}
