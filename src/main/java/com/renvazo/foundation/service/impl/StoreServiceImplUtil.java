/*
 * Static and instance helpers for the store services: grouping association store ids by collection
 * into StoreSearch results, ModelMapper conversion, wiring an association's properties and
 * jurisdictions to its store, adding the default locale, and rebuilding one "storeCache" entry
 * from the database. getAssociationsByStoreId and checkServiceaExist are instance methods; the
 * rest are static.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.dto.StoreSearchDTO;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.entity.StoreAssociationProperty;
import com.renvazo.foundation.entity.StoreJurisdiction;
import com.renvazo.foundation.entity.StoreLocale;
import com.renvazo.foundation.entity.StoreSearch;
import com.renvazo.foundation.repository.StoreAssociationRepository;
import com.renvazo.foundation.repository.StoreRepository;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.search.SearchSpecification;
import com.renvazo.foundation.service.CacheService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;

public final class StoreServiceImplUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(StoreServiceImplUtil.class);
	 

	/**
	 * Get-or-create on the map: the first association of a collection creates its set, later ones
	 * add to it, and a store id seen twice for one collection is kept once.
	 */
	public static void setStoreIds(Map<Long, Set<Long>> collectionStoreMap, StoreAssociation ret, long collectionId) {
		LOGGER.debug("StoreServiceImplUtil-setStoreIds started");
		Set<Long> storIds;
		if (collectionStoreMap.containsKey(collectionId)) {
			storIds = collectionStoreMap.get(collectionId);
		} else {
			storIds = new HashSet<>();
			collectionStoreMap.put(collectionId, storIds);
		}
		storIds.add(ret.getStoreId());
		LOGGER.debug("StoreServiceImplUtil-setStoreIds ended");
	}


	/**
	 * Keeps the associations whose store id equals storeId, in input order.
	 */
	public List<StoreAssociation> getAssociationsByStoreId(List<StoreAssociation> associations, Long storeId) {
		LOGGER.debug("StoreServiceImplUtil-getAssociationsByStoreId"); 

		return associations.stream().filter(a -> a.getStoreId() == storeId).collect(Collectors.toList());
	}


	public static void iterateAssociations(List<StoreAssociation> associations, Map<Long, Set<Long>> collectionStoreMap) {
		LOGGER.debug("StoreServiceImplUtil-iterateAssociations started");
		for (StoreAssociation ret : associations) {
			long collectionId = ret.getCollectionId();
			setStoreIds(collectionStoreMap, ret, collectionId);
		}
		LOGGER.debug("StoreServiceImplUtil-iterateAssociations ended");
	}

	/**
	 * Associations (store 5, collection 1), (store 7, collection 1) and (store 5, collection 2)
	 * give {1: {5, 7}, 2: {5}}, so the body holds two StoreSearch entries in HashMap order. A null
	 * list gives an empty body, not null.
	 */
	public static void buildResult(Response<List<StoreSearchDTO>> toRet, List<StoreAssociation> associations) {
		if (associations != null) {
			LOGGER.debug("StoreServiceImplUtil-buildResult started");
			List<StoreSearch> storeSearches = new ArrayList<>();
			Map<Long, Set<Long>> collectionStoreMap = new HashMap<>();
			iterateAssociations(associations, collectionStoreMap);
			for (Map.Entry<Long, Set<Long>> collectionStoreEntry : collectionStoreMap.entrySet()) {
				storeSearches.add(new StoreSearch(collectionStoreEntry.getKey(), collectionStoreEntry.getValue()));
			}
			toRet.setBody(mapList(storeSearches, StoreSearchDTO.class));
		}else {
			toRet.setBody(new ArrayList<>());
		}
		LOGGER.debug("StoreServiceImplUtil-buildResult ended");
	}


	/**
	 * source must not be null; an empty list yields an empty list, and each element is converted
	 * through map.
	 */
	public static <T> List<T> mapList(List<?> source, Class<T> destinationType) {
		LOGGER.debug("StoreServiceImplUtil-mapList started");
		List<T> list = new ArrayList<>();
		source.forEach(s -> list.add(map(s, destinationType)));
		LOGGER.debug("StoreServiceImplUtil-mapList ended");
		return list;
	}

	public static <T> T map(Object source, Class<T> destinationType) {
		LOGGER.debug("StoreServiceImplUtil-map");
		// A new ModelMapper with default settings is built on each call, so no mapping
		// configuration carries over between calls.
		ModelMapper modelMapper = new ModelMapper();
		return modelMapper.map(source, destinationType);
	}


	/**
	 * Links an association and its children to the given store: the association gets the store id;
	 * each property gets the association, its name, the store id and its collection id; each
	 * jurisdiction gets the same except the collection id. Null or empty child lists are skipped.
	 */
	public void checkServiceaExist(Store storeId, StoreAssociation association) {
		LOGGER.debug("StoreServiceImplUtil-checkServiceaExist started");
		association.setStoreId(storeId.getId());
		List<StoreAssociationProperty> assProperties = association.getProperties();
		if (assProperties != null && !assProperties.isEmpty()) {
			for (StoreAssociationProperty assProperty : assProperties) {
				assProperty.setAssociationId(association);
				assProperty.setAssociationName(association.getName());
				assProperty.setStoreId(storeId.getId());
				assProperty.setCollectionId(association.getCollectionId());
			}
		}

		List<StoreJurisdiction> assJuridictions = association.getJurisdiction();
		if (assJuridictions != null && !assJuridictions.isEmpty()) {
			for (StoreJurisdiction assJuridiction : assJuridictions) {
				assJuridiction.setAssociationId(association);
				assJuridiction.setAssociationName(association.getName());
				assJuridiction.setStoreId(storeId.getId());
			}
		}
		LOGGER.debug("StoreServiceImplUtil-checkServiceaExist ended");
	}


	/**
	 * locales must be non-null because a new entry is added to it. When toRets is null, or holds
	 * e.g. {"en", "fr"} with default "de", a StoreLocale for the default is added; with default
	 * "en" nothing is added. The two conditions exclude each other, so at most one entry is added
	 * per call.
	 */
	public static void setDefaultLocale(Store store, Set<StoreLocale> locales, String defaultLocale, Set<String> toRets) {
		LOGGER.debug("StoreServiceImplUtil-setDefaultLocale started");
		if (toRets != null && !toRets.contains(defaultLocale)) {
			StoreLocale ret;
			ret = new StoreLocale();
			ret.setLocale(defaultLocale);
			ret.setStoreId(store);
			locales.add(ret);
		}
		if (toRets == null) {
			StoreLocale ret;
			ret = new StoreLocale();
			ret.setLocale(defaultLocale);
			ret.setStoreId(store);
			locales.add(ret);
		}
		LOGGER.debug("StoreServiceImplUtil-setDefaultLocale ended");
	}


	public static boolean updateStoreCacheById(StoreRepository storeRepository, StoreAssociationRepository storeAssociationRepository, CacheService cacheService, Long storeId) {
		Optional<Store> optionalStore = storeRepository.findById(storeId);
		if (optionalStore.isPresent()) {
			Store store = optionalStore.get();
			store.getStoreChildIdenty();
			Specification<StoreAssociation> spec = new SearchSpecification<StoreAssociation>().getSpecification("storeId:" + storeId);
			store.setAssociations(storeAssociationRepository.findAll(spec));
			StoreDTO storeDTO = map(store, StoreDTO.class);
			cacheService.put("storeCache", String.valueOf(store.getId()), storeDTO);
		}
		return true;
	}


}
