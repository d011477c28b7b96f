/*
 * A CDI extension that, during type discovery, passes each class carrying
 * @ConfigurationKeyRepository to ConfigurationKey.loadConfigurationKeyRepository and logs its
 * name.
 */
package com.lorrovik.dl.configuration;

import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.lorrovik.dl.util.LOG;

import javax.enterprise.event.Observes;
import javax.enterprise.inject.spi.Extension;
import javax.enterprise.inject.spi.ProcessAnnotatedType;
import javax.enterprise.inject.spi.WithAnnotations;

import org.slf4j.Logger;

public class ConfigurationKeyExtension implements Extension
{

   private static Logger log = LOG.get();

   void loadConfigurationKeyRepository(@Observes @WithAnnotations(ConfigurationKeyRepository.class) ProcessAnnotatedType<?> configurationKeyRepository) {
      Class<?> javaClass = configurationKeyRepository.getAnnotatedType().getJavaClass();
      // @WithAnnotations also matches types whose members or parameters carry the annotation, so
      // this check keeps only classes annotated at class level; the debug line runs only after
      // loading returns.
      if (javaClass.isAnnotationPresent(ConfigurationKeyRepository.class)) {
         ConfigurationKey.loadConfigurationKeyRepository(javaClass);
         log.debug("Loading configuration keys from {}", javaClass.getName());
      }
   }
}
