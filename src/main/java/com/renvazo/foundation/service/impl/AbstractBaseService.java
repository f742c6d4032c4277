/*
 * Generic base for services that map between a persistable entity type and a DTO type with one
 * shared ModelMapper. Subclasses pass both classes to the constructor and implement saveEntity.
 * The save method maps the DTO to an entity, persists it through that hook and maps the result
 * back. Paged queries through Querydsl predicates or JPA specifications become SKPage results of
 * DTOs, with page numbers starting at one. The injected auth handler supplies the user id stamped
 * into createdBy and updatedBy.
 */
package com.renvazo.foundation.service.impl;

import com.querydsl.core.types.Predicate;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.foundation.dto.BaseAdminEntityDTO;
import com.renvazo.foundation.event.FoundationEventSender;
import com.renvazo.foundation.model.PageableInfo;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.service.CacheService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.lang.Nullable;

public abstract class AbstractBaseService<E extends Serializable, D extends Serializable> {
	
	/**
	 * Optional bean: when absent the field stays null, and getUserId, updateCreatedBy and
	 * updateUpdatedBy then throw NullPointerException.
	 */
	@Autowired(required=false)
    protected AuthTokenHandler authTokenHandler;
	
	/**
	 * Generics are erased at runtime, so these class objects tell ModelMapper which type to build.
	 */
	private final Class<E> entityType;
	
	private final Class<D> dtoType;
	
	@Autowired
	protected CacheService cacheService;
	
	@Autowired
	protected FoundationEventSender foundationEventSender;
	
	/**
	 * One static mapper is shared by every subclass and thread, which lets the static map and
	 * mapList work without a service instance.
	 */
	private static final ModelMapper modelMapper = new ModelMapper();
	
	public AbstractBaseService(Class<E> entityType, Class<D> dtoType) {
		this.entityType = entityType;
		this.dtoType = dtoType;
	}
	
	/**
	 * The DTO is mapped to E, persisted by the subclass hook, and the returned entity is mapped
	 * back, so values set during saving appear in the result.
	 */
	protected D save(D dto) {      
        E entity = map(dto, entityType);
        
        E savedEntity = saveEntity(entity);
        
        return map(savedEntity, dtoType);  
    }
	
	public abstract E saveEntity(E entity);
	
	public D dtoOf(E entity) {
		 return map(entity, dtoType);
	}
	
	public E entityOf(D dto) {
		 return map(dto, entityType);
	}
	
	public List<D> dtosOf(List<E> entities) {
		return mapList(entities, dtoType);
	}
	
	public List<E> entitiesOf(List<D> dtos) {
		return mapList(dtos, entityType);
	}
    
    public static <T> T map(Object source, Class<T> destinationType) {
        return modelMapper.map(source, destinationType);
    }

    /**
     * Maps element by element into a new list, keeping order; an empty source gives an empty list
     * and a null source throws NullPointerException.
     */
    public static <T> List<T> mapList(List<?> source, Class<T> destinationType) {
        List<T> list = new ArrayList<>();
        source.forEach(s -> list.add(map(s, destinationType)));
        return list;
    }
    
    /**
     * String.valueOf gives the text form that the createdBy and updatedBy fields hold.
     */
    public String getUserId() {
    	return String.valueOf(authTokenHandler.getUserId());
    }
    
    public void updateCreatedBy(BaseAdminEntityDTO baseDto) {
    	baseDto.setCreatedBy(getUserId());
    }
    
    public void updateUpdatedBy(BaseAdminEntityDTO baseDto) {
    	baseDto.setUpdatedBy(getUserId());
    }
    
    public SKPage<D> getSKPage(Page<E> page) {
    	SKPage<D> resultPage = new SKPage<>();
    	resultPage.setContent(dtosOf(page.getContent()));
    	// Spring Data numbers pages from 0, so one is added: page number 2 of size 20 is reported
    	// as page 3. The page size, the element count on this page and the total count are passed
    	// unchanged.
    	PageableInfo pageableInfo = new PageableInfo(page.getNumber() + 1, page.getSize(), page.getNumberOfElements(), page.getTotalElements());
    	resultPage.setPageableInfo(pageableInfo);
        
    	return resultPage;
    }

    /**
     * Runs the Querydsl query through the given repository executor, then converts the page to
     * DTOs via getSKPage.
     */
    public SKPage<D> findAll(QuerydslPredicateExecutor<E> executor, Predicate predicate, Pageable pageable) {
    	return getSKPage(executor.findAll(predicate, pageable));
    }
    
    /**
     * Same flow with a JPA Specification; the spec is annotated as nullable, while the executor is
     * marked required.
     */
    public SKPage<D> findAll(@NotNull JpaSpecificationExecutor<E> executor, @Nullable Specification<E> spec, Pageable pageable) {
    	return getSKPage(executor.findAll(spec, pageable));
    }
}
