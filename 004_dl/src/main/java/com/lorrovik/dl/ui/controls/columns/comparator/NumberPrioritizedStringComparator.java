package com.lorrovik.dl.ui.controls.columns.comparator;

import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class NumberPrioritizedStringComparator implements Comparator<String> {

    @Override
    public int compare(String s1, String s2) {
        // isNumeric accepts only digits, so signs, decimals and empty strings count as text. Very
        // long digit strings overflow int and make parseInt throw.
        if(StringUtils.isNumeric(s1) && StringUtils.isNumeric(s2)) {
            // Both are numeric -> compare as ints -> only cases where string comparator might not work as expected (e.g. 5 vs 10)
            return Integer.compare(Integer.parseInt(s1), Integer.parseInt(s2));
        } else if(StringUtils.isNumeric(s1)){
            // Only first arg is numeric -> prioritize
            return -1;
        } else if(StringUtils.isNumeric(s2)) {
            // Only second arg is numeric -> prioritize
            return 1;
        } else {
            // Neither are numeric -> normal string comparison
            return ObjectUtils.compare(s1, s2, true);
        }
    }
}
