/*
 * Converts CiceroNotificationProtocol lists to and from JSON with the list handler's logic,
 * supplying a concrete type reference so that Jackson binds each element as
 * CiceroNotificationProtocol.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.CiceroNotificationProtocol;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class CiceroNotificationProtocolsTypeHandler
        extends ListConfigurationTypeHandler<CiceroNotificationProtocol> {

    @Override
    protected TypeReference<List<CiceroNotificationProtocol>> getListTypeReference() {
        return new CiceroNotificationProtocolsTypeHandler.ListTypeReference();
    }

    private static class ListTypeReference extends TypeReference<List<CiceroNotificationProtocol>> {
    }
}
