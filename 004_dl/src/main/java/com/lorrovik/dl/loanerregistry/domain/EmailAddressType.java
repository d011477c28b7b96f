/*
 * Two email address categories, HOME or WORK, carrying no data.
 */
package com.lorrovik.dl.loanerregistry.domain;

@SuppressWarnings("JavaDoc")
public enum EmailAddressType {
    HOME, WORK
}
