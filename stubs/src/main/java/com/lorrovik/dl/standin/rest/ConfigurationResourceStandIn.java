// Stand-in for the library system's server (not part of the code): ConfigurationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.configuration.service.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.standin.Store;
import com.lorrovik.dl.configuration.ConfigurationValue;
import com.lorrovik.dl.configuration.ValueLevel;
import com.lorrovik.dl.configuration.keys.ListConfigurationTypeHandler;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.notification.NotificationCategory;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationResourceStandIn extends StandInResource implements ConfigurationResource {
    static final String SERVER_ADDRESS = "{standInServer}/";

    public ConfigurationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public synchronized Map<ConfigurationKey, ConfigurationInfoDTO> getCompositeConfiguration(AgencyId agencyId) {
        Map<ConfigurationKey, ConfigurationInfoDTO> complete = new LinkedHashMap<>();
        for (ConfigurationKey key : ConfigurationKey.getConfigurationKeys()) {
            complete.put(key, unset(agencyId, key));
        }
        complete.putAll(configuration(agencyId));
        return complete;
    }

    @Override
    public synchronized ConfigurationInfoDTO getConfigurationInfo(AgencyId agencyId, ConfigurationKey configurationKey) {
        return info(agencyId, configurationKey);
    }

    @Override
    public synchronized ConfigurationInfoDTO setAgencyValueAsString(AgencyId agencyId, ConfigurationKey configurationKey, String valueAsString) {
        ConfigurationInfoDTO info = info(agencyId, configurationKey);
        return put(agencyId, new ConfigurationInfoDTO(configurationKey, info.getGlobalConfigurationValue(),
            new ConfigurationValue(valueAsString, ValueLevel.AGENCY, null), agencyId, info.getBranchConfigurations()));
    }

    @Override
    public synchronized ConfigurationInfoDTO setBranchValueAsString(AgencyId agencyId, BranchId id, ConfigurationKey configurationKey, String valueAsString) {
        ConfigurationInfoDTO info = info(agencyId, configurationKey);
        Map<BranchId, ConfigurationValue> branches = info.getBranchConfigurations() == null ? new HashMap<>() : new HashMap<>(info.getBranchConfigurations());
        branches.put(id, new ConfigurationValue(valueAsString, ValueLevel.BRANCH, null));
        return put(agencyId, new ConfigurationInfoDTO(configurationKey, info.getGlobalConfigurationValue(),
            info.getAgencyConfigurationValue(), agencyId, branches));
    }

    @Override
    public synchronized ConfigurationInfoDTO deleteKeyValuePairAgency(AgencyId agencyId, ConfigurationKey configurationKey) {
        ConfigurationInfoDTO info = info(agencyId, configurationKey);
        return put(agencyId, new ConfigurationInfoDTO(configurationKey, info.getGlobalConfigurationValue(), null, agencyId,
            info.getBranchConfigurations()));
    }

    @Override
    public synchronized ConfigurationInfoDTO deleteKeyValuePairBranch(AgencyId agencyId, BranchId branchId, ConfigurationKey configurationKey) {
        ConfigurationInfoDTO info = info(agencyId, configurationKey);
        Map<BranchId, ConfigurationValue> branches = info.getBranchConfigurations() == null ? new HashMap<>() : new HashMap<>(info.getBranchConfigurations());
        branches.remove(branchId);
        return put(agencyId, new ConfigurationInfoDTO(configurationKey, info.getGlobalConfigurationValue(),
            info.getAgencyConfigurationValue(), agencyId, branches));
    }

    /** The agency's configuration: values per key, as the seed's "configuration" object holds them. */
    private Map<ConfigurationKey, ConfigurationInfoDTO> configuration(AgencyId agencyId) {
        Map<ConfigurationKey, ConfigurationInfoDTO> configuration = stored(store(), agency(agencyId));
        configuration.replaceAll((key, info) -> atServerAddress(info));
        return configuration;
    }

    /** The agency's values per key as stored (the seed's and those set since), for stand-ins that answer by them. */
    static Map<ConfigurationKey, ConfigurationInfoDTO> stored(Store store, String agency) {
        Map<ConfigurationKey, ConfigurationInfoDTO> configuration = store.value(agency, "configuration",
            store.mapper().getTypeFactory().constructMapType(LinkedHashMap.class, ConfigurationKey.class, ConfigurationInfoDTO.class));
        return configuration == null ? new LinkedHashMap<>() : configuration;
    }

    /**
     * A seeded global value may start with {standInServer}/, the stand-in server's own address
     * (known once it runs: the one the sign-in pages answer under).
     */
    private ConfigurationInfoDTO atServerAddress(ConfigurationInfoDTO info) {
        ConfigurationValue global = info.getGlobalConfigurationValue();
        if (global == null || global.getValue() == null || !global.getValue().contains(SERVER_ADDRESS)) {
            return info;
        }
        String address = URI.create(context.signInUrl()).resolve("/").toString();
        return new ConfigurationInfoDTO(info.getConfigurationKey(),
            new ConfigurationValue(global.getValue().replace(SERVER_ADDRESS, address), global.getLevel(), global.getAuditTrail()),
            info.getAgencyConfigurationValue(), info.getAgencyId(), info.getBranchConfigurations());
    }

    private ConfigurationInfoDTO info(AgencyId agencyId, ConfigurationKey key) {
        ConfigurationInfoDTO info = configuration(agencyId).get(key);
        return info != null ? info : unset(agencyId, key);
    }

    /**
     * Every registered key is known; one without a value set answers with no values (the client
     * then uses its default), a list key with an empty list as its global value, and a notification
     * template key with the seed's template of its category (naming the category's data model).
     */
    private ConfigurationInfoDTO unset(AgencyId agencyId, ConfigurationKey key) {
        ConfigurationValue global = key.getTypeHandler() instanceof ListConfigurationTypeHandler
            ? new ConfigurationValue("[]", ValueLevel.GLOBAL, null) : notificationTemplate(agencyId, key);
        return new ConfigurationInfoDTO(key, global, null, agencyId, new HashMap<>());
    }

    /** The seed's "notificationTemplates" hold one default template per category, for each of its protocols' keys. */
    private ConfigurationValue notificationTemplate(AgencyId agencyId, ConfigurationKey<?> key) {
        Map<String, String> templates = store().value(agency(agencyId), "notificationTemplates",
            store().mapper().getTypeFactory().constructMapType(LinkedHashMap.class, String.class, String.class));
        for (NotificationCategory category : NotificationCategory.values()) {
            for (MessageProtocol protocol : MessageProtocol.values()) {
                if (templates != null && templates.containsKey(category.name()) && key.equals(category.getTemplateKeyForProtocol(protocol))) {
                    return new ConfigurationValue(templates.get(category.name()), ValueLevel.GLOBAL, null);
                }
            }
        }
        return null;
    }

    private ConfigurationInfoDTO put(AgencyId agencyId, ConfigurationInfoDTO info) {
        Map<ConfigurationKey, ConfigurationInfoDTO> configuration = configuration(agencyId);
        configuration.put(info.getConfigurationKey(), info);
        store().putValue(agency(agencyId), "configuration", configuration);
        return info;
    }
}
