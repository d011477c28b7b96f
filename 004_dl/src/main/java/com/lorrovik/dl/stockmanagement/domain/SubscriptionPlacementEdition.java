/*
 * Marks whether a subscription placement belongs to the old or new edition.
 */
package com.lorrovik.dl.stockmanagement.domain;

public enum SubscriptionPlacementEdition {
    OLD, // = Altausgabe
    NEW // = Neuausgabe
}
