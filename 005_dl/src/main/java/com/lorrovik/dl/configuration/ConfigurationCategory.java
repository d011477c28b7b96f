/*
 * Enumerates the categories a configuration key is filed under. Each ConfigurationKey stores one
 * of these values as given, without checking it, so a key's category may also be null.
 */
package com.lorrovik.dl.configuration;

/**
 * Used to define which configurations belong in which category.
 */
public enum ConfigurationCategory
{
    RESERVATION,
    LOAN,
    INTER_LIBRARY_LOANS,
    BOOKING,
    PATRON,
    BALANCES,
    MATERIAL,
    CICERO_SURF,
    CICERO_SLIDE,
    SYSTEM_CONFIGURATIONS,
    PERIODICAL_JOBS,
    ACQUISITION,
    CICERO_CATALOGUE,
    DBC,
    IMS,
    PATRON_COMMUNICATION_STANDALONE,
    IRRELEVANT,
    SERVICEPLATFORM,
    GLOBAL,
    OTHER_INTEGRATIONS,
    ANONYMIZATION,
    NOT_SET,
    NEWSLETTER,
    NOTIFICATION_PROTOCOLS,
    PRINT_TEMPLATES,
    PATRON_COMMUNICATION,
    MEMBERSHIP;
}
