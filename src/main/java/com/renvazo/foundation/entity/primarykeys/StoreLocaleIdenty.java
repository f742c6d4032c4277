/*
 * Named by StoreLocale's @IdClass, its storeId and locale fields line up by name with that
 * entity's two @Id fields.
 */
package com.renvazo.foundation.entity.primarykeys;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

@Embeddable
public class StoreLocaleIdenty implements Serializable {

	private static final long serialVersionUID = 41079010755517844L;

	@NotNull
	private long storeId;

	@NotNull
	private String locale;
}
