/*
 * Spring Data JPA repository for StoreShipping rows keyed by StoreShippingIdenty, giving standard
 * CRUD plus queries built from Specification objects.
 */
package com.renvazo.foundation.store.shipping;

import com.renvazo.foundation.entity.StoreShipping;
import com.renvazo.foundation.entity.primarykeys.StoreShippingIdenty;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface StoreShippingRepository
		extends JpaRepository<StoreShipping, StoreShippingIdenty>, JpaSpecificationExecutor<StoreShipping> {

}
