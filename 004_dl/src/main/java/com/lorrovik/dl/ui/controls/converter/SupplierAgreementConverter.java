/*
 * Formats a supplier agreement as its customer number and description joined by " - ". Converting
 * text back throws IllegalStateException.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import javafx.util.StringConverter;

/**
 * Converts a SupplierAgreementEntity object reference to a string representation
 * 
 *
 */
public class SupplierAgreementConverter extends StringConverter<SupplierAgreementEntity> {

	@Override
	public String toString(SupplierAgreementEntity supplierAgreement) {
		// Customer number 4711 and description "Books" give "4711 - Books". A null field prints as
		// "null", because that is how %s formats null.
		return toStringOrEmpty(supplierAgreement, (s -> String.format("%s - %s", s.getCustomerNumber(), s.getDescription())));
		
	}

	@Override
	public SupplierAgreementEntity fromString(String string) {
		throw new IllegalStateException("Cant convert text to supplieragreement");
	}
	
}
