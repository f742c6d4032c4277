/*
 * Reads, lists and updates business records, mapping between the Business entity and BusinessDTO
 * through the base service. An update stamps the updater on the business and its properties and
 * saves the record. It then publishes an update event when a sender is wired and clears the
 * business list caches. Listing runs getBusinesses into getAllBusinesses. For callers who are not
 * super-admins, that path narrows the query to their accessible businesses and rechecks view
 * privilege on the results. Only super-admin list results are cached, keyed by the filter's cache
 * key. Single lookups are cached by id and throw BusinessNotFoundException when no row exists.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.foundation.dto.BusinessDTO;
import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.BusinessNotFoundException;
import com.renvazo.foundation.helper.BusinessUtil;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.model.page.BusinessPage;
import com.renvazo.foundation.repository.BusinessRepository;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.search.SearchSpecification;
import com.renvazo.foundation.service.BusinessPropertyService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessServiceImplExtension extends AbstractBaseService<Business, BusinessDTO> {

	private static final Logger LOGGER = LoggerFactory.getLogger(BusinessServiceImplExtension.class);

	@Autowired
	protected BusinessRepository businessRepository;		

	@Autowired
	private BusinessPropertyService  propertyService;
	
	private static final String STR_ACCESS_DENIED = "Access Denied"; 

	public BusinessServiceImplExtension() {
		super(Business.class, BusinessDTO.class);
	}

	/**
	 * Evicts only this id's businessCache entry; the list caches are cleared through
	 * clearBusinessCache after the save, so both single and list lookups reload afterwards.
	 */
	@Caching(evict = @CacheEvict(value = "businessCache", key = "#id"))
	@Transactional(propagation = Propagation.REQUIRED)
	public BusinessDTO updateBusiness(long id, BusinessDTO business) {

		LOGGER.debug("BusinessServiceImplExtension-updateBusiness started : businessId {}", id);
		// The updater is stamped on the business and on its properties before saving, and the path
		// id overwrites any id in the body so the save targets this record.
		updateUpdatedBy(business, this.getUserId());
		business.setId(id);
		BusinessDTO retBusiness = save(business);

		// The event is skipped when no sender is wired; the message carries the saved DTO and the
		// business id under the same topic name.
		if(foundationEventSender != null)
			foundationEventSender.send(FoundationMessage.createMessage(retBusiness, "foundation.business.update", business.getId(), null),
					"foundation.business.update");
			
		cacheService.clearBusinessCache();
		LOGGER.debug("BusinessServiceImplExtension-updateBusiness ended : businessId {}", id);
		return retBusiness;
	}

	@Override
	public Business saveEntity(Business business) {
		return businessRepository.save(business);
	}  
	
	public Response<List<BusinessDTO>> getBusinesses(FilterRequestParam filter) {
		LOGGER.debug("BusinessServiceImplExtension-getBusinesses started");
		try {

			SKPage<BusinessDTO> page = getAllBusinesses(filter);
			// The response starts as 400 and switches to 200 only after the body and headers are
			// filled in.
			Response<List<BusinessDTO>> toRet = new Response<>(HttpStatus.SC_BAD_REQUEST);
			toRet.setBody(page.getContent());
			Map<String, String> headers = new HashMap<>();
			// x-total-count is the total match count across all pages, not the size of this page.
			headers.put("x-total-count", String.valueOf(page.getPageableInfo().getTotalCount()));
			toRet.setHeaders(headers);
			toRet.setStatus(HttpStatus.SC_OK);
			LOGGER.debug("BusinessServiceImplExtension-getBusinesses ended");
			return toRet;
		} catch (AccessDeniedException e) {
			throw new AccessDeniedException(STR_ACCESS_DENIED, e);
		} catch (RuntimeException e) {
			LOGGER.error("Failed to complete the request for find all.", e);
			throw new ECommerceException("FND-1201", "Invalid request.", e, HttpStatus.SC_BAD_REQUEST);
		}
	}

	/**
	 * Mutates the filter in place, ANDing an "id IN" clause over the caller's accessible
	 * businesses; a caller with a null or empty set gets AccessDeniedException instead.
	 */
	public  void setFilter(FilterRequestParam filter) {
		LOGGER.debug("BusinessServiceImplExtension-setFilter started");
		Set<Long> businessIds = authTokenHandler.getAccessibleBusiness();

		if (businessIds != null && !businessIds.isEmpty()) {
			// Restrict the filter to the businesses the caller may access
			StringBuilder ids = new StringBuilder("");
			int count = 0;
			// Joins ids with "||" and adds no separator after the last one; for example, ids {3,
			// 7} give "3||7", in the set's iteration order.
			for(int i=0 ; i< businessIds.size() ; i++ ) {
				ids.append(businessIds.toArray()[i]);
				if(count != (businessIds.size()-1)) {
				ids.append("||");
				}
				count++;
			}

			String search = filter.getFilters();

			// The existing expression is wrapped in parentheses so its own ORs cannot escape the
			// restriction; "name = \"x\"" becomes "(name = \"x\") AND ( id IN \"3||7\" )".
			if (search != null) {
				search = "(" + search + ") AND ( id IN \"" + ids + "\" )";
			} else {
				search = "id IN \"" + ids + "\"";
			}
			filter.setFilters(search);
			LOGGER.debug("BusinessServiceImplExtension-setFilter ended");
		} else {
			throw new AccessDeniedException(STR_ACCESS_DENIED);
		}
	}
	
	/**
	 * Caches the DTO under the id unless the result is null; the audit records the id as
	 * businessId.
	 */
	@Cacheable(value = "businessCache", key="#id", unless = "#result == null")
	@Audit
	public BusinessDTO getBusiness(@AuditField(field = "businessId") long id) {
		LOGGER.debug("BusinessServiceImplExtension-getBusiness : businessId {}", id);
		return find(id);
	}
	
	/**
	 * A missing id surfaces as BusinessNotFoundException from findBusinessById, not as null.
	 */
	public BusinessDTO find(Long id) {
		LOGGER.debug("BusinessServiceImplExtension-find");
		return map(findBusinessById(id), BusinessDTO.class);
	}
	
	public void updateCreatedBy(BusinessDTO business, String userId) {
		LOGGER.debug("BusinessServiceImplExtension-updateCreatedBy started");
		business.setCreatedBy(userId);
		propertyService.updateCreatedBy(business.getProperties(), userId);
		LOGGER.debug("BusinessServiceImplExtension-updateCreatedBy ended");
	}
	
	public void updateUpdatedBy(BusinessDTO business, String userId) {
		LOGGER.debug("BusinessServiceImplExtension-updateUpdatedBy started");
		business.setUpdatedBy(userId);
		propertyService.updateUpdatedBy(business.getProperties(), userId);
		LOGGER.debug("BusinessServiceImplExtension-updateUpdatedBy ended");
	}
	public SKPage<BusinessDTO> getAllBusinesses(FilterRequestParam filter) {
		LOGGER.debug("BusinessServiceImplExtension-getAllBusinesses started");
		String key = filter.getCacheKey();
		BusinessPage page = null;
		// Cache reads and writes happen only for super-admins with a cache key, because other
		// callers' results depend on their own accessible businesses.
		if (key != null && authTokenHandler.isSuperAdmin()) {
			page = cacheService.get("businessAllCache", key, BusinessPage.class);
		}

		if (page != null) {
			return page;
		}
		SKPage<BusinessDTO> skpage;
		// On the free-text path, BusinessUtil rewrites the search for restricted callers before it
		// becomes a SearchSpecification; the filter expression is not used here.
		if (filter.getSearch() != null && !filter.getSearch().isEmpty()) {
			String search = filter.getSearch();
			if (!authTokenHandler.isSuperAdmin()) {
				search = BusinessUtil.getUpdatedSearchTextWithAccessibleBusiness(authTokenHandler, search);
			}
			Specification<Business> specification = new SearchSpecification<Business>().getSpecification(search);
			skpage = findAll(businessRepository,specification, filter.getPageable());
		} else {
			// On the filter-expression path, setFilter adds the id restriction and throws when the
			// caller has no accessible businesses.
			if (!authTokenHandler.isSuperAdmin()) {
				setFilter(filter);
			}
			skpage = findAll(businessRepository,filter.getPredicate(Business.class), filter.getPageable());
		}
		// Even after narrowing the query, restricted callers' results are rechecked against the
		// "foundation/view/business" privilege.
		if (!authTokenHandler.isSuperAdmin()) {
			BusinessUtil.reauthorizationWithPrivilege(authTokenHandler, entitiesOf(skpage.getContent()),
					"foundation/view/business");
		}
		// Copied into the concrete BusinessPage so the cached value can be read back by type
		// through cacheService.get.
		page = new BusinessPage();
		page.setContent(skpage.getContent());
		page.setPageableInfo(skpage.getPageableInfo());
		if (key != null && authTokenHandler.isSuperAdmin()) {
			cacheService.put("businessAllCache", key, page);
		}
		LOGGER.debug("BusinessServiceImplExtension-getAllBusinesses ended");
		return page;
	}
	
	public Business findBusinessById(Long id) {
		LOGGER.debug("BusinessServiceImplExtension-findBusinessById started : businessId {}", id);
		// An empty Optional becomes BusinessNotFoundException.
		Optional<Business> response = businessRepository.findById(id);
		if (response.isPresent()) {
			LOGGER.debug("BusinessServiceImplExtension-findBusinessById ended : businessId {}", id);
			return response.get();
		} else {
			throw new BusinessNotFoundException();
		}
	}

	
}
