/*
 * Shows a holding state as translated text for JavaFX controls. Converting text back throws
 * IllegalStateException.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.systematic.ll.cicero.bibliographicrecord.adapter.cql.holding.HoldingState;

import javafx.util.StringConverter;

public class HoldingStateConverter extends StringConverter<HoldingState> {
    @Override
    public String toString(HoldingState object) {
        // The translation key is the canonical class name, a dot and the state's toString, so a
        // state printing as X of class a.b.HoldingState gives key "a.b.HoldingState.X".
        return toStringOrEmpty(object, h -> translate(h.getClass().getCanonicalName() + "." + h));
    }

    @Override
    public HoldingState fromString(String string) {
        throw new IllegalStateException("Cant convert text to HoldingState");
    }
}
