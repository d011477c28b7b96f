package com.lorrovik.dl.api.notification.datamodel.balancestatement;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * Base of the balance statement template models. Templates format java.util.Date, so the models
 * hand their LocalDate values out through asDate.
 */
public abstract class AbstractModel {

    /**
     * Start of the given day in the system time zone; null stays null.
     */
    protected static Date asDate(LocalDate localDate) {
        // Midnight is taken in the JVM's zone, so in a UTC+1 zone a day starts at 23:00 UTC of the
        // day before.
        return localDate == null ? null : Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
