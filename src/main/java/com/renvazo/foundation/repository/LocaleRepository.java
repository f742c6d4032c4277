package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Locale;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Plain CRUD access for Locale entities keyed by Long.
 */
public interface LocaleRepository extends JpaRepository<Locale, Long> {

}
