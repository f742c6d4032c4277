/*
 * Supplies the repository, the save hook and the paged, filtered listing used by the
 * ServiceProperty service. getProperties picks one of two query paths, runs it against
 * servicePropertyRepository and wraps the page's DTOs in a 200 response with the total row count
 * as a header. Any runtime failure while building or running the query becomes a 400
 * ECommerceException.
 */
package com.renvazo.foundation.service.property;

import com.renvazo.core.ECommerceException;
import com.renvazo.foundation.dto.ServicePropertyDTO;
import com.renvazo.foundation.entity.ServiceProperty;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.search.SearchSpecification;
import com.renvazo.foundation.service.impl.AbstractBaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * Service Implementation for managing ServiceProperty.
 * 
 */
public class ServicePropertyServiceImplExtension extends AbstractBaseService<ServiceProperty, ServicePropertyDTO> {
	/**
	 * Declared with ServicePropertyServiceImpl.class, so these entries log under that class's
	 * name.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ServicePropertyServiceImpl.class);

	@Autowired
	protected ServicePropertyRepository servicePropertyRepository;

	public ServicePropertyServiceImplExtension() {
		super(ServiceProperty.class, ServicePropertyDTO.class);
	}

	/**
	 * Used by the subclass's create and update paths, and returns the instance the repository
	 * saved.
	 */
	@Override
	public ServiceProperty saveEntity(ServiceProperty entity) {
		return servicePropertyRepository.save(entity);
	}

	public Response<List<ServicePropertyDTO>> getProperties(FilterRequestParam filters) {
		LOGGER.debug("ServicePropertyServiceImplExtension-getProperties started");
		Map<String, String> headers = null;
		Page<ServiceProperty> page = null;
		try {
			// Without structured filters, the free-text search string drives a JPA Specification;
			// otherwise the Querydsl predicate and the pageable built by the filters object are
			// used.
			if (filters.getFilters() == null) {
				Specification<ServiceProperty> spec = new SearchSpecification<ServiceProperty>()
						.getSpecification(filters.getSearch());
				// Pages arrive 1-based: page 1 becomes index 0, while page 0 gives -1, which
				// PageRequest.of rejects with IllegalArgumentException, caught below and turned
				// into a 400.
				Pageable pageable = PageRequest.of(filters.getPage() - 1, filters.getSize(), filters.getSort());
				page = servicePropertyRepository.findAll(spec, pageable);
			} else {
				page = servicePropertyRepository.findAll(filters.getPredicate(ServiceProperty.class),
						filters.getPageable());
			}

			headers = new HashMap<String, String>();
			// Counts the matching rows across all pages, while the body holds only the current
			// page.
			headers.put("x-total-count", String.valueOf(page.getTotalElements()));
		} catch (RuntimeException e) {
			LOGGER.error("Failed to complete the request for find all.", e);
			throw new ECommerceException("FND-1101", "Invalid request.", e, HttpStatus.SC_BAD_REQUEST);
		}
		Response<List<ServicePropertyDTO>> response = new Response<>(HttpStatus.SC_OK);
		response.setBody(dtosOf(page.getContent()));
		response.setHeaders(headers);
		LOGGER.debug("ServicePropertyServiceImplExtension-getProperties ended");

		return response;
	}
}
