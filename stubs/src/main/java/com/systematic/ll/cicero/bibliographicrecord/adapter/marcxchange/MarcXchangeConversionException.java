// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange;

import com.systematic.ll.cicero.bibliographicinformation.converter.BibliographicInformationConversionException;

/** MarcXchange text could not be read or written. */
public class MarcXchangeConversionException extends BibliographicInformationConversionException {

    public MarcXchangeConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
