/*
 * Lists which country's national identification number applies, or unspecified.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum NationalIdentificationNumberType {
    DANISH,
    SWEDISH,
    NORWEGIAN,
    FINNISH,
    UNSPECIFIED
}
