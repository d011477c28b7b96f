/*
 * Wraps a periodical year or volume value for a selection list, where the special value "<all>" is
 * shown as the translated word for "all".
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model;

import com.lorrovik.dl.translation.client.Translations;

public class PeriodicalYearOrVolumeViewModel {
    public static final String VALUE_ALL = "<all>";
    private String value;

    public PeriodicalYearOrVolumeViewModel(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // toString is what list controls display, so the sentinel shows as translated text while
        // getValue still returns "<all>".
        return VALUE_ALL.equals(value) ? Translations.translate("general.all") : value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
