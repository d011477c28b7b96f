package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst;

import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.translation.client.Translations;

/**
 * An entry of the loaner type selector, declared in the view; it shows the translated name of its
 * loaner type.
 */
public class ItemType {

    private LoanerType type;

    public ItemType() {
    }

    public ItemType(LoanerType type) {
        this.type = type;
    }

    public LoanerType getType() {
        return type;
    }

    public void setType(LoanerType type) {
        this.type = type;
    }

    /**
     * Empty text for a null type; otherwise the key is "LoanerType." plus the constant name, so
     * renaming a constant needs a new key.
     */
    @Override
    public String toString() {
        return type == null ? "" : Translations.translate("LoanerType." + type.name());
    }
}
