/*
 * Data access for BusinessServiceAssociation rows, which are keyed by BusinessPropertyIdentity. It
 * adds a paged lookup and a bulk removal, both scoped by the Business entity.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.BusinessServiceAssociation;
import com.renvazo.foundation.entity.primarykeys.BusinessPropertyIdentity;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.query.Param;

public interface BusinessServiceAssociationRepository
		extends JpaRepository<BusinessServiceAssociation, BusinessPropertyIdentity> {
	
	/**
	 * Derived paged query filtering on the businessId association.
	 */
	Page<BusinessServiceAssociation> findAllByBusinessId(Business businessId, Pageable pageable);
	
	/**
	 * Derived delete that removes every association of the given business and reports the count as
	 * a Long.
	 */
	Long  deleteAllByBusinessId(@Param("businessId") Business businessId);

}
