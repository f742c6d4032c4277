/*
 * Reads and clears StoreServiceProperty rows keyed by Long and scoped by plain businessId and
 * storeId attributes.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.StoreServiceProperty;

import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface StoreServicePropertyRepository extends JpaRepository<StoreServiceProperty, Long>, JpaSpecificationExecutor<StoreServiceProperty> {

	/**
	 * Filters on both business and store, with the list result wrapped in an Optional.
	 */
	@Query("select e from StoreServiceProperty e where e.businessId = ?1 and e.storeId = ?2")
	Optional<List<StoreServiceProperty>> findAllProperties(long businessId, long storeId);
	
	/**
	 * clearAutomatically empties the persistence context after the delete, so later reads in the
	 * same context reload instead of seeing removed entities.
	 */
	@Transactional
    @Modifying(clearAutomatically = true)
	@Query("delete from StoreServiceProperty e where e.storeId = ?1")
	void deleteByStoreId(long storeId);
}
