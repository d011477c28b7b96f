/*
 * CDI extension that, during type discovery, loads each class annotated with
 * ConfigurationKeyRepository so that the keys it declares are registered.
 */
package com.lorrovik.dl.configuration;

import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.lorrovik.dl.util.LOG;

import jakarta.enterprise.event.Observes;
import jakarta.enterprise.inject.spi.Extension;
import jakarta.enterprise.inject.spi.ProcessAnnotatedType;
import jakarta.enterprise.inject.spi.WithAnnotations;

import org.slf4j.Logger;

public class ConfigurationKeyExtension implements Extension
{
    private static Logger log = LOG.get();

    void loadConfigurationKeyRepository(@Observes @WithAnnotations(ConfigurationKeyRepository.class) ProcessAnnotatedType<?> configurationKeyRepository)
    {
        Class<?> javaClass = configurationKeyRepository.getAnnotatedType().getJavaClass();
        // WithAnnotations also matches types whose members carry the annotation, so this check
        // restricts loading to classes annotated directly.
        if (javaClass.isAnnotationPresent(ConfigurationKeyRepository.class))
        {
            ConfigurationKey.loadConfigurationKeyRepository(javaClass);
            log.debug("Loading configuration keys from {}", javaClass.getName());
        }
    }
}
