/*
 * Shows a resource by its value, taken from getValue, through toStringOrEmpty for JavaFX controls.
 * fromString returns null for any input, so text is never parsed.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;

import javafx.util.StringConverter;

public class ResourceConverter extends StringConverter<Resource> {
    @Override
    public String toString(Resource object) {
        return toStringOrEmpty(object, Resource::getValue);
    }

    @Override
    public Resource fromString(String string) {
        return null;
    }
}
