/*
 * Data access for Store entities, which carry a plain businessId column. Lookups are scoped by
 * business through a combined Specification or JPQL, alongside native queries for a store's
 * business id and for loading stores by an id set.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Store;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface StoreRepository extends JpaRepository<Store, Long>, JpaSpecificationExecutor<Store>, QuerydslPredicateExecutor<Store> {
	
	/**
	 * ANDs the caller's Specification with a businessId equality before paging.
	 */
	default Page<Store> findAllByBusinessId(long businessId,Specification<Store> spec, Pageable pageable) {
		return findAll(Specification.where(spec).and((root, query, builder) -> builder.equal(root.get("businessId"), businessId)), pageable);
	}
	
	/**
	 * Both conditions must hold, so a store id belonging to another business yields an empty
	 * Optional.
	 */
	@Query("SELECT s FROM Store s WHERE s.businessId = ?1 AND id=?2")
	Optional<Store> findByBusinessId(long businessId,long id);
	
	/**
	 * Returns null when no store has that id, since the result is a plain Long.
	 */
	@Query(value = "SELECT business_id FROM store WHERE id=?1",nativeQuery = true)
	Long findBusinessIdByStoreId(long id);
	
	/**
	 * Loads every store whose id is in the set; ids with no row are simply absent from the list.
	 */
	@Query(value = "SELECT * FROM store where id in (?1) ", nativeQuery = true)
	List<Store> findAllStores(Set<Long> collect);
	
	
}
