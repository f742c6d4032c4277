/*
 * Reports whether any property of a Spring Data Sort names a field of the given class whose type
 * is a Collection.
 */
package com.renvazo.foundation.infra;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * * This is a utility class of EnvironmentProperties
 *
 */
public final class EnvironmentProperties {
	private EnvironmentProperties() {
	}

	public static boolean isInvalidateSortField(Sort sortObject, Class<? extends Object> clazz) {
		List<String> sortTypes = new ArrayList<>();
		boolean flag = false;
		sortObject.forEach(sort -> sortTypes.add(sort.getProperty()));
		// Only fields declared directly on clazz are checked, not inherited ones; for example,
		// sorting by "tags" on a class with a List field named tags returns true.
		Field[] valueObjFields = clazz.getDeclaredFields();
		for (int i = 0; i < valueObjFields.length; i++) {
			if (sortTypes.contains(valueObjFields[i].getName()) && Collection.class.isAssignableFrom(valueObjFields[i].getType())) {
				flag = true;
			}
		}
		return flag;
	}

}
