/*
 * Sorts record ids by prefix: "CIC" means CATALOGUE, any other non-null value means FAUST.
 */
package com.lorrovik.dl.importexport.domain;

public enum RecordIdType {
	FAUST, CATALOGUE;
	
	public static RecordIdType determineTypeFromFaustNumber(String faust) {
		RecordIdType type = null;
		// A null id yields null rather than a type.
		if (faust == null) return type;
		if (faust.startsWith("CIC")) {
			type = RecordIdType.CATALOGUE;
		} else type = RecordIdType.FAUST;
		
		return type;
	}
}
