/*
 * Collects the message entities created during one CDI request; callers append through addMessage
 * and read them back through getMessages.
 */
package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.domain.message.MessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jakarta.enterprise.context.RequestScoped;

@RequestScoped
public class CreatedMessages {

    List<MessageEntity> messages = new ArrayList<>();

    public void addMessage(MessageEntity message) {
        messages.add(message);
    }

    public List<MessageEntity> getMessages() {
        // The returned view is read-only but still shows later additions, so addMessage is the
        // only way to change the list.
        return Collections.unmodifiableList(messages);
    }
}
