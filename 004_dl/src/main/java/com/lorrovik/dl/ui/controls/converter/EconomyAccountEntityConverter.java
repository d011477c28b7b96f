/*
 * Shows an economy account by its name in JavaFX controls, passing the account and its name getter
 * to toStringOrEmpty. fromString throws IllegalStateException for any text, so the converter works
 * one way only.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

import javafx.util.StringConverter;

public class EconomyAccountEntityConverter extends StringConverter<EconomyAccountEntity> {
    public EconomyAccountEntityConverter() {
    }

    @Override
    public String toString(EconomyAccountEntity account) {
        return toStringOrEmpty(account, EconomyAccountEntity::getName);
    }

    @Override
    public EconomyAccountEntity fromString(String string) {
        throw new IllegalStateException("Cant convert text to account");
    }
}
