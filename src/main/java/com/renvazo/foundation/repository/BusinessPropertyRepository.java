/*
 * Data access for BusinessProperty rows keyed by BusinessPropertyIdentity, scoped to a business
 * either through the Business entity or through its numeric id. Reads go through derived, JPQL or
 * Specification queries. Deletes come as single bulk JPQL statements returning a row count, or as
 * derived deletes that first load the matching entities.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.BusinessProperty;
import com.renvazo.foundation.entity.primarykeys.BusinessPropertyIdentity;

import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessPropertyRepository extends JpaRepository<BusinessProperty, BusinessPropertyIdentity>, JpaSpecificationExecutor<BusinessProperty>, QuerydslPredicateExecutor<BusinessProperty> {

	/**
	 * Derived query that filters on the businessId association, so the caller passes a Business
	 * entity rather than an id.
	 */
	Page<BusinessProperty> findByBusinessId(Business businessId, Pageable pageable);
	
	/**
	 * Matches on the business's id plus the property name and returns an empty Optional when no
	 * row matches.
	 */
	@Query("select e from BusinessProperty e where e.businessId.id = ?1 and e.name = ?2")
	Optional<BusinessProperty> find(long businessId, String name);
	
	/**
	 * Bulk JPQL delete: it returns the number of rows removed and does not update entities already
	 * loaded in the persistence context.
	 */
	@Transactional
	@Modifying
	@Query("delete from BusinessProperty e where e.businessId.id = ?1 and e.name = ?2")
	int deleteByName(long businessId, String name);

	
	/**
	 * Redeclares the JpaSpecificationExecutor method, so callers can filter and page with any
	 * Specification.
	 */
	Page<BusinessProperty> findAll(Specification<BusinessProperty> spec, Pageable pageable);
	
	/**
	 * Derived delete that keeps only the properties whose names appear in the given list for this
	 * business and removes the rest.
	 */
	@Transactional
	@Modifying
	int deleteAllByBusinessIdAndNameNotIn(Business businessId, @Param("names") List<String> collect);
	
	/**
	 * Derived delete on the Business entity. Spring Data loads the matching entities and removes
	 * them one by one, unlike the id-based JPQL delete below.
	 */
	@Transactional
	@Modifying
	public int deleteAllByBusinessId(@Param("businessId") Business businessId);
	
	/**
	 * Same scope as deleteAllByBusinessId but issued as one JPQL statement keyed by the numeric
	 * id; it returns the removed row count.
	 */
	@Transactional
	@Modifying
	@Query("delete from BusinessProperty e where e.businessId.id = ?1")
	int deleteByBusinessId(long businessId);

}
