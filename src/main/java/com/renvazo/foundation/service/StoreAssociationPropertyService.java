/*
 * Declares operations on properties of a named association under a store: bulk create and replace,
 * plus update, get and delete of a single property by name. Every call except the filtered listing
 * also takes a businessId. All results come wrapped in Response.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.StoreAssociationPropertyDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;

import java.util.List;

public interface StoreAssociationPropertyService {

	Response<List<StoreAssociationPropertyDTO>> createAssociationProperties(long storeId, String associationName,
			List<StoreAssociationPropertyDTO> storeAssociationPropertyDTOs, long businessId);

	Response<List<StoreAssociationPropertyDTO>> replaceAssociationProperties(long storeId, String associationName,
			List<StoreAssociationPropertyDTO> storeAssociationPropertyDTOs, long businessId);

	Response<StoreAssociationPropertyDTO> updateAssociationPropertyByName(long storeId, String associationName,
			String propertyName, StoreAssociationPropertyDTO associationPropertyDTO, long businessId);

	/**
	 * The only call here that may throw ReflectiveOperationException, and the only one without a
	 * business id.
	 */
	Response<List<StoreAssociationPropertyDTO>> getAssociationProperties(long storeId, String associationName,
			FilterRequestParam param) throws ReflectiveOperationException;

	Response<StoreAssociationPropertyDTO> getAssociationPropertyByName(long storeId, String associationName,
			String propertyName, long businessId);

	Response<StoreAssociationPropertyDTO> deleteAssociationPropertyByName(long storeId, String associationName,
			String propertyName, long businessId);

}
