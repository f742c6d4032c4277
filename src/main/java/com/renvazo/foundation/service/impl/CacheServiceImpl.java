/*
 * Wraps the Spring CacheManager to look up named caches and to clear, read or write them. Fixed
 * groups of names are cleared together: clearCacheByName covers ten caches, while clearStoreCache
 * and clearBusinessCache each cover a subset. get and put do nothing when no cache exists under
 * the name. clearCaches calls clear on the looked-up cache without a null check, so the name must
 * be configured.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.service.CacheService;

import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service
public class CacheServiceImpl implements CacheService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CacheServiceImpl.class);
	
	@Autowired
	private CacheManager cacheManager;

	private Cache getCache(String cacheName) {
		LOGGER.debug("CacheServiceImpl-getCache");
		// May return null for a name the manager does not know, which get and put check for.
		return cacheManager.getCache(cacheName);
	}
	
	@Override
	public Object clearCaches(String cacheName) {
		LOGGER.debug("CacheServiceImpl-clearCaches started");
		Cache redisCache = getCache(cacheName);
		redisCache.clear();
		LOGGER.debug("CacheServiceImpl-clearCaches ended");
		// Returns the cleared Cache instance itself.
		return redisCache;
	}

	@Override
	public void clearCacheByName() {
		LOGGER.debug("CacheServiceImpl-clearCacheByName started");
		// A HashSet gives no fixed clearing order, which is harmless because each clear is
		// independent.
		HashSet<String> cacheNames = new HashSet<>();
		cacheNames.add("businessCache");
		cacheNames.add("businessAllCache");
		cacheNames.add("businessPropertyAllCache");
		cacheNames.add("storeCache");
		cacheNames.add("storeAllCache");
		cacheNames.add("storeAssociationAllCache");
		cacheNames.add("businessInstanceCache");
		cacheNames.add("storeBusinessIdCache");
		cacheNames.add("storePropertyAllCache");
		cacheNames.add("instancePropertyCache");
		
		for (String cacheName : cacheNames) {
			clearCaches(cacheName);
		}
		LOGGER.debug("CacheServiceImpl-clearCacheByName ended");
	}

	@Override
	public <T> T get(String cacheName, String key, Class<T> type) {
		LOGGER.debug("CacheServiceImpl-get started");
		Cache cache = getCache(cacheName);
		if (cache != null) {
			// Returns null on a miss; Cache.get with a type throws IllegalStateException if the
			// stored value is not of that type.
			return cache.get(key, type);
		}
		LOGGER.debug("CacheServiceImpl-get ended");
		return null;
	}

	@Override
	public Object get(String cacheName, String key) {
		// Object.class accepts any stored value, so this form never fails on the stored value's
		// type.
		return get(cacheName, key, Object.class);
	}

	@Override
	public void put(String cacheName, String key, Object value) {
		LOGGER.debug("CacheServiceImpl-put started");
		Cache cache = getCache(cacheName);
		if (cache != null) {
			cache.put(key, value);
		}
		LOGGER.debug("CacheServiceImpl-put ended");
	}

	@Override
	public void clearStoreCache() {
		LOGGER.debug("CacheServiceImpl-clearStoreCache started");
		// Only the store list, association and property caches are cleared; per-store entries in
		// storeCache and storeBusinessIdCache are left.
		clearCaches("storeAllCache");
		clearCaches("storeAssociationAllCache");
		clearCaches("storePropertyAllCache");
		LOGGER.debug("CacheServiceImpl-clearStoreCache ended");
	}

	@Override
	public void clearBusinessCache() {
		LOGGER.debug("CacheServiceImpl-clearBusinessCache started");
		// businessCache is not cleared here; single entries are evicted per id, as in
		// updateBusiness.
		clearCaches("businessAllCache");
		clearCaches("businessPropertyAllCache");
		LOGGER.debug("CacheServiceImpl-clearBusinessCache ended");
	}

	@Override
	public void clearInstancePropertyCache() {
		LOGGER.debug("CacheServiceImpl-clearBusinessCache started");
		clearCaches("instancePropertyCache");
		LOGGER.debug("CacheServiceImpl-clearBusinessCache ended");

	}

}
