/*
 * Shows supplier info by its name through toStringOrEmpty. fromString throws IllegalStateException
 * for any text, so this converter is used only for display.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.supplier.domain.SupplierInfo;

import javafx.util.StringConverter;

/**
 * Converts a SupplierInfo object reference to a string representation
 *
 */
public class SupplierInfoConverter extends StringConverter<SupplierInfo> {
	
	@Override
	public String toString(SupplierInfo supplier) {
		return toStringOrEmpty(supplier, SupplierInfo::getName);
	}

	@Override
	public SupplierInfo fromString(String string) {
		throw new IllegalStateException("Cant convert text to supplier");
	}

}
