/*
 * Page container specialised to BusinessPropertyDTO, adding nothing to SKPage beyond its own
 * serialization version.
 */
package com.renvazo.foundation.model.page;

import com.renvazo.foundation.dto.BusinessPropertyDTO;
import com.renvazo.foundation.model.SKPage;

public class BusinessPropertyPage extends SKPage<BusinessPropertyDTO> {

	private static final long serialVersionUID = 7367098340874285271L;
}
