package com.lorrovik.dl.template.engine;

import freemarker.core.TemplateClassResolver;
import freemarker.template.Configuration;
import freemarker.template.TemplateExceptionHandler;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;
import jakarta.inject.Qualifier;
import jakarta.inject.Singleton;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Locale;

/**
 * Produces the two FreeMarker configurations of the template engine: one loading templates as the
 * agency has configured them, one loading the global (default) templates, used when the agency's
 * template fails.
 */
@ApplicationScoped
public class TemplateConfigurationProducer {

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
    public @interface LocalTemplateConfiguration {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
    public @interface GlobalTemplateConfiguration {
    }

    @Inject
    private AgencyConfigurationTemplateLoader agencyConfigurationTemplateLoader;

    @Inject
    private GlobalConfigurationTemplateLoader globalConfigurationTemplateLoader;

    @Produces
    @Singleton
    @LocalTemplateConfiguration
    Configuration localTemplateConfiguration() {
        return createConfiguration(agencyConfigurationTemplateLoader);
    }

    @Produces
    @Singleton
    @GlobalTemplateConfiguration
    Configuration globalTemplateConfiguration() {
        return createConfiguration(globalConfigurationTemplateLoader);
    }

    /**
     * Errors are thrown to the caller rather than written into the output, so the engine can fall
     * back to the global template. Templates are not looked up per locale, because the loaders
     * take the name as given.
     */
    static Configuration createConfiguration(AbstractConfigurationTemplateLoader templateLoader) {
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_21);
        configuration.setTemplateLoader(templateLoader);
        configuration.setLocalizedLookup(false);
        configuration.setDefaultEncoding("UTF-8");
        configuration.setLocale(Locale.forLanguageTag("da"));
        configuration.setDateFormat("yyyy-MM-dd");
        configuration.setDateTimeFormat("yyyy-MM-dd HH:mm");
        configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        configuration.setNewBuiltinClassResolver(TemplateClassResolver.ALLOWS_NOTHING_RESOLVER);
        return configuration;
    }
}
