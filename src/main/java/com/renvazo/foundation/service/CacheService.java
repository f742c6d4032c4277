/*
 * Declares access to named caches: typed and untyped get, put by cache name and key, clearing
 * caches by name, and dedicated clears for the store, business and instance-property caches.
 */
package com.renvazo.foundation.service;

public interface CacheService {
	
	public Object clearCaches(String cacheName);
	
	public void clearCacheByName();
	
	public <T> T get(String cacheName, String key, Class<T> type); 
	
	public Object get(String cacheName, String key);
	
	public void put(String cacheName, String key, Object object);
	
	public void clearStoreCache();
	
	public void clearBusinessCache();
	
	public void clearInstancePropertyCache();


}
