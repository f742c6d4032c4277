/*
 * Creates and replaces businesses: it records who made the change, saves through the inherited
 * save, and announces the change as a foundation event when a sender is configured. Replacement
 * compares the stored status with the saved one to choose between a status-change notification
 * that carries the caller's auth token and an ordinary update event. Every successful write clears
 * the business cache through cacheService. Creation also puts the result into businessCache under
 * its new id, while replacement evicts the entry for the id.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.properties.AuthorizationProperties;
import com.renvazo.foundation.dto.BusinessDTO;
import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.BusinessNotFoundException;
import com.renvazo.foundation.service.BusinessService;

import java.util.Optional;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Caching;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessServiceImpl extends BusinessServiceImplExtension implements BusinessService {

	private static final Logger LOGGER = LoggerFactory.getLogger(BusinessServiceImpl.class);
	@Autowired
	public AuthorizationProperties authProps;

	/**
	 * The cache put runs after the method returns, so it comes after clearBusinessCache and the
	 * new entry under the generated id remains cached.
	 */
	@Override
	@CachePut(value = "businessCache", key = "#result.id", unless = "#result == null")
	@Audit
	public BusinessDTO createBusiness(@AuditField(field = "business") BusinessDTO business) {
		LOGGER.debug("BusinessServiceImpl-createBusiness started");
		updateCreatedBy(business, getUserId());
		BusinessDTO retBusiness = save(business);

		if (foundationEventSender != null) {
			foundationEventSender.send(
					FoundationMessage.createMessage(retBusiness, "foundation.business.create", retBusiness.getId(), null),
					"foundation.business.create");
		}

		LOGGER.debug("BusinessServiceImpl-createBusiness ended : businessId {}", retBusiness.getId());

		cacheService.clearBusinessCache();
		return retBusiness;
	}

	/**
	 * Joins the caller's transaction or starts one. The id argument overrides any id in the DTO,
	 * and an unknown id throws BusinessNotFoundException without saving.
	 */
	@Override
	@Caching(evict = { @CacheEvict(value = "businessCache", key = "#id") })
	@Audit
	@Transactional(propagation = Propagation.REQUIRED)
	public BusinessDTO replaceBusiness(@AuditField(field = "businessId") long id, @AuditField(field = "business") BusinessDTO business,
										@IgnoreAudit String authToken) {
		LOGGER.debug("BusinessServiceImpl-replaceBusiness started : businessId {}", id);
		Optional<Business> isExist = businessRepository.findById(id);
		if (isExist.isPresent()) {
			updateUpdatedBy(business, getUserId());
			business.setId(id);
			// The stored status is read before the save, so the comparison uses the value held
			// before this call. For example, stored 1 and saved 2 send a "notification" message
			// with authToken on foundation.business.statusupdate; equal values send
			// foundation.business.update with a null token.
			int status = isExist.get().getStatus();
			BusinessDTO retBusiness = save(business);

			if (status != retBusiness.getStatus()) {
				if (foundationEventSender != null) {
					foundationEventSender.send(
							FoundationMessage.createMessage(retBusiness, "notification", business.getId(), authToken),
							"foundation.business.statusupdate");
				}
			} else {
				if (foundationEventSender != null) {
					foundationEventSender.send(
							FoundationMessage.createMessage(retBusiness, "foundation.business.update", business.getId(), null),
							"foundation.business.update");
				}
			}

			cacheService.clearBusinessCache();
			LOGGER.debug("BusinessServiceImpl-replaceBusiness ended : businessId {}", id);

			return retBusiness;
		}
		throw new BusinessNotFoundException();
	}

	/**
	 * Never returns false: it returns true or throws BusinessNotFoundException, so callers can use
	 * it as a guard.
	 */
	@Override
	public boolean existsById(long businessId) {
		boolean exists = businessRepository.existsById(businessId);
		if (!exists) {
			throw new BusinessNotFoundException();
		}
		return exists;
	}
}
