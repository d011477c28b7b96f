/*
 * Shows a supplier by its name through toStringOrEmpty so JavaFX controls can list suppliers.
 * fromString throws IllegalStateException for any text, so a supplier is never built from typed
 * input.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.supplier.domain.SupplierEntity;

import javafx.util.StringConverter;

/**
 * Converts a SupplierEntity object reference to a string representation
 * 
 *
 */
public class SupplierConverter extends StringConverter<SupplierEntity>{
	
	@Override
	public String toString(SupplierEntity supplier) {
		return toStringOrEmpty(supplier, SupplierEntity::getName);
	}

	@Override
	public SupplierEntity fromString(String string) {
		throw new IllegalStateException("Cant convert text to SupplierEntity");
	}

}
