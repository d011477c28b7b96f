package com.lorrovik.dl.configuration;

/**
 * An enum expressing which sms system should be used for notifications.
 *
 * NONE: no sms
 * CLASSIC: use internal classic sms gateway
 */
public enum SMSSystem
{
    /**
     * LINK_MOBILITY is a further gateway option beside the classic one.
     */
    NONE,
    CLASSIC,
    LINK_MOBILITY
}
