/*
 * Defines typed configuration keys and keeps a process-wide registry of them by name. Each key
 * built through the full constructor registers itself, and a second key with the same name is
 * rejected. The name-only constructor instead copies the fields of a key that is already
 * registered, and does not register the copy. Lookups by name, by modifier level or over all keys
 * read the same synchronized map. JSON serialization, equality and hashing all use the name alone.
 */
package com.lorrovik.dl.configuration;

import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;
import com.fasterxml.jackson.annotation.JsonValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ConfigurationKey<T> implements Serializable
{
    /**
     * This registry is shared by every instance and every static lookup, and the code here only
     * adds entries to it.
     */
    @SuppressFBWarnings(value = "PMB_POSSIBLE_MEMORY_BLOAT", justification = "Construction of ConfigurationKey should be and is limited to a few classes with a limited number of keys.")
    private static final Map<String, ConfigurationKey> nameToInstance = Collections.synchronizedMap(new HashMap<>());
    private final String key;
    private final ModifierLevel level;
    private final ConfigurationTypeHandler<T> handler;
    private final boolean externalAccessibility;
    private ConfigurationCategory configurationCategory;

    public ConfigurationKey(String key, ModifierLevel level, ConfigurationTypeHandler<T> handler, boolean externalAccessibility, ConfigurationCategory configurationCategory)
    {
        // The category is not checked, so a key may be built with a null category.
        if (key == null || level == null || handler == null)
        {
            throw new ConfigurationException("ConfigurationKey fields cannot be null.");
        }
        this.key = key;
        this.level = level;
        this.handler = handler;
        this.externalAccessibility = externalAccessibility;
        this.configurationCategory = configurationCategory;
        // Registration happens after the fields are set, so a duplicate name throws here and the
        // new instance is never stored.
        addConfigurationKey(this);
    }

    /**
     * Constructs a dummy instance based on an already registered ConfigurationKey
     *
     * @param key Name of key
     */
    public ConfigurationKey(String key)
    {
        // Throws ConfigurationException if no key with this name is registered. Because equality
        // rests on the name, the copy equals the registered key.
        ConfigurationKey configurationKey = getConfigurationKey(key);
        this.key = configurationKey.key;
        this.level = configurationKey.level;
        this.handler = configurationKey.handler;
        this.externalAccessibility = configurationKey.externalAccessibility;
        this.configurationCategory = configurationKey.getConfigurationCategory();
    }

    @JsonValue
    public String getKey()
    {
        return key;
    }

    public ModifierLevel getLevel()
    {
        return level;
    }

    public ConfigurationTypeHandler<T> getTypeHandler()
    {
        return handler;
    }

    public boolean getExternalAccessibility()
    {
        return externalAccessibility;
    }

    public ConfigurationCategory getConfigurationCategory() {return configurationCategory;}

    private static void addConfigurationKey(ConfigurationKey configurationKey)
    {
        String key = configurationKey.getKey();
        if (nameToInstance.containsKey(key))
        {
            throw new ConfigurationException("Configuration with key: " + key + " already defined.");
        }
        nameToInstance.put(key, configurationKey);
    }

    public static ConfigurationKey getConfigurationKey(String key)
    {
        ConfigurationKey configurationKey = getConfigurationKeyNoException(key);
        if (configurationKey != null)
        {
            return nameToInstance.get(key);
        }
        else
        {
            throw new ConfigurationException("Configuration with key: \"" + key + "\" does not exist.");
        }
    }

    public static ConfigurationKey getConfigurationKeyNoException(String key)
    {
        // Returns null for an unknown name, and also for a null name, since the backing HashMap
        // allows a null key.
        return nameToInstance.getOrDefault(key, null);
    }

    public static Set<ConfigurationKey> getConfigurationKeys(ModifierLevel modifierLevel)
    {
        // Matches the level exactly, so asking for GLOBAL leaves out AGENCY_AND_GLOBAL keys. A new
        // set is built on each call.
        return nameToInstance.values().stream().filter(key -> key.getLevel() == modifierLevel).collect(Collectors.toSet());
    }

    public static Set<ConfigurationKey> getConfigurationKeys()
    {
        // Returns a new set on each call, so changing it does not affect the registry.
        return new HashSet<>(nameToInstance.values());
    }

    @Override
    public boolean equals(Object o)
    {
        // CHECKSTYLE:OFF
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigurationKey<?> that = (ConfigurationKey<?>) o;
        return key.equals(that.key);
        // CHECKSTYLE:ON
    }

    @Override
    public int hashCode()
    {
        return key.hashCode();
    }

    @Override
    public String toString()
    {
        return key;
    }

    /**
     * Loads the given class so that the configuration keys it declares get
     * registered.
     *
     * @param configurationKeyStore class declaring configuration keys
     */
    static void loadConfigurationKeyRepository(Class<?> configurationKeyStore)
    {
        try
        {
            // Class.forName with one argument initializes the class, which runs its static
            // initializers and so constructs and registers any keys declared as static fields.
            Class.forName(configurationKeyStore.getName());
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException("Unable to load " + configurationKeyStore
                    + " during loading of configuration constants.", e);
        }
    }
}
