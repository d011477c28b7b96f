/*
 * Common view of response codes: a UUID identity and a title, implemented by InformationCode and
 * WarningCode.
 */
package com.lorrovik.dl.oir;

import java.util.UUID;

public interface ResponseCode {
    UUID getUuid();

    String getTitle();
}
