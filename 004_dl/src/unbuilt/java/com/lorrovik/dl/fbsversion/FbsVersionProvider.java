/*
 * Builds a Properties object for injection from the version.properties resource of the class named
 * by the injection point's FbsVersion annotation.
 */
package com.lorrovik.dl.fbsversion;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.InjectionPoint;

@ApplicationScoped
public class FbsVersionProvider {

    @Produces
    @FbsVersion(Object.class)
    Properties findFbsProjectVersion(InjectionPoint ip) throws IOException {
        FbsVersion classAnnotation = ip.getAnnotated().getAnnotation(FbsVersion.class);
        Class<?> classType = classAnnotation.value();
        final Properties p = new Properties();
        // The lookup goes through that annotated class's own loader, not this provider's.
        InputStream inStream = classType.getClassLoader().getResourceAsStream("version.properties");
        // If the resource is absent, the stream is null and load throws instead of returning empty
        // properties.
        p.load(inStream);
        return p;
    }
}
