/*
 * Page container specialised to StorePropertyDTO, adding nothing to SKPage beyond its own
 * serialization version.
 */
package com.renvazo.foundation.model.page;

import com.renvazo.foundation.dto.StorePropertyDTO;
import com.renvazo.foundation.model.SKPage;

public class StorePropertyPage extends SKPage<StorePropertyDTO>{
	
	private static final long serialVersionUID = -1874288339719056353L;

}
