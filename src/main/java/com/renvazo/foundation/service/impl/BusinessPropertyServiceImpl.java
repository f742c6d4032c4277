/*
 * Handles listing, reading, updating and deleting the named properties of one business, on top of
 * the create and replace logic it inherits. The update, delete and single-property read first
 * check through businessRepository that the business exists, then work on propertyRepository rows
 * keyed by business id plus property name. After a change the service sends a foundation event
 * when foundationEventSender is present and clears the business cache. Listing converts repository
 * pages into BusinessPropertyPage objects and stores them in "businessPropertyAllCache" under a
 * key derived from the filter, so a repeated identical query skips the repository.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.foundation.dto.BusinessPropertyDTO;
import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.BusinessProperty;
import com.renvazo.foundation.entity.primarykeys.BusinessPropertyIdentity;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.BusinessNotFoundException;
import com.renvazo.foundation.exception.BusinessPropertyNotFoundException;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.model.page.BusinessPropertyPage;
import com.renvazo.foundation.request.BaseFilterRequestParam;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.BusinessPropertyService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

@Service
public class BusinessPropertyServiceImpl extends BusinessPropertyServiceImplExtension implements BusinessPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(BusinessPropertyServiceImpl.class);

	/**
	 * Returns one page of a business's properties. It reads the cache first, and on a miss it
	 * queries the repository, converts the page and caches the result. The response carries the
	 * page content as its body and the total count from the page info in the x-total-count header,
	 * so callers can page without another request.
	 */
	@Override
	@Audit
	public Response<List<BusinessPropertyDTO>> getBusinessProperties(@AuditField(field = "businessId") long businessId,
			BaseFilterRequestParam filter) {
		LOGGER.debug("BusinessPropertyServiceImpl-getBusinessProperties started : businessId {}", businessId);
		// A null key turns caching off for this call: the page is neither read from nor written to
		// the cache.
		String cacheKey = filter.getCacheKeyById(businessId);


		BusinessPropertyPage businessPropertyPage = null;
		if (cacheKey != null) {
			businessPropertyPage = cacheService.get("businessPropertyAllCache", cacheKey,
					BusinessPropertyPage.class);
		}
		if (businessPropertyPage == null) {
			Page<BusinessProperty> page = null;

			try {
				// With no filter expression, a Business holding only the id is enough to act as
				// the query argument.
				if (!filter.hasFilters()) {
					Business business = new Business();
					business.setId(businessId);

					page = propertyRepository.findByBusinessId(business, filter.getPageable());
				} else {
					// This rewrites the caller's filter object in place. The parentheses keep an
					// OR in the caller's expression from widening the business restriction. For
					// example, filters "a = 1 OR b = 2" with businessId 7 become "(a = 1 OR b =
					// 2)AND businessId.id = \"7\"".
					filter.setFilters("(" + filter.getFilters() + ")" + "AND businessId.id = " + "\"" + businessId
							+ "\"");

					page = propertyRepository.findAll(filter.getPredicate(BusinessProperty.class), filter.getPageable());
				}
			} catch (RuntimeException e) {
				LOGGER.error("Failed to complete the request for find all.", e);
				throw new ECommerceException("FND-1201", "Invalid request.", e, HttpStatus.SC_BAD_REQUEST);
			}

			businessPropertyPage = getBusinessPropertyPage(page);
			// Only a freshly queried page is stored; a page that came from the cache is returned
			// without being written back.
			if (cacheKey != null) {
				cacheService.put("businessPropertyAllCache", cacheKey, businessPropertyPage);
			}

		}

		Response<List<BusinessPropertyDTO>> toRet = new Response<>(HttpStatus.SC_OK);
		toRet.setBody(businessPropertyPage.getContent());
		Map<String, String> headers = new HashMap<>();
		headers.put("x-total-count", String.valueOf(businessPropertyPage.getPageableInfo().getTotalCount()));
		toRet.setHeaders(headers);
		LOGGER.debug("BusinessPropertyServiceImpl-getBusinessProperties ended : businessId {}", businessId);
		return toRet;
	}

	/**
	 * Overwrites an existing property named property.getName() under businessId. It throws
	 * BusinessNotFoundException for an unknown business and BusinessPropertyNotFoundException for
	 * an unknown name, so this path never creates a property. The annotation evicts the
	 * businessCache entry for businessId, and clearBusinessCache below clears further.
	 */
	@Override
	@Caching(evict = { @CacheEvict(value = "businessCache", key = "#businessId") })
	@Audit
	public BusinessPropertyDTO updateBusinessPropertyByName(@AuditField(field = "businessId") long businessId,
			@AuditField(field = "businessProperty") BusinessPropertyDTO property) {
		LOGGER.debug("BusinessPropertyServiceImpl-updateBusinessPropertyByName started : businessId {}", businessId);

		boolean exist = businessRepository.existsById(businessId);
		if (!exist) {
			throw new BusinessNotFoundException();
		}

		// The returned entity is not used; the call serves only as the guard that the name already
		// exists.
		findByBusinessIdAndName(businessId, property.getName());

		updateUpdatedBy(property);
		property.setUpdatedBy(getUserId());
		BusinessProperty entity = map(property, BusinessProperty.class);
		// The owning business comes from the businessId argument, not from the DTO, so the saved
		// row is always bound to the business named in the call.
		entity.setBusinessId(Business.newBusiness(businessId));
		final BusinessProperty savedEntity = saveEntity(entity);
		BusinessPropertyDTO retProperty = dtoOf(savedEntity);

		// Events are optional: with no sender configured, the change is still saved and the caches
		// are still cleared.
		if (foundationEventSender != null) {
			foundationEventSender.send(
					FoundationMessage.createMessage(retProperty, "foundation.businessproperty.update", businessId, null),
					"foundation.businessproperty.update");
		}

		cacheService.clearBusinessCache();
		LOGGER.debug("BusinessPropertyServiceImpl-updateBusinessPropertyByName ended : businessId {}", businessId);

		return retProperty;
	}

	/**
	 * Deletes the property by name under businessId. An unknown business and an unknown name raise
	 * separate exceptions. The delete event carries a null payload because only the business id is
	 * known afterwards.
	 */
	@Override
	@Caching(evict = { @CacheEvict(value = "businessCache", key = "#businessId") })
	@Audit
	public void deleteBusinessPropertyByName(@AuditField(field = "businessId") long businessId,
			@AuditField(field = "businessPropertyName") String name) {
		LOGGER.debug("BusinessPropertyServiceImpl-deleteBusinessPropertyByName started : businessId {}", businessId);
		boolean exist = businessRepository.existsById(businessId);
		if (!exist) {
			throw new BusinessNotFoundException();
		}

		final int count = propertyRepository.deleteByName(businessId, name);
		// A zero count means no row with that name existed for this business, which is reported as
		// not found rather than treated as success.
		if (count == 0) {
			throw new BusinessPropertyNotFoundException();
		}

		if (foundationEventSender != null) {
			foundationEventSender.send(
					FoundationMessage.createMessage(null, "foundation.businessproperty.delete", businessId, null),
					"foundation.businessproperty.delete");
		}

		cacheService.clearBusinessCache();
		LOGGER.debug("BusinessPropertyServiceImpl-deleteBusinessPropertyByName ended : businessId {}", businessId);
	}

	/**
	 * Read-only lookup: it checks that the business exists, then returns the property mapped to a
	 * DTO.
	 */
	@Override
	@Audit
	public BusinessPropertyDTO getBusinessPropertyByName(@AuditField(field = "businessId") long businessId,
			@AuditField(field = "businessPropertyName") String name) {
		LOGGER.debug("BusinessPropertyServiceImpl-getBusinessPropertyByName started : businessId {}", businessId);
		boolean exist = businessRepository.existsById(businessId);
		if (!exist) {
			throw new BusinessNotFoundException();
		}

		final BusinessProperty property = findByBusinessIdAndName(businessId, name);
		LOGGER.debug("BusinessPropertyServiceImpl-getBusinessPropertyByName ended : businessId {}", businessId);

		return dtoOf(property);
	}

	/**
	 * Looks up by the composite key of business id and name and throws
	 * BusinessPropertyNotFoundException when nothing is found, so it never returns null. It does
	 * not check that the business itself exists; callers do that first.
	 */
	public BusinessProperty findByBusinessIdAndName(long businessId, String name) {
		LOGGER.debug("BusinessPropertyServiceImpl-findByBusinessIdAndName started : businessId {}", businessId);
		BusinessPropertyIdentity businessPropertyId = new BusinessPropertyIdentity(businessId, name);
		final Optional<BusinessProperty> optional = propertyRepository.findById(businessPropertyId);
		if (!optional.isPresent()) {
			throw new BusinessPropertyNotFoundException();
		}
		LOGGER.debug("BusinessPropertyServiceImpl-findByBusinessIdAndName ended : businessId {}", businessId);

		return optional.get();
	}

	/**
	 * Converts the repository page with the inherited getSKPage, then copies its content and
	 * paging info into a BusinessPropertyPage, the type the listing cache stores and reads back.
	 */
	private BusinessPropertyPage getBusinessPropertyPage(Page<BusinessProperty> page) {
		LOGGER.debug("BusinessPropertyServiceImpl-getBusinessPropertyPage started");
		SKPage<BusinessPropertyDTO> thePage = getSKPage(page);
		BusinessPropertyPage businessPropertyPage = new BusinessPropertyPage();
		businessPropertyPage.setContent(thePage.getContent());
		businessPropertyPage.setPageableInfo(thePage.getPageableInfo());
		LOGGER.debug("BusinessPropertyServiceImpl-getBusinessPropertyPage ended");
		return businessPropertyPage;
	}
}
