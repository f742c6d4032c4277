/*
 * Data access for StoreProperty rows, which reach their store through the storeId relation's id.
 * It extends CrudRepository rather than JpaRepository, so paging goes through the
 * Specification-based findByStoreId. Deletes are bulk JPQL statements.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.StoreProperty;
import com.renvazo.foundation.entity.primarykeys.StorePropertyIdentity;

import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.CrudRepository;

public interface StorePropertyRepository
		extends CrudRepository<StoreProperty, StorePropertyIdentity>,
		JpaSpecificationExecutor<StoreProperty>, QuerydslPredicateExecutor<StoreProperty> {

	/**
	 * Returns the number of rows removed; 0 means the store had no property with that name.
	 */
	@Transactional
	@Modifying
	@Query("delete from StoreProperty e where e.storeId.id = ?1 and e.name = ?2")
	int deleteByStoreIdAndName(long storeId, String name);

	/**
	 * Removes every property of the store in one statement.
	 */
	@Transactional
	@Modifying
	@Query("delete from StoreProperty e where e.storeId.id = ?1")
	void deleteByStoreId(long storeId);

	/**
	 * ANDs the caller's Specification with storeId.id equal to the given store, so results never
	 * leave that store.
	 */
	default Page<StoreProperty> findByStoreId(long storeId, Specification<StoreProperty> spec, Pageable pageable) {
		return findAll(Specification.where(spec).and((root, query, builder) -> builder.equal(root.get("storeId").get("id"), storeId)), pageable);
	}

	/**
	 * Returns an empty Optional when the store has no property with that name.
	 */
	@Query("select e from StoreProperty e where e.storeId.id = ?1 and e.name =?2")
	Optional<StoreProperty> findByStoreIdAndName(long storeId, String name);
}
