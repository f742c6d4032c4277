/*
 * Page container specialised to StoreAssociationDTO, adding nothing to SKPage beyond its own
 * serialization version.
 */
package com.renvazo.foundation.model.page;

import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.model.SKPage;

public class StoreAssociationPage extends SKPage<StoreAssociationDTO>{
	private static final long serialVersionUID = -1874288339719056353L;

}
