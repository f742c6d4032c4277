package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Country;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Plain CRUD access for Country entities keyed by Long.
 */
public interface CountryRepository extends JpaRepository<Country, Long> {

}
