// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.converter;

/**
 * A record's bibliographic information could not be converted. Unchecked: the cataloguing editor
 * catches it around writing the edited record (MarcXchangeConversionException is one).
 */
public class BibliographicInformationConversionException extends RuntimeException {

    public BibliographicInformationConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
