package com.lorrovik.dl.pricequery.domain;

/**
 * Persisted by name in MaterialPrice, so constants may be added or reordered but not renamed
 * without migrating stored data.
 */
public enum PriceQualityEnum {

    /** The price was locked */
    LOCKED_PRICE,

    /** The publisher has given a price that we expect, but it is not yet confirmed */
    EXPECTED_PRICE,

    /** This price was estimated by us */
    ESTIMATED_PRICE,

    /**
     * newspapers can be delivered at a so-called "net price", for which a value must be manually added when
     * putting the line into a materialselection
     */
    NET_PRICE_PUBLISHER,

    /** No price is given yet */
    NO_PRICE_YET,

    /** There is no delivery */
    NO_DELIVERY,

    /** This price was set manually by the user */
    MANUAL,

    /** The price could not be fetched */
    COULD_NOT_FETCH_PRICE,

    /** The price was imported and requires manual inspection */
    IMPORTED_PRICE
}
