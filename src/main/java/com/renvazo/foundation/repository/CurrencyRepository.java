package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Currency;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Plain CRUD access for Currency entities, keyed by a String identifier.
 */
public interface CurrencyRepository extends JpaRepository<Currency, String> {

}
