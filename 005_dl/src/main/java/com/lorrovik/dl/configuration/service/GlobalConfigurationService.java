/*
 * Typed global reads by key, offered as an Optional form and as a plain form of the same lookup.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.configuration.ConfigurationKey;

import java.util.Optional;

public interface GlobalConfigurationService {

    <T> Optional<T> getOptionalGlobalValue(ConfigurationKey<T> key);

    <T> T getGlobalValue(ConfigurationKey<T> key);

}
