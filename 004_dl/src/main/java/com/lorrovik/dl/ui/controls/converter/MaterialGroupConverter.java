/*
 * Shows a material group by its name via toStringOrEmpty. fromString throws IllegalStateException
 * on any text, so controls that use this converter cannot turn typed input into a group.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;

import javafx.util.StringConverter;

public class MaterialGroupConverter extends StringConverter<MaterialGroupEntity> {

    public MaterialGroupConverter() {
    }

    @Override
    public String toString(MaterialGroupEntity materialGroupEntity) {
        return toStringOrEmpty(materialGroupEntity, MaterialGroupEntity::getName);
    }

    @Override
    public MaterialGroupEntity fromString(String string) {
        throw new IllegalStateException("Cant convert text to MaterialGroupEntity");
    }
}
