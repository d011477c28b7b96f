/*
 * Shows a material tag by its name through toStringOrEmpty for JavaFX controls. fromString ignores
 * its input and returns null, so a tag is never built from text.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;

import javafx.util.StringConverter;

public class MaterialTagConverter extends StringConverter<MaterialTagEntity> {

    @Override
    public String toString(MaterialTagEntity materialTagEntity) {
        return toStringOrEmpty(materialTagEntity, MaterialTagEntity::getName);
    }

    @Override
    public MaterialTagEntity fromString(String s) {
        return null;
    }
}
