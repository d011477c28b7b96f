/*
 * Builds XMLGregorianCalendar values for XML payloads from java.time types, all through one
 * DatatypeFactory created at class load. LocalDate values are taken at midnight UTC, and
 * date-times are read in the JVM default zone. Both are then expressed as a GregorianCalendar in
 * UTC before conversion, while toXMLGregorianCalendarDate builds a bare date straight from year,
 * month and day.
 */
package com.lorrovik.dl.utils;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.chrono.ChronoLocalDateTime;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class XMLGregorianCalendarHelper {

    private static final DatatypeFactory datatypeFactory;

    static {
        try {
            // If the factory cannot be created, class initialization fails with
            // IllegalStateException as the cause, so no method of this class can run.
            datatypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException("Unable to instantiate DatatypeFactory", e);
        }
    }

    private XMLGregorianCalendarHelper() {
        // Utility class
    }

    public static XMLGregorianCalendar toXMLGregorianCalendarInUTC(LocalDate localDate, boolean noTimeInfo) {
        if (localDate == null) {
            return null;
        }
        Instant instant = localDate.atStartOfDay(Clock.systemUTC().getZone()).toInstant();
        XMLGregorianCalendar xmlGregorianCalendar = toXMLGregorianCalendar(instant);
        if (noTimeInfo) {
            // Clearing hour, minute, second, fraction and timezone leaves only year, month and
            // day, so the value prints as a plain date.
            xmlGregorianCalendar.setTime(DatatypeConstants.FIELD_UNDEFINED, DatatypeConstants.FIELD_UNDEFINED, DatatypeConstants.FIELD_UNDEFINED, null);
            xmlGregorianCalendar.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
        }
        return xmlGregorianCalendar;
    }

    public static XMLGregorianCalendar toXMLGregorianCalendarInUTC(LocalDate localDate) {
        return toXMLGregorianCalendarInUTC(localDate, false);
    }

    public static XMLGregorianCalendar toXMLGregorianCalendarInUTC(ChronoLocalDateTime localDateTime) {
        // The local value is read in the JVM default zone. For example, 10:00 where that zone is
        // two hours ahead of UTC yields 08:00 in UTC.
        Instant instant = localDateTime.atZone(Clock.systemDefaultZone().getZone()).toInstant();
        return toXMLGregorianCalendar(instant);
    }

    private static XMLGregorianCalendar toXMLGregorianCalendar(Instant instant) {
        Date date = Date.from(instant);
        // The calendar is set to UTC, so the resulting value carries a zero offset whatever the
        // JVM zone is.
        GregorianCalendar gCalendar = new GregorianCalendar(TimeZone.getTimeZone(Clock.systemUTC().getZone()));
        gCalendar.setTime(date);
        // access to the shared factory is serialized
        synchronized (datatypeFactory) {
            return datatypeFactory.newXMLGregorianCalendar(gCalendar);
        }
    }

    public static XMLGregorianCalendar toXMLGregorianCalendarDate(LocalDate sendTime) {
        // access to the shared factory is serialized
        synchronized (datatypeFactory) {
            // Uses only year, month and day with the timezone left undefined, so the result
            // carries no time and no offset.
            return datatypeFactory.newXMLGregorianCalendarDate(sendTime.getYear(), sendTime.getMonthValue(), sendTime.getDayOfMonth(), DatatypeConstants.FIELD_UNDEFINED);
        }
    }
}
