/*
 * Shows any placement descriptor subtype by its name through toStringOrEmpty. The type parameter
 * lets one converter serve controls that are typed to a specific subclass.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;

import javafx.util.StringConverter;

public class PlacementDescriptorConverter<T extends PlacementDescriptorEntity> extends StringConverter<T> {
    @Override
    public String toString(T placementDescriptorEntity) {
        return toStringOrEmpty(placementDescriptorEntity, PlacementDescriptorEntity::getName);
    }

    @Override
    public T fromString(String string) {
        // All text is rejected, and the exception message quotes the string that could not be
        // converted.
        throw new IllegalStateException("Unable to convert " + string + " to a placement descriptor");
    }
}
