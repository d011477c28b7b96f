/*
 * Shows a Category by its name using toStringOrEmpty. fromString rejects all text with an
 * IllegalStateException, so this converter only renders values and never turns input into a
 * Category.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.materiallogistics.domain.Category;

import javafx.util.StringConverter;

/**
 * String converter for Category items
 */
public class ImsCategoryConverter extends StringConverter<Category> {

    @Override
    public String toString(Category object) {
        return toStringOrEmpty(object, Category::getName);
    }

    @Override
    public Category fromString(String string) {
        throw new IllegalStateException("Cant convert text to CategoryEntity");
    }

}
