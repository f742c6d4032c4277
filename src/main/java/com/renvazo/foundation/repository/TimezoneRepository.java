package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.TimeZone;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Plain CRUD access for TimeZone entities keyed by Long.
 */
public interface TimezoneRepository extends JpaRepository<TimeZone, Long> {

}
