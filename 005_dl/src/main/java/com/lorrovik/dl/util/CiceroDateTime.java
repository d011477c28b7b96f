package com.lorrovik.dl.util;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * The one source of the current date and time, read from the system clock in the default time
 * zone.
 */
public final class CiceroDateTime {

    /**
     * Created once, so the zone is the default zone at class load. Later changes to the default
     * are not seen.
     */
    private static final Clock CLOCK = Clock.systemDefaultZone();

    private CiceroDateTime() {
    }

    public static LocalDate today() {
        return LocalDate.now(CLOCK);
    }

    public static LocalDateTime now() {
        return LocalDateTime.now(CLOCK);
    }

    public static long currentTimeMillis() {
        return CLOCK.millis();
    }
}
