/*
 * Inherits the plain string handler unchanged for the default notification protocol setting.
 */
package com.lorrovik.dl.configuration.keys;

public class DefaultNotificationProtocolConfigurationTypeHandler
        extends StringConfigurationTypeHandler {

}
