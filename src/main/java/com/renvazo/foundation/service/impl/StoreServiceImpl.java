/*
 * Implements the store service: creating, replacing and reading stores, and listing them either
 * through a filtered, paged repository query or through a collection and service-name lookup.
 * Writes map the incoming DTO to a Store entity, stamp the current user, set child identities and
 * the default locale, save, then attach associations and return a DTO tagged with an event name.
 * Reads use the "storeCache" and "storeAllCache" entries of the cache service. Single-store reads
 * hand callers without the listed roles a copy for a further role check. Repository, cache,
 * business and auth helpers are inherited from the base classes.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.entity.StoreLocale;
import com.renvazo.foundation.exception.StoreNotFoundException;
import com.renvazo.foundation.infra.EnvironmentProperties;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.model.page.StorePage;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.search.StoreSearchChildEntityHandler;
import com.renvazo.foundation.service.StoreService;
import com.renvazo.foundation.service.StoreServicePropertyService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CachePut;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StoreServiceImpl extends StoreServiceImplExtension implements StoreService {

	private static final Logger LOGGER = LoggerFactory.getLogger(StoreServiceImpl.class);

	@Autowired
	private StoreSearchChildEntityHandler storeSearchChildEntityHandler;

	@Autowired
	private StoreServicePropertyService storeServicePropertyService;

	/**
	 * The StoreService bean injected into its own implementation; getAllStores and getStore route
	 * some lookups through it rather than through this.
	 */
	@Autowired
	private StoreService storeservice;


	/**
	 * The returned DTO is put into "storeCache" under its id after the method returns, so the put
	 * happens after the clearStoreCache call at the end of the body; a null result is not cached.
	 */
	@CachePut(value = "storeCache", key = "#result.id.toString()", unless = "#result == null")
	@Override
	@Audit
	public StoreDTO createStore(@AuditField(field = "store") StoreDTO storeDTO) {
		LOGGER.debug("StoreServiceImpl-createStore started");
		// The business is checked and loaded before any mapping, and that Business is used both to
		// validate and to create the associations.
		businessService.existsById(storeDTO.getBusinessId());
		Business business = businessService.findBusinessById(storeDTO.getBusinessId());
		// Stamping is done on the DTO before mapping, so the creator id reaches the store, its
		// associations and its service properties in the entity.
		updateCreatedBy(storeDTO, getUserId());
		Store store = map(storeDTO, Store.class);
		// Property identity is set before association validation and child identity after it;
		// replaceStore keeps the same order.
		store.setStorePropertyIdenty();
		validateAssociations(store, business);
		store.setStoreChildIdenty();
		Set<StoreLocale> locales = store.getStoreLocales();
		String defaultLocale = store.getDefaultLocale();
		Set<String> toRets = store.getLocales();
		// Adds a StoreLocale for the default locale when the store's locale names are null or lack
		// it.
		StoreServiceImplUtil.setDefaultLocale(store, locales, defaultLocale, toRets);
		Store createdStore = storeRepository.save(store);
		// Called on the saved entity before mapping, as on the other load paths in these files.
		createdStore.getStoreChildIdenty();
		// Associations are created only after the save, with the saved store passed in; a null
		// association list skips this step.
		if (storeDTO.getAssociations() != null) {
			createdStore.setAssociations(createAssociations(mapList(storeDTO.getAssociations(), StoreAssociation.class),
					createdStore, business));
		}
		StoreDTO retStore = map(createdStore, StoreDTO.class);
		setEvents(retStore, "foundation.store.create");
		LOGGER.debug("StoreServiceImpl-createStore ended");
		cacheService.clearStoreCache();
		return retStore;
	}


	/**
	 * Caching in "storeAllCache" applies only on the query path when no auth-based store id set
	 * limits the result.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public SKPage<StoreDTO> getAllStores(long businessId, long collectionId, String serviceName,
			FilterRequestParam filter) {
		LOGGER.debug("StoreServiceImpl-getAllStores started : businessId {}", businessId);
		StorePage page = null;
		// Either a positive collectionId or a non-null serviceName selects the collection path;
		// checkCollectionId then demands both, so collectionId 3 with a null serviceName ends in
		// StoreNotFoundException.
		boolean byCollection = collectionId > 0 || serviceName != null;
		// The id set is looked up only on the query path; when it is non-null the result depends
		// on the caller, so no cache key is made.
		Set<Long> storeIdSet = byCollection ? null : GetAllStoresUtil.findAllStoreIdsByAuth(businessId, authTokenHandler, storeservice);
		String key = byCollection || storeIdSet != null ? null : filter.getCacheKeyById(businessId);
		if (key != null) {
			page = cacheService.get("storeAllCache", key, StorePage.class);
		}
		// A cache hit returns before the sort-field check and the business lookup below run.
		if (page != null) {
			return page;
		}
		// Sort fields not valid for Store are rejected with 400 and code FND-1201 before any
		// query.
		if (EnvironmentProperties.isInvalidateSortField(filter.getSort(), Store.class)) {
			throw new ECommerceException("FND-1201", "Invalid request.", null, HttpStatus.SC_BAD_REQUEST);
		}
		businessService.getBusiness(businessId);
		SKPage<StoreDTO> skpage;
		if (byCollection) {
			page = checkCollectionId(businessId, collectionId, serviceName, filter);
		} else {
			// Folds the business id and the allowed store ids into the filter and returns the
			// search string used when the filter has a search term.
			String search = FilterUtil.setStoreFilterValueWithStoreId(businessId, filter, null, storeIdSet);

			try {

				// Without a search term the filter's own predicate drives the query; with one, the
				// search string built above is passed to the search handler to build the
				// specification.
				if (filter.getSearch() == null) {
					skpage = (SKPage<StoreDTO>) findAll(storeRepository, filter.getPredicate(Store.class),
							filter.getPageable());
				} else {
					skpage = (SKPage<StoreDTO>) findAll(storeRepository,
							StoreSearchChildEntityHandler.storeSpecificationWithSearch(search, storeSearchChildEntityHandler),
							filter.getPageable());
				}
			} catch (RuntimeException e) {
				throw new ECommerceException("FND-1201", "Invalid request.", e, HttpStatus.SC_BAD_REQUEST);
			}
			// A StorePage is the type both stored in and read back from the cache.
			page = new StorePage();
			page.setContent(skpage.getContent());
			page.setPageableInfo(skpage.getPageableInfo());
			if (key != null) {
				cacheService.put("storeAllCache", key, page);
			}
		}
		LOGGER.debug("StoreServiceImpl-getAllStores ended : businessId {}", businessId);
		return page;
	}

	/**
	 * Wraps getAllStores for the HTTP layer: the body is the page content and the x-total-count
	 * header carries the total count from the page info. The status starts at 400 and is set to
	 * 200 once body and header are filled.
	 */
	@Override
	@Audit
	public Response<List<StoreDTO>> getStores(
			@AuditField(field = "businessId") long businessId,
			@IgnoreAudit long collectionId,
			@IgnoreAudit  String serviceName,
			@IgnoreAudit FilterRequestParam filter) {
		LOGGER.debug("StoreServiceImpl-getStores started : businessId {}", businessId);
		SKPage<StoreDTO> page = getAllStores(businessId, collectionId, serviceName, filter);
		Response<List<StoreDTO>> response = new Response<>(HttpStatus.SC_BAD_REQUEST);
		response.setBody(page.getContent());
		Map<String, String> headers = new HashMap<>();
		headers.put("x-total-count", String.valueOf(page.getPageableInfo().getTotalCount()));
		response.setHeaders(headers);
        response.setStatus(HttpStatus.SC_OK);
		LOGGER.debug("StoreServiceImpl-getStores ended : businessId {}", businessId);
		return response;
	}

	/**
	 * Runs getStoreChildIdenty on each store of the repository page before the base class converts
	 * the page.
	 */
	@Override
	public SKPage<StoreDTO> getSKPage(Page<Store> page) {
		LOGGER.debug("StoreServiceImpl-getSKPage started");
		List<Store> stores = page.getContent();
		for (Store store : stores) {
			store.getStoreChildIdenty();
		}
		LOGGER.debug("StoreServiceImpl-getSKPage ended");
		return super.getSKPage(page);
	}

	/**
	 * Collection path of getAllStores: collectionId > 0 and a non-null serviceName must come
	 * together, or StoreNotFoundException is thrown. The full list of matching stores becomes the
	 * content and its size feeds both size arguments of the pageable info, e.g. 7 stores pass 7
	 * twice.
	 */
	private StorePage checkCollectionId(long businessId, long collectionId, String serviceName, FilterRequestParam filter) {
		LOGGER.debug("StoreServiceImpl-checkCollectionId started : businessId {}", businessId);
		if ((collectionId > 0 && serviceName == null) || (collectionId <= 0 && serviceName != null))
			throw new StoreNotFoundException();
		StorePage page = new StorePage();
		List<StoreDTO> content = findStoresByCollectionIdAndSeriviceName(businessId, collectionId, serviceName);
		page.setContent(content);
		page.setPageableInfo(StorePage.createPageableInfo(content.size(), filter, content.size()));
		LOGGER.debug("StoreServiceImpl-checkCollectionId ended : businessId {}", businessId);
		return page;
	}

	/**
	 * Overwrites an existing store with the DTO in one transaction, keeping its business id and
	 * type; an unknown id ends in StoreNotFoundException. With update true the association
	 * jurisdictions and properties are deleted and associations rebuilt from the DTO; with false
	 * the stored associations are reloaded and returned unchanged.
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	@Override
	@Audit
	@CachePut(value = "storeCache", key = "#result.id.toString()", unless = "#result == null")
	public StoreDTO replaceStore(
			@AuditField(field = "storeId") long storeId, 
			@AuditField(field = "store") StoreDTO storeDTO, 
			@IgnoreAudit boolean update 
			) { 

		LOGGER.debug("StoreServiceImpl-replaceStore started : storeId {}", storeId);
		businessService.existsById(storeDTO.getBusinessId());
		// The DTO is stamped with the updating user before mapping, so the stamp reaches the
		// entity and its associations.
		updateUpatedBy(storeDTO, getUserId());
		Store store = map(storeDTO, Store.class);
		Business business = businessService.findBusinessById(store.getBusinessId());
		Optional<Store> optionalStore = storeRepository.findById(storeId);
		if (optionalStore.isPresent()) {
			// Deletes association children only when update is true, and does so before the checks
			// below.
			clearAssociations(storeId, update);
			// Setting the path id makes the save overwrite the existing row, whatever id the DTO
			// carried.
			store.setId(storeId);
			// Business id and store type must match the stored entity; a change is refused with
			// 403 and code FND-3002 or FND-3003.
			if (store.getBusinessId() != optionalStore.get().getBusinessId()) {
				throw new ECommerceException("FND-3002", "Can not change the property business id.", null, HttpStatus.SC_FORBIDDEN);
			}
			if (store.getType() != optionalStore.get().getType()) {
				throw new ECommerceException("FND-3003", "Can not change the property store type.", null, HttpStatus.SC_FORBIDDEN);
			}

			// A null property list is replaced by an empty one before property identity is set.
			if (store.getProperties() == null) {
				store.setProperties(new ArrayList<>());
			}
			store.setStorePropertyIdenty();
			validateAssociations(store, business);
			store.setStoreChildIdenty();
			StoreServiceImplUtil.setDefaultLocale(store, store.getStoreLocales(), store.getDefaultLocale(), store.getLocales());
			Store updateStore = storeRepository.save(store);
			updateStore.getStoreChildIdenty();
			  
			// update true rebuilds associations from the mapped request; false reads the current
			// ones back by store id.
			if (update) {
				updateStore.setAssociations(updateAssociations(store.getAssociations(), updateStore, business)); 
			} else {
				updateStore.setAssociations(findStoreAssociationsByStoreId(storeId));
			}

			StoreDTO retStore = map(updateStore, StoreDTO.class);
			setEvents(retStore, "foundation.store.update");
			LOGGER.debug("StoreServiceImpl-replaceStore ended : storeId {}", storeId);
			return retStore;
		}

		throw new StoreNotFoundException();
	}

	/**
	 * With update false nothing is deleted; with true, jurisdictions are removed before
	 * association properties.
	 */
	private void clearAssociations(long storeId, boolean update) {
		LOGGER.debug("StoreServiceImpl-clearAssociations started : storeId {}", storeId);
		if (update) {
			storeAssociationJurisdictionRepository.deleteAllJurisdictionByStoreId(storeId);
			storeAssociationPropertyRepository.deleteAllByStoreId(storeId); 
		}
		LOGGER.debug("StoreServiceImpl-clearAssociations ended : storeId {}", storeId);
	}



	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	@Override
	@CachePut(value = "storeCache", key = "#result.id.toString()", unless = "#result == null")
	public StoreDTO updateStore(long storeId, StoreDTO storeDTO) {
		LOGGER.debug("StoreServiceImpl-updateStore started : storeId {}", storeId);
		StoreDTO retStore = replaceStore(storeId, storeDTO, false);
		LOGGER.debug("StoreServiceImpl-updateStore ended : storeId {}", storeId);
		return retStore;
	}

	/**
	 * Stamps userId as creator on the store DTO, each of its associations (a null list is ignored)
	 * and its service properties.
	 */
	public void updateCreatedBy(StoreDTO storeDTO, String userId) {
		LOGGER.debug("StoreServiceImpl-updateCreatedBy started");
		storeDTO.setCreatedBy(userId);
		updateCreatedBy(storeDTO.getAssociations(), userId);
		storeServicePropertyService.updateCreatedBy(storeDTO.getStoreServiceProperties(), userId);
		LOGGER.debug("StoreServiceImpl-updateCreatedBy ended");
	}

	/**
	 * Same stamping as updateCreatedBy but for the updater; replaceStore calls it before mapping.
	 */
	public void updateUpatedBy(StoreDTO storeDTO, String userId) {
		LOGGER.debug("StoreServiceImpl-updateUpatedBy started");
		storeDTO.setUpdatedBy(userId);
		updateUpdatedBy(storeDTO.getAssociations(), userId);
		storeServicePropertyService.updateUpdatedBy(storeDTO.getStoreServiceProperties(), userId);
		LOGGER.debug("StoreServiceImpl-updateUpatedBy ended");
	}


	/**
	 * A business id of 0 from the injected StoreService means no store and throws
	 * StoreNotFoundException. Otherwise the DTO comes from "storeCache" keyed by the id string, or
	 * on a miss is loaded with its associations and put there; an id with no row leaves the result
	 * null.
	 */
	@Override
	@Audit
	public StoreDTO getStore(@AuditField(field = "storeId") Long storeId,
			@IgnoreAudit String authToken) {
		LOGGER.debug("StoreServiceImpl-getStore started : storeId {}", storeId);

		Long businessId = storeservice.getBusinessIdByStoreId(storeId);
		if (businessId == 0L)
			throw new StoreNotFoundException();

		StoreDTO storeDTO = cacheService.get("storeCache", storeId.toString(), StoreDTO.class);
		Store store = null;

		if (storeDTO == null) {
			Optional<Store> optionalStore = storeRepository.findById(storeId);
			if (optionalStore.isPresent()) {
				store = optionalStore.get();
				store.getStoreChildIdenty();
				store.setAssociations(findStoreAssociationsByStoreId(store.getId()));
				storeDTO = map(store, StoreDTO.class);
				cacheService.put("storeCache", storeId.toString(), storeDTO);
			} 
		}

		// A null DTO skips the role check and null is returned.
		if (storeDTO != null) {
			String[] roleNames = { "ROLE_BUSINESS_VIEWER", "ROLE_BUSINESS_EDITOR",
					"ROLE_STORE_EDITOR", "ROLE_STORE_VIEWER" };

			if (!validateRole(authToken, businessId, roleNames)) {
				StoreDTO cached = storeDTO;
				storeDTO = new StoreDTO(); // the restricted view is not written into the cached store
				// copyProperties copies references, so nested collections are shared between the
				// cached DTO and the copy.
				BeanUtils.copyProperties(cached, storeDTO);
				GetAllStoresUtil.validateRolesAndPrivileges(storeId, authToken, storeDTO, authTokenHandler, storeservice);
			}
		}
		LOGGER.debug("StoreServiceImpl-getStore ended from cache : storeId {}", storeId);
		return storeDTO;
	}

	/**
	 * A null or empty token passes without further checks; otherwise the caller must be super
	 * admin, admin of this business, or hold one of roleNames.
	 */
	private boolean validateRole(String authToken, Long businessId, String[] roleNames) {
		boolean validAuthToken = authToken == null || authToken.isEmpty(); 
		return validAuthToken || authTokenHandler.isSuperAdmin() || authTokenHandler.isBusinessAdmin(businessId)
				|| authTokenHandler.hasAnyRoles(roleNames);
	}

	/**
	 * Unlike getStore there is no cache or role check, and a missing store throws
	 * StoreNotFoundException instead of returning null.
	 */
	@Override
	public StoreDTO findStoreById(Long id) {
		LOGGER.debug("StoreServiceImpl-findStoreById started : businessId {}", id);
		Optional<Store> response = storeRepository.findById(id);
		if (response.isPresent()) {
			LOGGER.debug("StoreServiceImpl-findStoreById ended : businessId {}", id);
			response.get().getStoreChildIdenty();
			return map(response.get(), StoreDTO.class);
		}
		throw new StoreNotFoundException();
	}
}
