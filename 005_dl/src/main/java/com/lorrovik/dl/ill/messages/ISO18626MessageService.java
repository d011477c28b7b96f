/*
 * Records ISO 18626 messages: a record is started from a message and its direction, then filled in
 * with a status code, confirmation or UUID, and saved.
 */
package com.lorrovik.dl.ill.messages;

import com.lorrovik.dl.ill.generated.iso18626.ISO18626Message;

public interface ISO18626MessageService {
    void startCreateMessage(ISO18626Message message, MessageDirection messageDirection);
    void updateWithHttpStatusCode(Integer httpStatusCode);
    void updateWithConfirmationMessage(ISO18626Message confirmationMessage);
    void updateWithMessageUUID(String messageUuid);
    void markAsFailed();
    void saveMessage();
}
