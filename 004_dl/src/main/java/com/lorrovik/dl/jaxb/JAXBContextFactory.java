/*
 * Builds JAXBContext instances through the JAXBContext.newInstance overloads, one static method
 * per overload, and rethrows any JAXBException as an unchecked RuntimeException that keeps the
 * original as its cause. Callers such as the context pool can therefore create contexts without
 * declaring checked exceptions.
 */
package com.lorrovik.dl.jaxb;

import java.util.Map;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

public class JAXBContextFactory {

    /**
     * Private so the class serves only as a holder of static methods.
     */
    private JAXBContextFactory() {
    }

    public static JAXBContext createJAXBContext(Class... classesToBeBound) {

        try {
            return JAXBContext.newInstance(classesToBeBound);
        } catch (JAXBException e) {
            // Wrapping keeps the checked exception out of every signature; the failure surfaces as
            // a RuntimeException whose getCause() is the JAXBException.
            throw new RuntimeException(e);
        }

    }

    public static JAXBContext createJAXBContext(Class[] classesToBeBound,
                                                Map<String, ?> properties) {

        try {
            return JAXBContext.newInstance(classesToBeBound, properties);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

    }

    public static JAXBContext createJAXBContext(String contextPath) {

        try {
            return JAXBContext.newInstance(contextPath);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

    }

    public static JAXBContext createJAXBContext(String contextPath,
                                                ClassLoader classLoader) {

        try {
            return JAXBContext.newInstance(contextPath, classLoader);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

    }

    public static JAXBContext createJAXBContext(String contextPath,
                                                ClassLoader classLoader,
                                                Map<String, ?> properties) {

        try {
            return JAXBContext.newInstance(contextPath, classLoader, properties);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

    }
}
