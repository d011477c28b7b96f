/*
 * Lists the supported transfer protocols. SFTP is the only one.
 */
package com.lorrovik.dl.configuration.types;

public enum FTPProtocol {
    SFTP
}
