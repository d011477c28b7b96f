/*
 * Orders strings of the form "max/min" by the max number first and uses the min number as a
 * tie-breaker.
 */
package com.lorrovik.dl.ui.controls.columns.comparator;

import java.util.Comparator;

public class MaxMinStringComparator implements Comparator<String> {
    @Override
    public int compare(String firstStringComposite, String secondStringComposite) {
        String[] firstMaxMinArray = firstStringComposite.split("/");
        String[] secondMaxMinArray = secondStringComposite.split("/");

        // Both strings must split into exactly two parts. For example, "5/2" against "5/3" has
        // equal max values, so 2 against 3 gives a negative result, and "4/9" sorts before "5/0".
        if(firstMaxMinArray.length == 2 && secondMaxMinArray.length == 2) {
            int maxIndex = 0;
            int minIndex = 1;

            int firstMaxValue = Integer.parseInt(firstMaxMinArray[maxIndex]);
            int firstMinValue = Integer.parseInt(firstMaxMinArray[minIndex]);
            int secondMaxValue = Integer.parseInt(secondMaxMinArray[maxIndex]);
            int secondMinValue = Integer.parseInt(secondMaxMinArray[minIndex]);

            return firstMaxValue == secondMaxValue ?
                    Integer.compare(firstMinValue, secondMinValue) :
                    Integer.compare(firstMaxValue, secondMaxValue);
        } else {
            // Any other shape, such as "5" or "5/2/1", throws here, and a part that is not an
            // integer makes parseInt throw.
            throw new IllegalArgumentException("String arguments must be in the following format: 'int/int'.");
        }
    }
}
