package com.lorrovik.dl.template.engine;

import freemarker.cache.TemplateLoader;

import jakarta.inject.Inject;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * FreeMarker template loader reading templates from the configuration. Subclasses look the
 * template text up by a name of the form "agencyId,configurationKey" and return it as the template
 * source (null when there is none). Sources carry no modification time, so FreeMarker's cache
 * keeps a loaded template until it is cleared.
 */
public abstract class AbstractConfigurationTemplateLoader implements TemplateLoader {

    @Inject
    protected ConfigurationFetcher configurationFetcher;

    @Override
    public long getLastModified(Object templateSource) {
        // -1 tells FreeMarker the modification time is unknown, so its cache never reloads a
        // template on its own.
        return -1;
    }

    @Override
    public Reader getReader(Object templateSource, String encoding) throws IOException {
        // The source must be the template text as a String. Any other source type fails here with
        // a ClassCastException.
        return new StringReader((String) templateSource);
    }

    @Override
    public void closeTemplateSource(Object templateSource) throws IOException {
        // a String source holds nothing to release
    }
}
