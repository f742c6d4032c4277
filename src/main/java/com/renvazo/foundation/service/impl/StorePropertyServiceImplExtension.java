/*
 * Supplies the read side for store properties and is the base that StorePropertyServiceImpl
 * extends. It holds the property repository and store service and registers the entity and DTO
 * types with AbstractBaseService. It offers lookup of one property by name and a paged, filtered
 * listing. The listing is cached per filter and store; only on a cache miss does it check the
 * store, query the repository and store the converted page.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.foundation.dto.StorePropertyDTO;
import com.renvazo.foundation.entity.StoreProperty;
import com.renvazo.foundation.exception.StorePropertyNotFoundException;
import com.renvazo.foundation.infra.EnvironmentProperties;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.model.page.StorePropertyPage;
import com.renvazo.foundation.repository.StorePropertyRepository;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.search.SearchSpecification;
import com.renvazo.foundation.service.StoreService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public class StorePropertyServiceImplExtension extends AbstractBaseService<StoreProperty, StorePropertyDTO> {

	private static final Logger LOGGER = LoggerFactory.getLogger(StorePropertyServiceImplExtension.class);

	@Autowired
	protected StorePropertyRepository storePropertyRepository;

	@Autowired
	private StoreService storeService;

	public StorePropertyServiceImplExtension() {
		// Registers StoreProperty and StorePropertyDTO as the entity and DTO types with the base
		// class.
		super(StoreProperty.class, StorePropertyDTO.class);
	}

	@Override
	public StoreProperty saveEntity(final StoreProperty entity) {
		return storePropertyRepository.save(entity);

	}

	@Audit
	public Response<StorePropertyDTO> getStorePropertyByName(@AuditField(field = "storeId") long storeId,
			@AuditField(field = "storeAssociationPropertyName") String propertyName) {
		LOGGER.debug("StorePropertyServiceImplExtension-getStorePropertyByName started : storeId {}", storeId);
		// The store is checked before the property lookup; the returned store is discarded.
		storeService.findStoreById(storeId);
		Response<StorePropertyDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<StoreProperty> propertyOptional = storePropertyRepository.findByStoreIdAndName(storeId, propertyName);
		if (propertyOptional.isPresent()) {
			StoreProperty property = propertyOptional.get();
			toRet.setBody(map(property, StorePropertyDTO.class));
			toRet.setStatus(HttpStatus.SC_OK);
			LOGGER.debug("StorePropertyServiceImplExtension-getStorePropertyByName ended : storeId {}", storeId);
			return toRet;
		} else {
			throw new StorePropertyNotFoundException();
		}
	}

	@Audit
	public Response<List<StorePropertyDTO>> getStoreProperties(@IgnoreAudit FilterRequestParam filter,
			@AuditField(field = "storeId") long storeId) throws ReflectiveOperationException {
		LOGGER.debug("StorePropertyServiceImplExtension-getStoreProperties started : storeId {}", storeId);
		String cacheKey = filter.getCacheKeyById(storeId);
		StorePropertyPage storePropertyPage = null;
		// A null key means this filter is not cached, so the result is neither read from nor
		// written to the cache.
		if (cacheKey != null) {
			storePropertyPage = cacheService.get("storePropertyAllCache", cacheKey, StorePropertyPage.class);
		}
		// On a cache hit the store check, sort validation and query are all skipped.
		if (storePropertyPage == null) {
			storeService.findStoreById(storeId);
			Response<List<StorePropertyDTO>> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
			// An unknown sort field ends the call with a not-found response that has no body and
			// no total-count header.
			if (EnvironmentProperties.isInvalidateSortField(filter.getSort(), StoreProperty.class))
				return toRet;
			Page<StoreProperty> page = null;
			try {
				if (filter.getFilters() == null) {

					// Free-text search is combined with an equality on the store id, so only this
					// store's properties can match.
					Specification<StoreProperty> specification = new SearchSpecification<StoreProperty>()
							.getSpecification(filter.getSearch())
							.and((root, query, builder) -> builder.equal(root.get("storeId").get("id"), storeId));
					// The filter's page is 1-based and PageRequest is 0-based: page 1 with size 20
					// asks for the first 20 rows.
					Pageable pageable = PageRequest.of(filter.getPage() - 1, filter.getSize(), filter.getSort());

					page = storePropertyRepository.findAll(specification, pageable);
				} else {
					// The caller's filter is wrapped in parentheses and ANDed with the store id;
					// for example, filters name = "x" for store 7 become (name = "x")AND
					// storeId.id = "7". The parentheses keep an OR in the caller's filter from
					// escaping the store restriction. This rewrites the filter object itself.
					filter.setFilters("(" + filter.getFilters() + ")" + "AND" + " storeId.id" + " = " + "\"" + storeId
							+ "\"");
					page = storePropertyRepository.findAll(filter.getPredicate(StoreProperty.class),
							filter.getPageable());
				}
			} catch (RuntimeException e) {
				// Any runtime failure while building the query or reading the page is reported as
				// a bad request with code FND-1201.
				LOGGER.error("Failed to complete the request for find all.", e);
				throw new ECommerceException("FND-1201", "Invalid request.", e, HttpStatus.SC_BAD_REQUEST);
			}
			storePropertyPage = getStorePropertyPage(page);
			if (cacheKey != null) {
				cacheService.put("storePropertyAllCache", cacheKey, storePropertyPage);
			}
		}
		Response<List<StorePropertyDTO>> toRet = new Response<>(HttpStatus.SC_OK);
		toRet.setBody(storePropertyPage.getContent());
		Map<String, String> headers = new HashMap<>();
		headers.put("x-total-count", String.valueOf(storePropertyPage.getPageableInfo().getTotalCount()));
		toRet.setHeaders(headers);
		LOGGER.debug("StorePropertyServiceImplExtension-getStoreProperties ended : storeId {}", storeId);
		return toRet;
	}

	/**
	 * Copies the content and paging info of the base class's page wrapper into a
	 * StorePropertyPage, the type written to and read from the property cache.
	 */
	private StorePropertyPage getStorePropertyPage(final Page<StoreProperty> page) {
		LOGGER.debug("StorePropertyServiceImplExtension-getStorePropertyPage started");
		SKPage<StorePropertyDTO> thePage = getSKPage(page);
		StorePropertyPage storePropertyPage = new StorePropertyPage();
		storePropertyPage.setContent(thePage.getContent());
		storePropertyPage.setPageableInfo(thePage.getPageableInfo());
		LOGGER.debug("StorePropertyServiceImplExtension-getStorePropertyPage ended");
		return storePropertyPage;
	}

}
