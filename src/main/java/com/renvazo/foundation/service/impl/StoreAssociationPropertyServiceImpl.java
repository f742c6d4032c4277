/*
 * Creates, replaces, reads, updates and deletes the name/value properties of a store association,
 * where an association is looked up by store id, association name and collection id. Each mutating
 * method checks in a fixed order: the store must exist, then the association, then the property
 * where one is named. It then writes, publishes an event through the optional
 * foundationEventSender with the store's business id, and finally calls
 * cacheService.clearStoreCache followed by StoreServiceImplUtil.updateStoreCacheById for the
 * store. A missing store, association or property ends in an exception rather than an error
 * Response. The repositories, the mapping helpers, cacheService and the event sender are inherited
 * from BasicStoreServiceImpl.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.foundation.dto.StoreAssociationPropertyDTO;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.entity.StoreAssociationProperty;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.StoreAssociationNotFoundException;
import com.renvazo.foundation.exception.StoreAssociationPropertyAlreadyExistException;
import com.renvazo.foundation.exception.StoreAssociationPropertyNotFoundException;
import com.renvazo.foundation.exception.StoreNotFoundException;
import com.renvazo.foundation.infra.EnvironmentProperties;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.StoreAssociationPropertyService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class StoreAssociationPropertyServiceImpl extends BasicStoreServiceImpl
		implements StoreAssociationPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(StoreAssociationPropertyServiceImpl.class);

	/**
	 * The audit record takes associationName under the field name serviceName. The method throws
	 * StoreNotFoundException for an unknown store and StoreAssociationNotFoundException when no
	 * association matches store, name and collection. Otherwise the Response comes straight from
	 * createStoreAssoProperty.
	 */
	@Override
	@Audit
	public Response<List<StoreAssociationPropertyDTO>> createAssociationProperties(
			@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String associationName,
			@AuditField(field = "storeAssociationProperty") List<StoreAssociationPropertyDTO> properties,
			@AuditField(field = "collectionId") long collectionId) {

		LOGGER.debug("StoreAssociationPropertyServiceImpl-createAssociationProperties started : storeId {}", storeId);

		boolean exist = storeRepository.existsById(storeId);
		if (!exist) {
			throw new StoreNotFoundException();
		}

		Response<List<StoreAssociationPropertyDTO>> toRet = null;
		Optional<StoreAssociation> optionalAssociation = storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId, associationName, collectionId);

		if (optionalAssociation.isPresent()) {
			toRet = createStoreAssoProperty(properties, optionalAssociation.get(), collectionId);
			// The event is sent only after the properties are saved, and it carries the created
			// DTOs. When no sender is present, the save still stands and no event is sent.
			if (foundationEventSender != null) {
				foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(),
						"foundation.assocationproperties.create", storeRepository.findBusinessIdByStoreId(storeId), null),
						"foundation.assocationproperties.create");
			}
			// Both cache calls run after the save and the event, and the clear always comes before
			// the per-store refresh. The same pair ends every mutating method in this class.
			cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
		} else {
			throw new StoreAssociationNotFoundException();
		}

		LOGGER.debug("StoreAssociationPropertyServiceImpl-createAssociationProperties ended : storeId {}", storeId);
		return toRet;
	}

	/**
	 * Same checks, event and cache steps as create, but it delegates to updateAssociationProperty.
	 * That method removes all existing properties of the association first, so any property
	 * missing from the list is gone afterwards.
	 */
	@Override
	@Audit
	public Response<List<StoreAssociationPropertyDTO>> replaceAssociationProperties(
			@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String associationName,
			@AuditField(field = "storeAssociationProperty") List<StoreAssociationPropertyDTO> properties,
			@AuditField(field = "collectionId") long collectionId) {

		LOGGER.debug("StoreAssociationPropertyServiceImpl-replaceAssociationProperties started started : storeId {}",
				storeId);

		boolean exist = storeRepository.existsById(storeId);
		if (!exist) {
			throw new StoreNotFoundException();
		}

		Response<List<StoreAssociationPropertyDTO>> toRet = null;
		Optional<StoreAssociation> optionalAssociation = storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId, associationName, collectionId);

		if (optionalAssociation.isPresent()) {
			toRet = updateAssociationProperty(properties, optionalAssociation.get(), collectionId);
			if (foundationEventSender != null) {
				foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(),
						"foundation.assocationproperties.update", storeRepository.findBusinessIdByStoreId(storeId), null),
						"foundation.assocationproperties.update");
			}
			cacheService.clearStoreCache();
			StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
		} else {
			throw new StoreAssociationNotFoundException();
		}

		LOGGER.debug("StoreAssociationPropertyServiceImpl-replaceAssociationProperties ended : storeId {}", storeId);
		return toRet;
	}

	/**
	 * Maps the DTOs to entities and deletes every stored property of the association. It then
	 * saves each entity stamped with the association, its name, its store id and the collection
	 * id. The status starts at 304 and becomes 200 on the first save. Example: two DTOs give two
	 * saves, status 200 and a body of two DTOs built from the saved entities. With an empty list
	 * the association is left with no properties, the status stays 304 and the body is never set.
	 */
	private Response<List<StoreAssociationPropertyDTO>> updateAssociationProperty(
			List<StoreAssociationPropertyDTO> dtoProperties, StoreAssociation association, long collectionId) {

		LOGGER.debug("StoreAssociationPropertyServiceImpl-updateAssociationProperty started started : collectionId {}",
				collectionId);

		List<StoreAssociationProperty> properties = mapList(dtoProperties, StoreAssociationProperty.class);
		Response<List<StoreAssociationPropertyDTO>> toRet = new Response<>(HttpStatus.SC_NOT_MODIFIED);
		List<StoreAssociationProperty> updatedProperties = new ArrayList<>();
		// The delete is keyed only by the association id; the collectionId passed in does not
		// narrow it.
		storeAssociationPropertyRepository.deleteByAssociationId(association.getId());
		for (StoreAssociationProperty property : properties) {

			property.setAssociationId(association);
			property.setAssociationName(association.getName());
			property.setStoreId(association.getStoreId());
			property.setCollectionId(collectionId);

			toRet.setStatus(HttpStatus.SC_OK);
			updatedProperties.add(storeAssociationPropertyRepository.save(property));
		}
		if (!updatedProperties.isEmpty()) {
			toRet.setBody(mapList(updatedProperties, StoreAssociationPropertyDTO.class));
		}
		cacheService.clearStoreCache();
		LOGGER.debug("StoreAssociationPropertyServiceImpl-updateAssociationProperty ended : collectionId {}",
				collectionId);
		return toRet;

	}

	/**
	 * Changes only the value of one property and restamps its collection id; any other fields of
	 * updateProperty are ignored. The initial 404 status is never returned, because both not-found
	 * branches throw.
	 */
	@Override
	@Audit
	public Response<StoreAssociationPropertyDTO> updateAssociationPropertyByName(
			@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String associationName,
			@AuditField(field = "storeAssociationPropertyName") String propertyName,
			@AuditField(field = "storeAssociationProperty") StoreAssociationPropertyDTO updateProperty,
			@AuditField(field = "collectionId") long collectionId) {

		
		LOGGER.debug(
				"StoreAssociationPropertyServiceImpl-updateAssociationPropertyByName started started : storeId {}",
				storeId);
		Response<StoreAssociationPropertyDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<StoreAssociation> optionalAssociation = optionalAssociation(storeId, associationName, collectionId);

		if (optionalAssociation.isPresent()) {
			// The property is found by store id, association name, property name and collection
			// id, not through the association entity found above.
			Optional<StoreAssociationProperty> optionalProperty = storeAssociationPropertyRepository
					.findByCollectionId(storeId, associationName, propertyName,collectionId);
			if (optionalProperty.isPresent()) {
				StoreAssociationProperty property = optionalProperty.get();
				property.setValue(updateProperty.getValue());
				property.setCollectionId(collectionId);
				property = storeAssociationPropertyRepository.save(property);
				toRet.setBody(map(property, StoreAssociationPropertyDTO.class));
				toRet.setStatus(HttpStatus.SC_OK);
				// The event carries the DTO mapped from the saved entity, so it holds the new
				// value.
				if (foundationEventSender != null) {
					foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(),
							"foundation.assocationproperty.update", storeRepository.findBusinessIdByStoreId(storeId), null),
							"foundation.assocationproperty.update");
				}
				cacheService.clearStoreCache();
				StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
			} else {

				throw new StoreAssociationPropertyNotFoundException();
			}
		} else {

			throw new StoreAssociationNotFoundException();
		}

		LOGGER.debug(
				"StoreAssociationPropertyServiceImpl-updateAssociationPropertyByName ended : storeId {}",
				storeId);
		return toRet;
	}

	/**
	 * Shared by the by-name read and update. It throws StoreNotFoundException for an unknown
	 * store; otherwise it returns the possibly empty association match, so each caller picks its
	 * own exception.
	 */
	private Optional<StoreAssociation> optionalAssociation(long storeId, String associationName, long collectionId) {

		boolean exist = storeRepository.existsById(storeId);
		if (!exist) {
			throw new StoreNotFoundException();
		}

		return storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId, associationName, collectionId);
	}

	/**
	 * Same lookups as the by-name update, but it makes no changes and sends no event. The result
	 * is either 200 with the mapped DTO or an exception.
	 */
	@Override
	@Audit
	public Response<StoreAssociationPropertyDTO> getAssociationPropertyByName(
			@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String associationName,
			@AuditField(field = "storeAssociationPropertyName") String propertyName, @AuditField(field = "collectionId") long collectionId) {

		
		LOGGER.debug(
				"StoreAssociationPropertyServiceImpl-getAssociationPropertyByName started started : storeId {}",
				storeId);
		Response<StoreAssociationPropertyDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<StoreAssociation> optionalAssociation = optionalAssociation(storeId, associationName, collectionId);

		if (optionalAssociation.isPresent()) {
			Optional<StoreAssociationProperty> optionalProperty = storeAssociationPropertyRepository
					.findByCollectionId(storeId, associationName, propertyName,collectionId);
			if (optionalProperty.isPresent()) {
				StoreAssociationProperty property = optionalProperty.get();
				toRet.setBody(map(property, StoreAssociationPropertyDTO.class));
				toRet.setStatus(HttpStatus.SC_OK);
			} else {

				throw new StoreAssociationPropertyNotFoundException();
			}
		} else {

			throw new StoreAssociationNotFoundException();
		}

		LOGGER.debug(
				"StoreAssociationPropertyServiceImpl-getAssociationPropertyByName ended : storeId {}",
				storeId);
		return toRet;

	}

	/**
	 * Unlike the other methods, this one takes no collection id. The association check uses only
	 * store id and name, and neither query below is given a collection id.
	 */
	@Override
	@Audit
	public Response<List<StoreAssociationPropertyDTO>> getAssociationProperties(
			@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String associationName,
			@IgnoreAudit FilterRequestParam filter) throws ReflectiveOperationException {

		LOGGER.debug("StoreAssociationPropertyServiceImpl-getAssociationProperties started started : storeId {}",
				storeId);

		boolean exist = storeRepository.existsById(storeId);
		if (!exist) {
			throw new StoreNotFoundException();
		}

		// An invalid sort field returns 400 with no body before the association lookup. A bad sort
		// is therefore reported even for an association that does not exist.
		Response<List<StoreAssociationPropertyDTO>> toRet = new Response<>(HttpStatus.SC_BAD_REQUEST);
		if (EnvironmentProperties.isInvalidateSortField(filter.getSort(), StoreAssociationProperty.class)) {
			return toRet;
		}

		List<StoreAssociation> listAssociation = storeAssociationRepository.findByStoreIdAndName(storeId,
				associationName);
		// Every path below either sets 200 or throws, so this 404 is never returned.
		toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		if (!listAssociation.isEmpty()) {

			Page<StoreAssociationProperty> storeAssociationPropertiesPage = null;
			try {
				if (filter.hasFilters()) {

					// The caller's filter expression is wrapped and ANDed with store and
					// association constraints, which changes the filter object itself. Example:
					// filter name = "x", storeId 5 and associationName pay become (name = "x") AND
					// ( storeId = "5" AND associationName = "pay" ).
					filter.setFilters("(" + filter.getFilters() + ") AND ( storeId = \"" + storeId + "\" AND associationName = \""+ associationName +"\" )" );

					storeAssociationPropertiesPage = storeAssociationPropertyRepository
							.findAll(filter.getPredicate(StoreAssociationProperty.class), filter.getPageable());
				} else {

					// Request pages are one-based. Example: page 1 and size 20 become
					// PageRequest.of(0, 20, sort).
					Pageable pageable = PageRequest.of(filter.getPage() - 1, filter.getSize(), filter.getSort());
					storeAssociationPropertiesPage = storeAssociationPropertyRepository
							.findAllAssociationPropertyIdentityAssociationNameAndPropertyIdentityStoreId(associationName,
									storeId, pageable);
				}
			} catch (RuntimeException e) {
				// Any runtime failure while building the predicate or querying is logged and
				// rethrown as ECommerceException FND-1201 with status 400. Malformed filters
				// therefore surface as a bad request.
				LOGGER.error("Failed to complete the request for find all.", e);
				throw new ECommerceException("FND-1201", "Invalid request.", e, HttpStatus.SC_BAD_REQUEST);
			}

			
			if (storeAssociationPropertiesPage.hasContent()) {
				List<StoreAssociationProperty> storeAssociationProperties = storeAssociationPropertiesPage
						.getContent();

				toRet.setStatus(HttpStatus.SC_OK);
				toRet.setBody(mapList(storeAssociationProperties, StoreAssociationPropertyDTO.class));
			} else {
				// An empty page still gives 200 with an empty list, not 404.
				toRet.setStatus(HttpStatus.SC_OK);
				toRet.setBody(new ArrayList<>());
			}
		} else {
			throw new StoreAssociationNotFoundException();
		}

		LOGGER.debug("StoreAssociationPropertyServiceImpl-getAssociationProperties ended : storeId {}", storeId);
		return toRet;
	}

	/**
	 * Returns 204 after removing the property. The body is never set, so the event sent below
	 * carries a null body.
	 */
	@Override
	@Audit
	public Response<StoreAssociationPropertyDTO> deleteAssociationPropertyByName(
			@AuditField(field = "storeId") long storeId, @AuditField(field = "serviceName") String associationName,
			@AuditField(field = "storeAssociationPropertyName") String propertyName,
			@AuditField(field = "collectionId") long collectionId) {
		
		LOGGER.debug(
				"StoreAssociationPropertyServiceImpl-deleteAssociationPropertyByName started started : storeId {}",
				storeId);
		boolean exist = storeRepository.existsById(storeId);
		if (!exist) {
			throw new StoreNotFoundException();
		}

		Response<StoreAssociationPropertyDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);

		Optional<StoreAssociation> optionalAssociation = storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId,
				associationName, collectionId);

		if (optionalAssociation.isPresent()) {

			Optional<StoreAssociationProperty> property = storeAssociationPropertyRepository.findByCollectionId(storeId,
					associationName, propertyName, collectionId);

			if (property.isPresent()) {
				// The delete is keyed by store id, the found association's id, the property name
				// and the collection id. The existence check above used the association name
				// instead of the id.
				storeAssociationPropertyRepository.deleteById(storeId, optionalAssociation.get().getId(),
						propertyName,collectionId);
				toRet.setStatus(HttpStatus.SC_NO_CONTENT);
				if (foundationEventSender != null) {
					foundationEventSender.send(FoundationMessage.createMessage(toRet.getBody(),
							"foundation.assocationproperty.delete", storeRepository.findBusinessIdByStoreId(storeId), null),
							"foundation.assocationproperty.delete");
				}
				cacheService.clearStoreCache();
				StoreServiceImplUtil.updateStoreCacheById(storeRepository, storeAssociationRepository, cacheService, storeId);
			} else {
				throw new StoreAssociationPropertyNotFoundException();
			}
		} else {
			throw new StoreAssociationNotFoundException();
		}
		LOGGER.debug(
				"StoreAssociationPropertyServiceImpl-deleteAssociationPropertyByName ended : storeId {}",
				storeId);
		return toRet;
	}

	/**
	 * Saves only the properties whose name is not already stored for this store, association name
	 * and collection; existing ones are skipped without error. Example: input [a, b] with a
	 * already stored saves b and returns 201 with body [b]. If nothing is saved, including for an
	 * empty list, StoreAssociationPropertyAlreadyExistException is thrown, so the 304 status is
	 * never returned.
	 */
	private Response<List<StoreAssociationPropertyDTO>> createStoreAssoProperty(
			List<StoreAssociationPropertyDTO> dtoProperties, StoreAssociation association,long collectionId) {

		LOGGER.debug("StoreAssociationPropertyServiceImpl-createStoreAssoProperty started started : collectionId {}",
				collectionId);
		Response<List<StoreAssociationPropertyDTO>> toRet = new Response<>(HttpStatus.SC_NOT_MODIFIED);
		List<StoreAssociationProperty> properties = mapList(dtoProperties, StoreAssociationProperty.class);
		List<StoreAssociationProperty> createdProperties = null;

		for (StoreAssociationProperty property : properties) {

			// These stamps overwrite whatever association, store and collection values the DTO
			// carried, so the property always belongs to the association found by the caller.
			property.setAssociationId(association);
			property.setAssociationName(association.getName());
			property.setStoreId(association.getStoreId());
			property.setCollectionId(collectionId);

			Optional<StoreAssociationProperty> optionalProperty = storeAssociationPropertyRepository.findByCollectionId(
					association.getStoreId(), association.getName(), property.getName(),collectionId);
			if (!optionalProperty.isPresent()) {
				// The list is created lazily on the first new property. Its null state is what
				// tells the check after the loop that nothing was saved.
				if (createdProperties == null) {

					createdProperties = new ArrayList<>();
					toRet.setStatus(HttpStatus.SC_CREATED);
				}

				createdProperties.add(storeAssociationPropertyRepository.save(property));

			}
		}
		if (createdProperties != null) {

			toRet.setBody(mapList(createdProperties, StoreAssociationPropertyDTO.class));
			
		}
		else{
			throw new StoreAssociationPropertyAlreadyExistException();
		}
		LOGGER.debug("StoreAssociationPropertyServiceImpl-createStoreAssoProperty ended : collectionId {}",
				collectionId);
		return toRet;
	}

}
