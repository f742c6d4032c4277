package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.StoreType;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Plain CRUD access for StoreType entities keyed by Long.
 */
public interface StoreTypeRepository extends JpaRepository<StoreType, Long> {

}
