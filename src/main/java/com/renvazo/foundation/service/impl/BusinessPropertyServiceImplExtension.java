/*
 * Creates and replaces whole sets of a business's properties, and holds the save and
 * audit-stamping helpers that the subclass reuses. Creation loads the business through
 * BusinessService, keeps only incoming properties whose names the business lacks, stamps createdBy
 * and saves them bound to that business. Replacement deletes every property of the business and
 * then saves the given list. Both evict the businessCache entry for the id and send a foundation
 * event when a sender is present. The repositories are protected so the subclass reaches them
 * directly.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.BusinessPropertyDTO;
import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.BusinessProperty;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.BusinessNotFoundException;
import com.renvazo.foundation.exception.BusinessPropertyAlreadyExistException;
import com.renvazo.foundation.repository.BusinessPropertyRepository;
import com.renvazo.foundation.repository.BusinessRepository;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.BusinessService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Caching;
import org.springframework.stereotype.Service;

@Service
public class BusinessPropertyServiceImplExtension extends AbstractBaseService<BusinessProperty, BusinessPropertyDTO> {

    private static final Logger LOGGER = LoggerFactory.getLogger(BusinessPropertyServiceImplExtension.class);
	@Autowired
	private BusinessService businessService;
	
	@Autowired
	protected BusinessPropertyRepository propertyRepository;
	
	@Autowired
	protected BusinessRepository businessRepository;

	/**
	 * Hands the entity and DTO classes to the base service so its generic mapping knows both
	 * types.
	 */
	public BusinessPropertyServiceImplExtension() {
		super(BusinessProperty.class, BusinessPropertyDTO.class);
	}


	/**
	 * Adds properties without overwriting existing ones, and answers 201 with the saved DTOs. An
	 * unknown business throws BusinessNotFoundException before anything is read or written.
	 */
	@Caching(evict = { @CacheEvict(value = "businessCache", key = "#businessId") })
	@Audit
	public Response<List<BusinessPropertyDTO>> createBusinessProperties(
												@AuditField(field = "businessId") long businessId,
												@AuditField(field = "businessProperty") List<BusinessPropertyDTO> businessProperties) {
		LOGGER.debug("BusinessPropertyServiceImplExtension-createBusinessProperties started : businessId {}", businessId);

		boolean exist = businessRepository.existsById(businessId);
		if (!exist) {
			throw new BusinessNotFoundException();
		}

		// The business is loaded through BusinessService and mapped to an entity, so its current
		// property names can be compared and it can be attached to each new row.
		Business business = map(businessService.find(businessId), Business.class);
		List<BusinessPropertyDTO> theNewProperties;
		List<BusinessProperty> properties = business.getProperties();
		// When the business has no properties, every incoming one counts as new and the name
		// comparison is skipped.
		if (properties == null || properties.isEmpty()) {
			theNewProperties = businessProperties;
		} else {
			theNewProperties = getNewProperties(businessProperties, business.getProperties());
		}

		// For example, existing names {color, size} with incoming {size, weight} leave {weight}.
		// An empty incoming list, or one whose names all exist, throws
		// BusinessPropertyAlreadyExistException.
		if (theNewProperties.isEmpty()) {
			throw new BusinessPropertyAlreadyExistException();
		}

		// The 304 status is always replaced by 201 before return, because a failing save throws
		// instead of reaching the return.
		final Response<List<BusinessPropertyDTO>> response = new Response<>(HttpStatus.SC_NOT_MODIFIED);
		updateCreatedBy(theNewProperties, getUserId());
		response.setBody(save(business, theNewProperties));
		response.setStatus(HttpStatus.SC_CREATED);

		if (foundationEventSender != null) {
			foundationEventSender.send(
					FoundationMessage.createMessage(response.getBody(), "foundation.businessproperties.create", businessId, null),
					"foundation.businessproperties.create");
		}
		LOGGER.debug("BusinessPropertyServiceImplExtension-createBusinessProperties ended : businessId {}", business);

		return response;
	}

	/**
	 * Makes the given list the complete property set of the business. Properties left out of the
	 * list are gone afterwards, and the list is saved without any name-conflict check.
	 */
	@Caching(evict = { @CacheEvict(value = "businessCache", key = "#businessId") })
	@Audit
	public Response<List<BusinessPropertyDTO>> replaceBusinessProperties(
												@AuditField(field = "businessId") long businessId,
												@AuditField(field = "businessProperty") List<BusinessPropertyDTO> businessProperties) {
		LOGGER.debug("BusinessPropertyServiceImplExtension-replaceBusinessProperties started : businessId {}", businessId);
		
		boolean exist = businessRepository.existsById(businessId);
		if (!exist) {
			throw new BusinessNotFoundException();
		}
		
		// Deleting first is what lets names from the new list be inserted again without colliding
		// with the old rows.
		propertyRepository.deleteByBusinessId(businessId);
		
		// This stamps both createdBy and updatedBy, since every row here is written anew.
		updateUpdatedBy(businessProperties, getUserId());
		List<BusinessProperty> properties = mapList(businessProperties, BusinessProperty.class);
		for(BusinessProperty property: properties){
			// Each entity gets a Business holding only the id, which is enough for the repository
			// to bind the row to its business.
			property.setBusinessId(new Business().setId(businessId));
		}
		properties = propertyRepository.saveAll(properties);

		// The 404 status is kept only if saveAll returns null; otherwise the response is 200 with
		// the saved DTOs.
		final Response<List<BusinessPropertyDTO>> response = new Response<>(HttpStatus.SC_NOT_FOUND);

		if (properties != null) {
			response.setBody(mapList(properties, BusinessPropertyDTO.class));
			response.setStatus(HttpStatus.SC_OK);
		}

		if (foundationEventSender != null) {
			foundationEventSender.send(
					FoundationMessage.createMessage(response.getBody(), "foundation.businessproperties.update", businessId, null),
					"foundation.businessproperties.update");
		}

		LOGGER.debug("BusinessPropertyServiceImplExtension-replaceBusinessProperties ended : businessId {}", businessId);
		return response;
	}

	public List<BusinessProperty> saveEntities(List<BusinessProperty> entities) {
		return propertyRepository.saveAll(entities);
	}

	/**
	 * Binds each mapped entity to the given business entity, saves them together and maps the
	 * repository's results back to DTOs. The returned list therefore reflects what was saved, not
	 * the input objects.
	 */
	private List<BusinessPropertyDTO> save(final Business business, List<BusinessPropertyDTO> businessProperties) {
		LOGGER.debug("BusinessPropertyServiceImplExtension-save started");
		List<BusinessProperty> properties = mapList(businessProperties, BusinessProperty.class);
		properties.forEach(property -> property.setBusinessId(business));
		final List<BusinessProperty> savedProperties = saveEntities(properties);
		LOGGER.debug("BusinessPropertyServiceImplExtension-save ended");
		return mapList(savedProperties, BusinessPropertyDTO.class);
	}

	/**
	 * Returns the incoming DTOs whose names do not appear among the existing properties, in their
	 * original order. Two incoming DTOs with the same new name are both kept.
	 */
	public List<BusinessPropertyDTO> getNewProperties(List<BusinessPropertyDTO> dtoProperties,
			List<BusinessProperty> properties) {
		LOGGER.debug("BusinessPropertyServiceImplExtension-getNewProperties started");
		List<BusinessPropertyDTO> intersectionProperties = new ArrayList<>();
		Map<String, BusinessProperty> propertiesByName = new HashMap<>();

		// Indexing by name makes each membership test a map lookup instead of a scan of the
		// existing list.
		properties.forEach(property -> {
			propertiesByName.put(property.getName(), property);
		});

		dtoProperties.forEach(property -> {
			if (!propertiesByName.containsKey(property.getName())) {
				intersectionProperties.add(property);
			}
		});

		LOGGER.debug("BusinessPropertyServiceImplExtension-getNewProperties ended");
		return intersectionProperties;
	}

	/**
	 * Overrides the base save so that single-entity writes go to propertyRepository.
	 */
	@Override
	public BusinessProperty saveEntity(BusinessProperty entity) {
		return propertyRepository.save(entity);
	}
	
	/**
	 * Stamps each DTO in place with the given user; a null list does nothing.
	 */
	public void updateCreatedBy(List<BusinessPropertyDTO> properties, final String userId) {
		LOGGER.debug("BusinessPropertyServiceImplExtension-updateCreatedBy started");
		if (properties != null) {
			properties.forEach(property -> {
				property.setCreatedBy(userId);
			});
		}
		
		LOGGER.debug("BusinessPropertyServiceImplExtension-updateCreatedBy ended");
	}

	/**
	 * Sets createdBy and updatedBy to the same user on every DTO, because the first step delegates
	 * to updateCreatedBy.
	 */
	public void updateUpdatedBy(List<BusinessPropertyDTO> properties, final String userId) {
		LOGGER.debug("BusinessPropertyServiceImplExtension-updateUpdatedBy started");
		updateCreatedBy(properties, userId);
		if (properties != null) {
			properties.forEach(property -> {
				property.setUpdatedBy(userId);
			});
		}
		
		LOGGER.debug("BusinessPropertyServiceImplExtension-updateUpdatedBy ended");
	}
}
