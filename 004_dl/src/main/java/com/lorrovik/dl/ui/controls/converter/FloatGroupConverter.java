/*
 * Shows a float group by its name via toStringOrEmpty for JavaFX controls. fromString throws
 * IllegalStateException on any text, so the converter is for display only.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;

import javafx.util.StringConverter;

public class FloatGroupConverter extends StringConverter<FloatGroupEntity> {
    @Override
    public String toString(FloatGroupEntity object) {
        return toStringOrEmpty(object, FloatGroupEntity::getName);
    }

    @Override
    public FloatGroupEntity fromString(String string) {
        throw new IllegalStateException("Cant convert text to FloatGroupEntity");
    }

}
