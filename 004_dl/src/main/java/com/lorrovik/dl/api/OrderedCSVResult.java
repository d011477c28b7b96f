package com.lorrovik.dl.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Interface that is support by all classes that model
 * csv/tsv results pertaining to specific
 * data models and service
 */
public interface OrderedCSVResult {
	/**
	 * Fields in the order their values appear as CSV columns.
	 */
	List<Field> orderedFieldsForCSV();

	/**
	 * Resolve String names to Field objects.
	 *
	 * @param fieldNames String names
	 */
	default List<Field> orderedFields(String... fieldNames){
		// Keeps the order of the given names, which becomes the column order.
		List<Field> fields = new ArrayList<>(fieldNames.length);
		for (String fieldName : fieldNames) {
			fields.add(resolveField(fieldName));
		}
		return fields;
	}

	/**
	 * Looks the field up in this class and its superclasses.
	 */
	default Field resolveField(String fieldName) {
		// Walks up from the runtime class so fields inherited from superclasses are found too; the
		// first declaring class wins.
		Class<?> clazz = getClass();
		while(clazz != null) {
			try {
				return clazz.getDeclaredField(fieldName);
			} catch(NoSuchFieldException e) {
				clazz = clazz.getSuperclass();
			}
		}
		// Reached only when no class in the hierarchy declares the name, so a misspelt column name
		// fails fast.
		throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV: " + fieldName);
	}

}
