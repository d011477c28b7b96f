/*
 * Appends a periodical name in parentheses to a title, so "History" and "Monthly" give "History
 * (Monthly)", and a null name leaves the title unchanged. The Title overload applies this to both
 * the display and alphabetized values and returns a new Title even when given null.
 */
package com.lorrovik.dl.utils;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

public class PeriodicalUtil {

    public static String enrichTitleWithPeriodicalName(String title, String periodicalName) {
        return periodicalName == null ? title : title + " (" + periodicalName + ")";
    }

    public static Title enrichTitleWithPeriodicalName(Title title, String periodicalName) {
        return title != null
                ? new Title(
                        enrichTitleWithPeriodicalName(title.getValue(), periodicalName),
                        enrichTitleWithPeriodicalName(title.getAlphabetizedValue(), periodicalName))
                : new Title(
                        enrichTitleWithPeriodicalName((String) null, periodicalName),
                        enrichTitleWithPeriodicalName((String) null, periodicalName));
    }
}
