package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.entity.BusinessServiceAssociation;
import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreAssociation;
import com.renvazo.foundation.entity.StoreServiceProperty;
import com.renvazo.foundation.exception.ServiceNotFoundException;
import com.renvazo.foundation.helper.StoreAssociationHelper;
import com.renvazo.foundation.repository.StoreAssociationJurisdictionRepository;
import com.renvazo.foundation.repository.StoreAssociationPropertyRepository;
import com.renvazo.foundation.repository.StoreAssociationRepository;
import com.renvazo.foundation.repository.StoreServicePropertyRepository;
import com.renvazo.foundation.search.SearchSpecification;
import com.renvazo.foundation.service.BusinessService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.domain.Specification;

/**
 * Store-side helpers for associations, service properties and resolving a store's business id.
 */
public class BasicStoreServiceImpl extends BasicStoreServiceImplExtension{

	private static final Logger LOGGER = LoggerFactory.getLogger(BasicStoreServiceImpl.class);
	
	@Autowired
	protected StoreAssociationRepository storeAssociationRepository;
	
	@Autowired
	private StoreServicePropertyRepository storeServicePropertyRepository;
	
	@Autowired
	protected StoreAssociationPropertyRepository storeAssociationPropertyRepository;
	
	@Autowired
	protected StoreAssociationJurisdictionRepository storeAssociationJurisdictionRepository;
	
	@Autowired	
	protected BusinessService businessService;
	
	
	/**
	 * validating the association which are set in the store
	 * @param store
	 * @param business
	 */
	public void validateAssociations(Store store,Business business){
		LOGGER.debug("BasicStoreServiceImpl-validateAssociations started");
		StoreAssociationHelper.validateAssociations(store, business);
		LOGGER.debug("BasicStoreServiceImpl-validateAssociations ended");
	}
	
	/**
	 * Ids come back as BigInteger; setStore takes such a list and narrows each id to long.
	 */
	public List<BigInteger> findAllByServiceNameAndCollectionId(long collectionId, String serviceName){
		LOGGER.debug("BasicStoreServiceImpl-findAllByServiceNameAndCollectionId");
		return storeAssociationRepository.findAllByServiceNameAndCollectionId(collectionId, serviceName);
	}
	
	public List<StoreAssociation> findStoreAssociationsByStoreId(Long storeId) {
		LOGGER.debug("BasicStoreServiceImpl-findStoreAssociationsByStoreId started");
		// SearchSpecification parses "field:value". Store id 42 gives "storeId:42", and a null id
		// gives "storeId:null".
		Specification<StoreAssociation> spec = new SearchSpecification<StoreAssociation>().getSpecification("storeId:"+storeId);
		LOGGER.debug("BasicStoreServiceImpl-findStoreAssociationsByStoreId ended");
		return storeAssociationRepository.findAll(spec);
	}
	
	public List<StoreServiceProperty> findStoreServicePropertiesByStoreId(Long storeId){
		LOGGER.debug("BasicStoreServiceImpl-findStoreServicePropertiesByStoreId started");
		Specification<StoreServiceProperty> spec = new SearchSpecification<StoreServiceProperty>().getSpecification("storeId:"+storeId);
		LOGGER.debug("BasicStoreServiceImpl-findStoreServicePropertiesByStoreId ended");
		return storeServicePropertyRepository.findAll(spec);
	}
	
	/**
	 * storeId holds the Store entity. Each association name must be one derived from the
	 * business's services.
	 */
	public List<StoreAssociation> createAssociations(List<StoreAssociation> associations, Store storeId, Business business){
		LOGGER.debug("BasicStoreServiceImpl-createAssociations started");
		List<BusinessServiceAssociation> availbleServices= business.getServices();
		List<String> availableAssociationNames = StoreAssociationHelper.getAvailbleAssociationNames(availbleServices);
		for(StoreAssociation association:associations){
			association.setId(0); // written as a new row, whatever id the request gave
			if(availableAssociationNames.contains(association.getName())){
				StoreServiceImplUtil util = new StoreServiceImplUtil();
				util.checkServiceaExist(storeId, association);
			}else{
				// An unknown name deletes the store row itself before throwing. Nothing is saved,
				// because saveAll runs only after every association passes.
				storeRepository.deleteById(storeId.getId());
				throw new ServiceNotFoundException();
			}
		}
		LOGGER.debug("BasicStoreServiceImpl-createAssociations ended");
		return storeAssociationRepository.saveAll(associations);
	}
	
	public void deleteAssociationsByStoreId(Long storeId){
		LOGGER.debug("BasicStoreServiceImpl-deleteAssociationsByStoreId started");
		List<StoreAssociation> storeAssociations = this.findStoreAssociationsByStoreId(storeId);
		LOGGER.debug("BasicStoreServiceImpl-deleteAssociationsByStoreId ended");
		// Removes the whole list in one batch statement.
		storeAssociationRepository.deleteInBatch(storeAssociations);
	}

	public List<StoreAssociation> updateAssociations(List<StoreAssociation> associations, Store storeId,
			Business business) {
		LOGGER.debug("BasicStoreServiceImpl-updateAssociations");
		// Old associations are removed first, so a null list clears them all and returns an empty
		// list.
		deleteAssociationsByStoreId(storeId.getId());
		if(associations==null)
			return new ArrayList<StoreAssociation>();
		return this.createAssociations(associations, storeId, business);
	}
	
	/**
	 * Null or 0 results are not cached, so an unknown store is looked up again next time. Being a
	 * Spring proxy cache, it is skipped on calls from within this class.
	 */
	@Cacheable(value = "storeBusinessIdCache", key = "#storeId", unless="#result == null || #result == 0")
	public Long getBusinessIdByStoreId(long storeId) {
		LOGGER.debug("BasicStoreServiceImpl-getBusinessIdByStoreId");
		Long businessId = storeRepository.findBusinessIdByStoreId(storeId);
		if (businessId != null) {
			return businessId;
		}
		// An unknown store yields 0, never null.
		return 0L;
	}
	
}
