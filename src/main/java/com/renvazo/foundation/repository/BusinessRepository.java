/*
 * CRUD, Specification and Querydsl access for Business entities keyed by Long, with no custom
 * queries of its own.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Business;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface BusinessRepository extends JpaRepository<Business, Long>, JpaSpecificationExecutor<Business>, QuerydslPredicateExecutor<Business> {

}
