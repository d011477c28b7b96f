/*
 * Shows a loaner group by its name through toStringOrEmpty for JavaFX controls. fromString throws
 * IllegalStateException for any input, so the converter is for display only.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import javafx.util.StringConverter;

public class LoanerGroupConverter extends StringConverter<LoanerGroupEntity> {
    @Override
    public String toString(LoanerGroupEntity object) {
        return toStringOrEmpty(object, LoanerGroupEntity::getName);
    }

    @Override
    public LoanerGroupEntity fromString(String string) {
        throw new IllegalStateException("Cant convert text to FloatGroupEntity");
    }

}
