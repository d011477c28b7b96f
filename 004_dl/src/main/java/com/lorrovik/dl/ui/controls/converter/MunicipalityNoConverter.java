/*
 * Formats a municipality as "code - name" for JavaFX controls. fromString returns null.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.organisation.MunicipalityEntity;

import javafx.util.StringConverter;

/**
 * Converts an MunicipalityEntity object reference to a string representation
 *
 *  
 */
public class MunicipalityNoConverter extends StringConverter<MunicipalityEntity> {

    @Override
    public String toString(MunicipalityEntity entry) {
        // A missing name gives empty text even when a code is set.
        if (entry == null || entry.getName() == null) {
            return "";
        }
        // Code 101 and name "Northtown" give "101 - Northtown".
        return String.format("%s - %s",entry.getCode(), entry.getName());
    }

    @Override
    public MunicipalityEntity fromString(String entry) {
        return null;
    }
}
