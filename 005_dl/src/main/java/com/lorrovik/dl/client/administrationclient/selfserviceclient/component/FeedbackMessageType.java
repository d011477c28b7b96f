/*
 * Names the three feedback kinds, each mapped to the same CSS class string that FeedbackMessage
 * uses for that kind.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

public enum FeedbackMessageType {
    OK("feedback-message-ok"),
    INFO("feedback-message-info"),
    ERROR("feedback-message-error");

    private String style;

    FeedbackMessageType(String style) {
        this.style = style;
    }

    public String style() {
        return style;
    }
}
