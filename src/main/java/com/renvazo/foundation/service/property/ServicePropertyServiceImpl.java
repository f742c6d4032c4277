/*
 * Creates, updates and reads service properties keyed by a service name plus a property name, and
 * rejects any service name that no stored service matches, ignoring case. Create and update
 * overwrite the DTO's key fields with the path arguments, convert it to an entity and save it
 * through the inherited saveEntity. They convert the result back and, when the inherited
 * foundationEventSender is set, publish it under a create or update topic. Reads go through
 * findById, which repeats the service check before the repository lookup.
 */
package com.renvazo.foundation.service.property;

import com.renvazo.foundation.dto.ServicePropertyDTO;
import com.renvazo.foundation.entity.ServiceProperty;
import com.renvazo.foundation.entity.primarykeys.ServicePropertyIdentity;
import com.renvazo.foundation.event.FoundationMessage;
import com.renvazo.foundation.exception.ServiceNotFoundException;
import com.renvazo.foundation.exception.ServicePropertyAlreadyExistException;
import com.renvazo.foundation.exception.ServicePropertyNotFoundException;
import com.renvazo.foundation.repository.ServiceRepository;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service Implementation for managing ServiceProperty.
 * 
 */
@Service
public class ServicePropertyServiceImpl extends ServicePropertyServiceImplExtension implements ServicePropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ServicePropertyServiceImpl.class);

	/**
	 * Supplies the full service list that check and createProperties scan; each call loads every
	 * service.
	 */
	@Autowired
	private ServiceRepository serviceRepository;

	@Override
	public ServicePropertyDTO createProperties(String serviceName, String name, ServicePropertyDTO servicePropertyDTO) {
		LOGGER.debug("ServicePropertyServiceImpl-createProperties started");
		// The duplicate test runs before any service lookup, so an existing key yields
		// ServicePropertyAlreadyExistException even when the service check would also fail.
		if (servicePropertyRepository.existsById(new ServicePropertyIdentity(serviceName, name))) {
			throw new ServicePropertyAlreadyExistException();
		}
		List<com.renvazo.foundation.entity.Service> services = serviceRepository.findAll();
		// Throws ServiceNotFoundException when no name matches; the loop below scans the list
		// loaded on the line above, not the one check loads itself.
		check(serviceName);

		for (com.renvazo.foundation.entity.Service service : services) {
			if (service.getName().equalsIgnoreCase(serviceName)) {
				// Path arguments override any serviceName or name in the request body, so the
				// saved key is the one the duplicate test checked.
				servicePropertyDTO.setServiceName(serviceName);
				servicePropertyDTO.setName(name);
				ServiceProperty entity = entityOf(servicePropertyDTO);
				ServicePropertyDTO retProperty = dtoOf(saveEntity(entity));

				// With no sender set, no event is published, but the save has already happened.
				if (foundationEventSender != null) {
					foundationEventSender.send(
							FoundationMessage.createMessage(retProperty, "foundation.serviceproperty.create", 0L, null),
							"foundation.serviceproperty.create");
				}
				LOGGER.debug("ServicePropertyServiceImpl-createProperties ended");
				return retProperty;
			}
		}
		// Reached only if no service in the list loaded here matches serviceName.
		throw new ServicePropertyNotFoundException();
	}

	@Override
	public ServicePropertyDTO updateProperties(String serviceName, String name, ServicePropertyDTO servicePropertyDTO) {
		LOGGER.debug("ServicePropertyServiceImpl-updateProperties started");
		check(serviceName);
		if (!servicePropertyRepository.existsById(new ServicePropertyIdentity(serviceName, name))) {
			throw new ServicePropertyNotFoundException();
		}
		// Repeats the service check and the lookup, and discards the result.
		find(serviceName, name);
		servicePropertyDTO.setServiceName(serviceName);
		servicePropertyDTO.setName(name);
		ServiceProperty entity = entityOf(servicePropertyDTO);
		ServicePropertyDTO retProperty = dtoOf(saveEntity(entity));

		if (foundationEventSender != null) {
			foundationEventSender.send(
					FoundationMessage.createMessage(retProperty, "foundation.serviceproperty.update", 0L, null),
					"foundation.serviceproperty.update");
		}
		LOGGER.debug("ServicePropertyServiceImpl-updateProperties ended");
		return retProperty;
	}

	@Override
	public ServicePropertyDTO find(String serviceName, String name) {
		LOGGER.debug("ServicePropertyServiceImpl-find");
		return dtoOf(findById(serviceName, name));
	}

	private ServiceProperty findById(String serviceName, String name) {
		LOGGER.debug("ServicePropertyServiceImpl-findById started");
		check(serviceName);
		Optional<ServiceProperty> optional = servicePropertyRepository
				.findById(new ServicePropertyIdentity(serviceName, name));
		if (!optional.isPresent()) {
			throw new ServicePropertyNotFoundException();
		}
		LOGGER.debug("ServicePropertyServiceImpl-findById ended");
		return optional.get();
	}

	/**
	 * Scans every service without stopping at the first hit; a null serviceName matches nothing
	 * because equalsIgnoreCase returns false for null, so it ends in ServiceNotFoundException.
	 */
	private void check(String serviceName) {
		LOGGER.debug("ServicePropertyServiceImpl-check started");
		List<com.renvazo.foundation.entity.Service> services;
		services = serviceRepository.findAll();
		boolean exist = false;
		for (com.renvazo.foundation.entity.Service service : services) {
			if (service.getName().equalsIgnoreCase(serviceName)) {
				exist = true;
			}
		}
		if (!exist) {
			throw new ServiceNotFoundException();
		}
		LOGGER.debug("ServicePropertyServiceImpl-check ended");
	}
}
