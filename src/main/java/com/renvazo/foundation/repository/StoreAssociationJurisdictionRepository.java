/*
 * Removes rows from the store_jurisdiction table with native SQL at three scopes: one store, one
 * store and association, or one association across all stores. Each delete runs in its own
 * transaction and returns nothing, so callers get no count of removed rows.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.StoreJurisdiction;
import com.renvazo.foundation.entity.primarykeys.StoreAssociationJurisdictionIdentity;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface StoreAssociationJurisdictionRepository
		extends JpaRepository<StoreJurisdiction, StoreAssociationJurisdictionIdentity>, JpaSpecificationExecutor<StoreJurisdiction> {
	
	/**
	 * Clears every jurisdiction of one store, whatever association it belongs to.
	 */
	@Transactional
	@Modifying
	@Query(value = "DELETE FROM store_jurisdiction WHERE store_id = ?1", nativeQuery = true)
	void deleteAllJurisdictionByStoreId(long storeId);
	
	/**
	 * The second parameter is bound to the numeric association_id column, so rows match on store
	 * and association id.
	 */
	@Transactional
	@Modifying
	@Query(value = "DELETE FROM store_jurisdiction WHERE store_id = ?1 AND association_id = ?2", nativeQuery = true)
	void deleteAllJurisdictionByStoreIdAndAssociationName(long storeId, long associationId);

	/**
	 * Removes the association's jurisdictions in every store, not just one.
	 */
	@Transactional
	@Modifying
	@Query(value = "DELETE FROM store_jurisdiction WHERE association_id = ?1", nativeQuery = true)
	void deleteJurisdictionByAssociationId(long associationId);
}
