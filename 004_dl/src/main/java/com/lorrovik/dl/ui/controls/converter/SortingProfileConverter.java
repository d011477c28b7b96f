/*
 * Shows a sorting profile by its name via toStringOrEmpty. fromString throws IllegalStateException
 * for every string, so this converter supports display only.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;

import javafx.util.StringConverter;

public class SortingProfileConverter  extends StringConverter<SortingProfileEntity> {
    @Override
    public String toString(SortingProfileEntity object) {
        return toStringOrEmpty(object, SortingProfileEntity::getName);
    }

    @Override
    public SortingProfileEntity fromString(String string) {
        throw new IllegalStateException("Cant convert text to BranchEntity");
    }
}
