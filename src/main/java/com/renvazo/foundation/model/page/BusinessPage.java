/*
 * Page container specialised to BusinessDTO, adding nothing to SKPage beyond its own serialization
 * version.
 */
package com.renvazo.foundation.model.page;

import com.renvazo.foundation.dto.BusinessDTO;
import com.renvazo.foundation.model.SKPage;

public class BusinessPage extends SKPage<BusinessDTO>{
	private static final long serialVersionUID = 7367098340874285271L;

}
