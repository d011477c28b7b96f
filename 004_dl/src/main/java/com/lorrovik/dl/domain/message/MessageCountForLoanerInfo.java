/*
 * Immutable pair of a loaner id and that loaner's message count, both fixed by the constructor.
 */
package com.lorrovik.dl.domain.message;

public class MessageCountForLoanerInfo {
    private final Long loanerId;

    private final Long messageCount;

    public MessageCountForLoanerInfo(Long loanerId, Long messageCount) {
        this.loanerId = loanerId;
        this.messageCount = messageCount;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public Long getMessageCount() {
        return messageCount;
    }
}
