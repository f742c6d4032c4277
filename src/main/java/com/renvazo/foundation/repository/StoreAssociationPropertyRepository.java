/*
 * Reads and deletes StoreAssociationProperty rows. Deletes use native SQL on
 * store_association_property and filter on store_id, association_id, name and collection_id. Reads
 * use JPQL through the associationId relation, matching either the association's name or its id.
 * Several methods overload inherited names (deleteById, findById) with different argument lists,
 * so check the parameter order of each query before calling.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.StoreAssociationProperty;
import com.renvazo.foundation.entity.primarykeys.StoreAssociationPropertyIdentity;

import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface StoreAssociationPropertyRepository extends
		JpaRepository<StoreAssociationProperty, StoreAssociationPropertyIdentity>,
		JpaSpecificationExecutor<StoreAssociationProperty>, QuerydslPredicateExecutor<StoreAssociationProperty> {

	@Transactional
	@Modifying
	@Query(value = "DELETE FROM store_association_property WHERE store_id = ?1", nativeQuery = true)
	void deleteAllByStoreId(long storeId);

	/**
	 * The parameter named associationName is bound to the numeric association_id, and collectionId
	 * narrows the delete to one collection.
	 */
	@Transactional
	@Modifying
	@Query(value = "DELETE FROM store_association_property WHERE store_id = ?1 AND association_id = ?2 and collection_id=?3", nativeQuery = true)
	void deleteAllByStoreIdAndAssociationName(long storeId, long associationName,long collectionId);
	
	/**
	 * An overload of the inherited deleteById with four arguments; the last one, id, is bound to
	 * collection_id.
	 */
	@Transactional
	@Modifying
	@Query(value = "DELETE FROM store_association_property WHERE store_id = ?1 AND association_id = ?2 AND name = ?3 and collection_id =?4", nativeQuery = true)
	void deleteById(long storeId, long associationId, String name, long id);

	/**
	 * Deletes the association's properties in every store and collection.
	 */
	@Transactional
	@Modifying
	@Query(value = "DELETE FROM store_association_property WHERE association_id = ?1", nativeQuery = true)
	void deleteByAssociationId(long associationId);
	
	/**
	 * The positions are swapped: ?1 is the association name and ?2 is the store id, matching the
	 * parameter order below.
	 */
	@Query("SELECT s FROM StoreAssociationProperty s WHERE s.associationId.storeId = ?2 AND s.associationId.name = ?1 ")
	Page<StoreAssociationProperty> findAllAssociationPropertyIdentityAssociationNameAndPropertyIdentityStoreId(
			String associationName, long storeId, Pageable pageable);
	
	
	/**
	 * Matches store, association name, property name and collection together, and returns empty
	 * when nothing matches.
	 */
	@Query("select e from StoreAssociationProperty e where  e.associationId.storeId = ?1 AND e.associationId.name = ?2 and e.name =?3 and e.collectionId =?4")
	Optional<StoreAssociationProperty> findByCollectionId(long storeId, String associationName, String name, long collectionId);
	
	/**
	 * Identifies the association by its id rather than its name, and applies no collection filter.
	 */
	@Query("select e from StoreAssociationProperty e where  e.associationId.storeId = ?1 AND e.associationId.id = ?2 and e.name =?3")
	Optional<StoreAssociationProperty> findById(long storeId, long associationId, String name);
}
