/*
 * Serves the read side of store associations and holds the repositories and business service that
 * the write methods in StoreAssociationServiceImpl use. getAssociations builds a search string
 * from the filter and takes a page from the storeAssociationAllCache cache, or queries the
 * repository and caches the result. It then filters a copy by caller privilege and returns the
 * content with a total-count header. getAssociationByName and find look up one association by
 * store id, name and collection id.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.util.StringUtil;
import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.exception.StoreAssociationNotFoundException;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.model.page.StoreAssociationPage;
import com.renvazo.foundation.repository.StoreAssociationJurisdictionRepository;
import com.renvazo.foundation.repository.StoreAssociationPropertyRepository;
import com.renvazo.foundation.repository.StoreAssociationRepository;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.search.SearchSpecification;
import com.renvazo.foundation.service.BusinessService;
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
import org.springframework.data.jpa.domain.Specification;

public class StoreAssociationServiceImplExtension extends AbstractBaseService<StoreAssociation, StoreAssociationDTO> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(StoreAssociationServiceImplExtension.class);

	@Autowired
	private StoreService storeService;

	/**
	 * Protected, so the subclass's write methods use these repositories and the business service
	 * directly.
	 */
	@Autowired
	protected StoreAssociationRepository storeAssociationRepository;

	@Autowired
	protected StoreAssociationPropertyRepository storeAssociationPropertyRepository;

	@Autowired
	protected StoreAssociationJurisdictionRepository storeAssociationJurisdictionRepository;

	@Autowired
	protected BusinessService businessService;

	/**
	 * Tells the base service which entity and DTO types it handles.
	 */
	public StoreAssociationServiceImplExtension() {

		super(StoreAssociation.class, StoreAssociationDTO.class);
	}

	@Override
	public StoreAssociation saveEntity(StoreAssociation entity) {
		return storeAssociationRepository.save(entity);
	}

	@Audit
	public Response<List<StoreAssociationDTO>> getAssociations(
			@AuditField(field = "storeId") long storeId,
			@IgnoreAudit FilterRequestParam filter) {
		LOGGER.debug(
				"StoreAssociationServiceImplExtension-getAssociations started : storeId {}",
				storeId);
		Page<StoreAssociation> page = null;
		StoreAssociationPage associationPage = null;
		try {
			// The search string from FilterUtil goes into the cache key every time, but it drives
			// the query only when the filter has a search term.
			String search = FilterUtil.setAssociationFilterValue(storeId,
					filter, null);
			// The caller's identity is not part of the key, so every caller shares the same
			// unrestricted cached page, and privilege filtering happens after the cache.
			String cacheKey = getCacheKey(storeId, filter, search);
			associationPage = cacheService.get("storeAssociationAllCache",
					cacheKey, StoreAssociationPage.class);
			if (associationPage == null) {
				// Without a search term, the filter's own predicate and pageable select the rows.
				if (filter.getSearch() == null) {
					page = storeAssociationRepository.findAll(
							filter.getPredicate(StoreAssociation.class),
							filter.getPageable());
				} else {
					Specification<StoreAssociation> specification = new SearchSpecification<StoreAssociation>()
							.getSpecification(search);
					page = storeAssociationRepository.findAll(specification,
							filter.getPageable());
				}
				associationPage = getAssociationPage(page);
				cacheService.put("storeAssociationAllCache", cacheKey,
						associationPage);
			}
		} catch (RuntimeException e) {
			LOGGER.error("Failed to complete the request for find all.", e);
			// Any runtime failure in key building, cache access or the query becomes a 400 with
			// code FND-3301, and the original exception is kept as the cause.
			throw new ECommerceException("FND-3301",
					"Invalid request.", e, HttpStatus.SC_BAD_REQUEST);
		}

        String[] roleNames = { "ROLE_BUSINESS_VIEWER", "ROLE_BUSINESS_EDITOR", "ROLE_STORE_EDITOR", "ROLE_STORE_VIEWER" };
		Long businessId = storeService.findStoreById(storeId).getBusinessId();

		// A super admin, an admin of this store's business, or a holder of any listed role sees
		// the full page; anyone else gets the copy filtered by GetAllAssociationsUtil.
		if (!authTokenHandler.isSuperAdmin() && !authTokenHandler.isBusinessAdmin(businessId)
                                && !authTokenHandler.hasAnyRoles(roleNames)) {
			StoreAssociationPage restricted = new StoreAssociationPage(); // the cached page stays whole
			restricted.setContent(associationPage.getContent());
			restricted.setPageableInfo(associationPage.getPageableInfo());
			associationPage = restricted;
			GetAllAssociationsUtil.checkPrivilegeForAssociations(storeId,
					businessId, associationPage, authTokenHandler, storeService);
		}

		Response<List<StoreAssociationDTO>> toRet = new Response<>(HttpStatus.SC_OK);
		toRet.setBody(associationPage.getContent());
		Map<String, String> headers = new HashMap<>();
		// The count is taken from the page info of whichever page is returned, the cached one or
		// the restricted copy.
		headers.put("x-total-count",
				String.valueOf(associationPage.getPageableInfo()
						.getTotalCount()));
		toRet.setHeaders(headers);
		LOGGER.debug(
				"StoreAssociationServiceImplExtension-getAssociations ended : storeId {}",
				storeId);
		return toRet;
	}

	private static String getCacheKey(long storeId, FilterRequestParam filter,
			String search) {
		// Page number, size, sort, search and raw filters are all in the key, so for store 7, page
		// 0 and page 1 of the same query, or sizes 10 and 20, are cached apart. sort stays null
		// when the pageable has no Sort.
		int pageNumber = filter.getPageable().getPageNumber();
		int size = filter.getPageable().getPageSize();
		String sort = null;
		if (filter.getPageable().getSort() != null) {
			sort = filter.getPageable().getSort().toString();
		}
		return StringUtil.mergeStrings('_', new String[] {
				String.valueOf(storeId), String.valueOf(pageNumber),
				String.valueOf(size), sort, search, filter.getFilters() });
	}

	/**
	 * Converts the repository page through the base getSKPage into the StoreAssociationPage type
	 * that is stored in and read from the cache.
	 */
	private StoreAssociationPage getAssociationPage(
			Page<StoreAssociation> page) {
		LOGGER.debug("StoreAssociationServiceImplExtension-getAssociationPage started");
		SKPage<StoreAssociationDTO> thePage = getSKPage(page);
		StoreAssociationPage associationPage = new StoreAssociationPage();
		associationPage.setContent(thePage.getContent());
		associationPage.setPageableInfo(thePage.getPageableInfo());
		LOGGER.debug("StoreAssociationServiceImplExtension-getAssociationPage ended");
		return associationPage;
	}

	@Audit
	public Response<StoreAssociationDTO> getAssociationByName(
			@AuditField(field = "storeId") long storeId,
			@AuditField(field = "serviceName") String name,
			@AuditField(field = "collectionId") long collectionId) {
		LOGGER.debug(
				"StoreAssociationServiceImplExtension-getAssociationByName started : storeId {}",
				storeId);

		// The returned store is discarded, and the call is made only for its effect before the
		// lookup.
		storeService.findStoreById(storeId);

		Response<StoreAssociationDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		// find returns null rather than an empty Optional when no row matches, which leads to the
		// not-found exception below.
		StoreAssociationDTO association = find(storeId, name, collectionId);
		if (association != null) {
			toRet.setBody(map(association, StoreAssociationDTO.class));
			toRet.setStatus(HttpStatus.SC_OK);
			LOGGER.debug(
					"StoreAssociationServiceImplExtension-getAssociationByName ended : storeId {}",
					storeId);
			return toRet;
		} else {
			throw new StoreAssociationNotFoundException();
		}
	}
	
	/**
	 * Looks up by the same triple that the subclass's update and delete use, returning the mapped
	 * DTO or null when no row exists.
	 */
	public StoreAssociationDTO find(Long storeId, String name, Long collectionId) {
		
		LOGGER.debug("StoreAssociationServiceImplExtension-find started : storeId {}", storeId);
		Optional<StoreAssociation> optionalAssociation = storeAssociationRepository.findByStoreIdAndNameAndCollectionId(storeId, name, collectionId);
		StoreAssociationDTO storeAssociation = null;
		if (optionalAssociation.isPresent()) {
			storeAssociation = map(optionalAssociation.get(), StoreAssociationDTO.class);
		}
		
		LOGGER.debug("StoreAssociationServiceImplExtension-find ended : storeId {}", storeId);
		return storeAssociation;
	}

}
