/*
 * Renders FreeMarker templates against data models and returns the output as strings. Each public
 * `process` variant first runs every injected enricher on its root model. It then renders with the
 * model bound under "data", plus static-method access bound as "Arrays" and "HtmlUtils". Keyed
 * templates are loaded from the local configuration, and if that throws `TemplateException` or
 * `IOException` the whole batch is retried against the global configuration. Templates given as
 * text are parsed on every call. `processWithHiddenFields` overwrites annotated fields on the
 * caller's model before delegating to the keyed path.
 */
package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.AnonymizeOnSaveInDB;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.CommonTranslations;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import freemarker.core.TemplateClassResolver;
import freemarker.ext.beans.BeansWrapperBuilder;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateHashModel;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper around the FreeMarker package for easier handling of generating text documents.
 * The TemplateEngine is assuming all data available in the root of all templates has the name "data".
 *
 */
@ApplicationScoped
@SuppressFBWarnings(
        value = "TEMPLATE_INJECTION_FREEMARKER",
        justification = "authenticated users are trusted not to inject malicious code")
public class TemplateEngine {

    public static final String ROOT_MODEL_NAME = "data";
    private static final Logger logger = LoggerFactory.getLogger(TemplateEngine.class.getName());
    /**
     * Shared static configuration, set up once in the static block below. Only the `Map`-based
     * `process` builds templates on it.
     */
    private static final Configuration PREVIEW_CONFIGURATION = new Configuration(Configuration.VERSION_2_3_21);

    static {
        PREVIEW_CONFIGURATION.setLocale(Locale.forLanguageTag("da"));
        PREVIEW_CONFIGURATION.setDateFormat("yyyy-MM-dd");
        PREVIEW_CONFIGURATION.setDateTimeFormat("yyyy-MM-dd HH:mm");
        // Stops the template `?new` built-in from instantiating any class.
        PREVIEW_CONFIGURATION.setNewBuiltinClassResolver(TemplateClassResolver.ALLOWS_NOTHING_RESOLVER);
    }

    /**
     * Tried first for keyed templates; the global configuration below is only consulted after this
     * one fails.
     */
    @Inject
    @TemplateConfigurationProducer.LocalTemplateConfiguration
    private Configuration localTemplateConfiguration;

    @Inject
    @TemplateConfigurationProducer.GlobalTemplateConfiguration
    private Configuration globalTemplateConfiguration;

    /**
     * May hold zero or more enrichers. Each call iterates over all of them.
     */
    @Inject
    private Instance<TemplateModelEnricher> modelEnrichers;

    /**
     * Processing one or more templates.
     *
     * @param agencyId           the owner of the template
     * @param templateKey        the template key
     * @param dataModels         the data model as a list
     *
     * @return the processed templates ready for printing.
     * @throws TemplateEngineException if the template is invalid, or the template does not exist
     */
    public List<String> process(AgencyId agencyId,
                                ConfigurationKey<FreemarkerTemplate> templateKey,
                                List<? extends TemplateDataModel> dataModels)
            throws TemplateEngineException
    {
        // The enrichers receive the list itself, not each element, and they run only once even if
        // the global fallback is used.
        applyEnrichers(dataModels);

        // If any model in the list fails, results already rendered are discarded and the whole
        // list is rendered again with the global configuration.
        try {
            return processTemplate(agencyId, localTemplateConfiguration, templateKey, dataModels);
        } catch (TemplateException | IOException e) {
            // Unwrap pointless exception
            Throwable error1 = e.getCause() == null ? e : e.getCause();
            // Only the cause's message is logged here; the first exception is otherwise dropped.
            logger.warn(String.format("Processing template for key [%s] defined for agency [%s] failed. Loading default template instead. Error: %s",
                    templateKey.getKey(),
                    agencyId,
                    error1.getMessage()));
            try {
                return processTemplate(agencyId, globalTemplateConfiguration, templateKey, dataModels);
            } catch (TemplateException | IOException e2) {
                // Unwrap pointless exception
                Throwable error2 = e2.getCause() == null ? e2 : e2.getCause();
                logger.warn(String.format("Processing default template for key [%s] failed. Error: %s",
                        templateKey.getKey(),
                        error2.getMessage()));
                // Wraps only the second failure, so the local-template error survives only in the
                // earlier log line.
                throw new TemplateEngineException(e2);
            }
        }
    }

    /**
     * Returns without work for a null model or an uninjected enricher field.
     */
    private void applyEnrichers(Object rootModel) {
        if (rootModel == null || modelEnrichers == null) {
            return;
        }
        // Enrichers run in the order the `Instance` iterates, and each one sees the changes made
        // by earlier ones.
        for (TemplateModelEnricher enricher : modelEnrichers) {
            try {
                // Only `RuntimeException` is caught, so an `Error` from an enricher still aborts
                // the rendering.
                enricher.enrich(rootModel);
            } catch (RuntimeException e) {
                // An enricher provides optional extra context — one failing enricher must not discard
                // the whole rendering.
                logger.warn("Template model enricher {} failed and was skipped: {}",
                        enricher.getClass().getName(), e.getMessage());
            }
        }
    }

    /**
     * Process a list of models based on a template loaded from the given configuration.
     */
    private List<String> processTemplate(AgencyId agencyId, Configuration configuration, ConfigurationKey<FreemarkerTemplate> templateKey, List<? extends TemplateDataModel> dataModels)
            throws IOException, TemplateException
    {
        // For example, full id "A1" and key "receipt" give the lookup name "A1,receipt".
        String formattedTemplateKey = agencyId.getFullId() + "," + templateKey.getKey();
        Template template = configuration.getTemplate(formattedTemplateKey);

        List<String> resultingTransformations = new ArrayList<>();
        // Output order matches input order; an empty list yields an empty result.
        for (TemplateDataModel model : dataModels) {
            resultingTransformations.add(processTemplate(model, template));
        }
        return resultingTransformations;
    }

    /**
     * Helper to process the template with the model
     */
    private String processTemplate(Object model, Template template) throws IOException, TemplateException {

        try (Writer out = new StringWriter()) {
            Map<String, Object> modelMap = new HashMap<>();
            modelMap.put(ROOT_MODEL_NAME, model);
            // A new wrapper is built on each render. Its static models expose the public static
            // methods of `java.util.Arrays` and `TemplateHtmlUtils` to templates.
            TemplateHashModel staticModels = new BeansWrapperBuilder(Configuration.VERSION_2_3_21).build().getStaticModels();
            modelMap.put("Arrays", staticModels.get("java.util.Arrays"));
            modelMap.put("HtmlUtils", staticModels.get(TemplateHtmlUtils.class.getName()));
            template.process(modelMap, out);

            // Flushing a `StringWriter` has no effect, so `toString` already holds the full
            // output.
            out.flush();

            return out.toString();
        }
    }

    /**
     * Process a single model
     */
    public String process(TemplateDataModel dataModel, String freemarkerText)
            throws IOException, TemplateException
    {
        applyEnrichers(dataModel);
        // With no configuration given, FreeMarker uses its default configuration, so the resolver
        // is set on the template itself.
        Template template = new Template(null, freemarkerText, null);
        template.setNewBuiltinClassResolver(TemplateClassResolver.ALLOWS_NOTHING_RESOLVER);
        return processTemplate(dataModel, template);
    }

    /**
     * Validate the freeMarker syntax
     */
    public Optional<String> validateSyntax(String freemarkerText) {

        try {
            // Parsing alone is checked; FreeMarker's `ParseException` is an `IOException`, so
            // syntax errors come back as their message and an empty result means the text parsed.
            new Template(null, freemarkerText, null);
        } catch (IOException e) {
            return Optional.of(e.getMessage());
        }
        return Optional.empty();
    }

    public String process(Map<String, Object> dataModel, String freemarkerText)
            throws IOException, TemplateException
    {
        // When a "data" entry exists, only that value is enriched and rendered as the root, and
        // the map's other entries are not passed to the template. Otherwise the whole map becomes
        // "data".
        if (dataModel.containsKey(ROOT_MODEL_NAME)) {
            applyEnrichers(dataModel.get(ROOT_MODEL_NAME));
            // The preview configuration supplies the Danish locale, the date formats and the
            // resolver that blocks `?new`.
            return processTemplate(dataModel.get(ROOT_MODEL_NAME), new Template(null, freemarkerText, PREVIEW_CONFIGURATION));
        }
        applyEnrichers(dataModel);
        return processTemplate(dataModel, new Template(null, freemarkerText, PREVIEW_CONFIGURATION));
    }

    /**
     * Process a model into a template stored in the configuration.
     */
    public String process(AgencyId agencyId, ConfigurationKey<FreemarkerTemplate> templateKey, TemplateDataModel dataModel)
            throws TemplateEngineException
    {
        List<String> result = process(agencyId, templateKey, Collections.singletonList(dataModel));
        // A single model gives a one-entry list on success, so null is returned only if the list
        // comes back empty.
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Translates fields annotated with @AnonymizeOnSaveInDB into a standardized/neutral translation prior to executing a template.
     *
     * @param agencyId           the owner of the template
     * @param templateKey        the template key
     * @param dataModel          the data model
     * @param locale             the desired locale of the neutral message
     */
    public String processWithHiddenFields(AgencyId agencyId,
                                          ConfigurationKey<FreemarkerTemplate> templateKey,
                                          TemplateDataModel dataModel,
                                          Locale locale)
            throws TemplateEngineException
    {
        // A null model skips anonymisation and goes straight to rendering.
        if (null != dataModel) {
            Class<?> entityClass = dataModel.getClass();

            // Find fields annotated with AnonymizeOnSaveInDB
            for (Field field : entityClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(AnonymizeOnSaveInDB.class)) {
                    // Needed so that private fields can be written.
                    field.setAccessible(true);
                    try {
                        AnonymizeOnSaveInDB annotation = field.getAnnotation(AnonymizeOnSaveInDB.class);
                        // A blank translation key clears the field to null. Otherwise prefix,
                        // HTML-escaped translation and suffix are joined: prefix "[", translation
                        // "A & B" and suffix "]" give "[A &amp; B]".
                        String fieldValue = StringUtils.isBlank(annotation.translationKey()) ?
                                null :
                                annotation.prefix() + StringEscapeUtils.escapeHtml4(CommonTranslations.translate(locale, annotation.translationKey(), new Object[0])) + annotation.suffix();
                        // Writes into the caller's object, so the anonymised values remain after
                        // rendering.
                        field.set(dataModel, fieldValue);
                    } catch (IllegalAccessException e) {
                        logger.error("TemplateEngine: Failed to translate field annotated with AnonymizeOnSaveInDB", e);
                        // On failure the template is rendered at once, leaving later annotated
                        // fields untranslated.
                        return process(agencyId, templateKey, dataModel);
                    }
                }
            }
        }
        return process(agencyId, templateKey, dataModel);
    }

}
