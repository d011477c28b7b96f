/*
 * Collects item numbers during one request so later code in that request can ask whether a number
 * was added. Each new request starts empty.
 */
package com.lorrovik.dl.materiallogistics.creation;

import jakarta.enterprise.context.RequestScoped;

import java.util.HashSet;
import java.util.Set;

@RequestScoped
public class ItemDiscardedContext {
    Set<String> itemNumbers = new HashSet<>();

    public void addItemNumber(String itemNumber) {
        itemNumbers.add(itemNumber);
    }

    public boolean isMaterialDiscardFromIMS(String itemNumber) {
        return itemNumbers.contains(itemNumber);
    }


}
