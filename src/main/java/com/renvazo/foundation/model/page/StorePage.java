/*
 * Page container specialised to StoreDTO, adding nothing to SKPage beyond its own serialization
 * version.
 */
package com.renvazo.foundation.model.page;

import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.model.SKPage;

public class StorePage extends SKPage<StoreDTO>{
	
	private static final long serialVersionUID = 7367098340874285271L;

}
