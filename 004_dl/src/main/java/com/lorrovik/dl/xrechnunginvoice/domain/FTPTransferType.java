/*
 * Transfer direction of a scheduler run, stored in TransferType by constant name.
 */
package com.lorrovik.dl.xrechnunginvoice.domain;

public enum FTPTransferType {
    IMPORT,
    EXPORT
}
