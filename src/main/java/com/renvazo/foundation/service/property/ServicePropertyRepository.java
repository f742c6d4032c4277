package com.renvazo.foundation.service.property;

import com.renvazo.foundation.entity.ServiceProperty;
import com.renvazo.foundation.entity.primarykeys.ServicePropertyIdentity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * Query Provider for ServiceProperty.
 * 
 */
public interface ServicePropertyRepository
        extends JpaRepository<ServiceProperty, ServicePropertyIdentity>, JpaSpecificationExecutor<ServiceProperty>,
        QuerydslPredicateExecutor<ServiceProperty> {

}
