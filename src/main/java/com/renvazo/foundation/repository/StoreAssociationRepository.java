/*
 * Queries and deletes StoreAssociation rows tied to a store by its numeric storeId. It combines
 * JPQL, Specification and native SQL. The native lookups either return distinct store ids for an
 * association name, or return whole associations limited to the stores of one business through a
 * subquery on the store table.
 */
package com.renvazo.foundation.repository;

import com.renvazo.foundation.entity.StoreAssociation;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.transaction.Transactional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface StoreAssociationRepository extends JpaRepository<StoreAssociation, Long>,
		JpaSpecificationExecutor<StoreAssociation>, QuerydslPredicateExecutor<StoreAssociation> {

	/**
	 * The third parameter, id, is matched against collectionId.
	 */
	@Query("select e from StoreAssociation e where e.storeId = ?1 and e.name = ?2 and e.collectionId = ?3")
	Optional<StoreAssociation> findByStoreIdAndNameAndCollectionId(long storeId, String name, long id);

	/**
	 * ANDs the caller's Specification with a storeId equality; a null spec leaves only the store
	 * filter.
	 */
	default Page<StoreAssociation> findByStoreAssociationIdentyStoreId(long storeId, Specification<StoreAssociation> spec,
			Pageable pageable) {
		// root.get("storeId") is compared directly to the long value, so storeId is a plain
		// attribute here, not a relation.
		return findAll(Specification.where(spec).and((root, query, builder) -> builder.equal(root.get("storeId"), storeId)), pageable);
	}
	
	/**
	 * GROUP BY store_id yields each store once. The ids come back as BigInteger, so callers
	 * convert them to long.
	 */
	@Query(value = "SELECT store_id FROM store_association WHERE collection_id=?1 AND name=?2 GROUP BY store_id", nativeQuery = true)
	List<BigInteger> findAllByServiceNameAndCollectionId(long collectionId, String name);

	/**
	 * Same as above but across all collections for that name.
	 */
	@Query(value = "SELECT store_id FROM store_association WHERE  name=?1 GROUP BY store_id", nativeQuery = true)
	List<BigInteger> findAllByServiceName(String name);

	/**
	 * Removes every association of the store; deleteByStoreId below issues an equivalent JPQL
	 * delete.
	 */
	@Transactional
	@Modifying
	@Query("DELETE FROM StoreAssociation s where s.storeId = ?1 ")
	void deleteAllByStoreId(long storeId);
	
	/**
	 * Removes the named association from the store across all collections.
	 */
	@Transactional
	@Modifying
	@Query("delete from StoreAssociation e where e.storeId = ?1 and e.name = ?2")
	void deleteByStoreIdAndName(long storeId, String primary);
	 
	/**
	 * Native query whose positions are swapped: ?2 is the name and ?1 the store id.
	 */
	@Query(value = "SELECT * FROM store_association where name = ?2 and store_id = ?1", nativeQuery = true)
	List<StoreAssociation> findByStoreIdAndName(long storeId, String name);

	@Transactional
	@Modifying
	@Query("delete from StoreAssociation e where e.storeId = ?1")
	void deleteByStoreId(long storeId);
	
	/**
	 * The subquery restricts results to stores whose business_id equals the given business.
	 */
	@Query(value = "SELECT * FROM store_association where name = ?1 and store_id"
			+ " in (select id from store where business_id = ?2)", nativeQuery = true)
	List<StoreAssociation> findAllAssociationsByServiceName(String serviceName, long businessId);
	
	/**
	 * The collection set is expanded into the IN (?3) list, so only associations in those
	 * collections are returned.
	 */
	@Query(value = "SELECT * FROM store_association where collection_id in (?3) and name = ?1 and store_id"
			+ " in (select id from store where business_id = ?2)", nativeQuery = true)
	List<StoreAssociation> findAllAssociationsByServiceNameAndCollectionId(String serviceName, long businessId,
			Set<Long>collectionIds);
	
}
