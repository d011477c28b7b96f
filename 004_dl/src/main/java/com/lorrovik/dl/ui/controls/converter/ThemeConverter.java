/*
 * Shows a theme by its name through StringConverters.toStringOrEmpty. fromString returns null for
 * any text, so the converter only shows themes.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;

import javafx.util.StringConverter;

public class ThemeConverter extends StringConverter<ThemeEntity> {
    @Override
    public String toString(ThemeEntity themeEntity) {
        return StringConverters.toStringOrEmpty(themeEntity, ThemeEntity::getName);
    }
    @Override
    public ThemeEntity fromString(String string) {
        return null;
    }
}
