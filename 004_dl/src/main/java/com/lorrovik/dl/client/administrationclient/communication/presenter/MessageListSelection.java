/*
 * Summarizes which message statuses occur among a set of checked rows, so presenters can decide
 * which bulk action applies. The private constructor computes every flag once from a per-status
 * count map, and forItems is the only way to build an instance. The result does not follow later
 * changes to the set.
 */
package com.lorrovik.dl.client.administrationclient.communication.presenter;

import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageStatus;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class MessageListSelection {
    private final boolean noneChecked;
    private final boolean anyHandledChecked;
    private final boolean anyFailedChecked;
    private final boolean anyOtherChecked;

    /**
     * An empty set makes none true and every other flag false; statuses other than the five named
     * here set no flag.
     */
    private MessageListSelection(Set<MessageQueueViewModel> checkedItems) {
        noneChecked = checkedItems.isEmpty();
        Map<MessageStatus, Long> grouped = checkedItems.stream()
                .map(MessageQueueViewModel::getMessageQueueDTO)
                .collect(Collectors.groupingBy(MessageQueueDTO::getStatus, Collectors.counting()));

        anyHandledChecked = containsAny(grouped, MessageStatus.HANDLED);
        anyFailedChecked = containsAny(grouped, MessageStatus.FAILED, MessageStatus.FAILED_RETRYING);
        anyOtherChecked = containsAny(grouped, MessageStatus.SENT, MessageStatus.PENDING);
    }

    private boolean containsAny(Map<MessageStatus, Long> map, MessageStatus ... statuses) {
        for (MessageStatus each : statuses) {
            if (getCount(map, each) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * groupingBy creates keys only for statuses that occur, so a missing key counts as zero.
     */
    private long getCount(Map<MessageStatus, Long> map, MessageStatus status) {
        Long count = map.get(status);
        return count == null ? 0 : count.longValue();
    }

    public static MessageListSelection forItems(Set<MessageQueueViewModel> checkedItems) {
        return new MessageListSelection(checkedItems);
    }

    public boolean none() {
        return noneChecked;
    }

    public boolean anyHandled() {
        return anyHandledChecked;
    }

    /**
     * Mixed selections fail both "only" checks: one HANDLED row plus one FAILED row makes
     * onlyHandled and onlyFailed both false.
     */
    public boolean onlyHandled() {
        return anyHandledChecked && !anyFailedChecked && !anyOtherChecked;
    }

    public boolean onlyFailed() {
        return anyFailedChecked && !anyHandledChecked && !anyOtherChecked;
    }

    public boolean anyFailed() {
        return anyFailedChecked;
    }

    public boolean anyOther() {
        return anyOtherChecked;
    }
}
