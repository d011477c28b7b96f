package com.lorrovik.dl.message.api;

/**
 * Service to send test notifications using the Cicero notification protocol.
 */
public interface CiceroNotificationProtocolTestService {
    /**
     * Send a test notification.
     * @param payload the test message data
     */
    void sendTestNotification(CiceroNotificationProtocolTestMessageData payload);
}
