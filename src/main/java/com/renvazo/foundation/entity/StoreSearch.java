/*
 * Holds a collection id together with a set of store ids as one serializable value. Both are set
 * only by the constructor, and the set reference is kept as passed in.
 */
package com.renvazo.foundation.entity;

import java.io.Serializable;
import java.util.Set;

public class StoreSearch implements Serializable {
	private static final long serialVersionUID = -4533294134115727555L;
	private long collectionId;
	private Set<Long> storeIds;

	public long getCollectionId() {
		return collectionId;
	}

	public Set<Long> getStoreIds() {
		return storeIds;
	}

	public StoreSearch(long collectionId, Set<Long> storeIds) {
		this.collectionId = collectionId;
		this.storeIds = storeIds;
	}

}
