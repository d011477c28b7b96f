/*
 * Records NCIP messages in the same start, update, mark-failed and save sequence, and accepts the
 * response either as a parsed NCIPMessage or as a raw string.
 */
package com.lorrovik.dl.ill.messages;

import com.lorrovik.dl.domain.ncip.v2_02.NCIPMessage;

public interface NNCIPMessageService {
    void startCreateMessage(NCIPMessage message, MessageDirection messageDirection);
    void updateWithHttpStatusCode(Integer httpStatusCode);
    void updateWithResponse(NCIPMessage response);
    void updateWithResponse(String response);
    void updateWithMessageUUID(String messageUuid);
    void markAsFailed();
    void saveMessage();
}
