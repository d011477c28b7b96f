/*
 * A read-only view of a message for rendering; MessageQueueDTO implements it and derives isHtml
 * from the body.
 */
package com.lorrovik.dl.domain.message;

import java.time.LocalDateTime;

public interface PrintMessage {

    String getMessage();

    boolean isHtml();

    MessageProtocol getProtocol();

    String getSubject();

    LocalDateTime getModifiedTime();

    Long getLoanerId();

    Long getMessageId();

}
