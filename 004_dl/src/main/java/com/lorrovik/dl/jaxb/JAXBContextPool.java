package com.lorrovik.dl.jaxb;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jakarta.xml.bind.JAXBContext;

/**
 * A simple helper class which keeps JAXB context references in a synchronized
 * hash map so that each context is created only once per class.
 */
public class JAXBContextPool {

    /**
     * Keyed by the bound class, so one context per class; entries are never removed and live for
     * the whole class loader.
     */
    private static final Map<Class, JAXBContext> pool = Collections
            .synchronizedMap(new HashMap<>());

    private JAXBContextPool() {
    }

    /**
     * Returns a JAXB context for a given class. If the value does not exist a
     * new instance will be added to the hash map. If it does exist the
     * existing instance will be used.
     *
     * @param clazz the class that jaxb context should be configured for
     * @return jaxb context
     */
    public static JAXBContext getJAXBContext(Class clazz) {
        // The check and the put are two separate synchronized calls, so two threads may both build
        // a context for the same class; the later put wins and both results are usable.
        if (!pool.containsKey(clazz)) {
            pool.put(clazz, JAXBContextFactory.createJAXBContext(clazz));
        }
        // Reads back from the map rather than returning the created value, so the caller gets
        // whichever instance was stored last.
        return pool.get(clazz);
    }

}
