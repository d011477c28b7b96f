package com.lorrovik.dl.fbsversion;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Provides the current version of a deployed Fbs service.
 *
 */
 @ApplicationScoped
public class FbsVersionProvider {

    @Produces
    @FbsVersion(Object.class)
    Properties findFbsProjectVersion(InjectionPoint ip) throws IOException {
        FbsVersion classAnnotation = (ip.getAnnotated().getAnnotation(FbsVersion.class));
        Class<?> classType = classAnnotation.value();

        // load version.properties as a resource through the class's class loader
        Properties versionProperties = new Properties();
        // The resource is looked up at the class-path root of that loader, not relative to the
        // class's package.
        InputStream resourceAsStream = classType.getClassLoader().getResourceAsStream("version.properties");
        versionProperties.load(resourceAsStream);
        return versionProperties;
    }
}
