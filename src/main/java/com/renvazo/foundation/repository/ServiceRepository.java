package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Service;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Plain CRUD access for Service entities, keyed by a String identifier.
 */
public interface ServiceRepository extends JpaRepository<Service, String> {

}
