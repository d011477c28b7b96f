/*
 * Formats pairs of values into short display strings for table cells. Integer pairs get a fixed
 * separator, and date ranges are formatted through a date converter.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.administrationclient.customdatepicker.DateStringConverter;

import java.time.LocalDate;

public class CellFormatHelper {
    
    /**
     * A non-Integer or null argument is dropped but the separator is kept. Max 5 with min null
     * gives "5/", and two nulls give "/".
     */
    public static String getFormattedStringMaxMin(Object max, Object min){
        String output = "";
        
        if(max instanceof Integer){
            int value = (int) max;
            output += value;
        }
        output += "/";
       
        if(min instanceof Integer){
            int value = (int) min;
            output += value;
        }
        return output;
    }
    
    public static String getFormattedString(Object start, Object end){
        String output = "";
        
        if(start instanceof Integer){
            int value = (int) start;
            output += value;
        }
        output += " - ";
       
        if(end instanceof Integer){
            int value = (int) end;
            output += value;
        }
        return output;
    }

    /**
     * The end date is appended only when a start date exists. (null, to) yields an empty string,
     * and (from, null) yields only the start date.
     */
    public static String getFormattedString(LocalDate from, LocalDate to) {
        StringBuilder sb = new StringBuilder();
        if (from != null) {
            DateStringConverter converter = new DateStringConverter();
            sb.append(converter.toString(from));
            if (to !=null) {
                sb.append(" - ").append(converter.toString(to));
            }
        }
        return sb.toString();
    }
}
