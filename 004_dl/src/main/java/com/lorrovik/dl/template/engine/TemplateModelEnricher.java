package com.lorrovik.dl.template.engine;

/**
 * Enriches a template data model with data that has to be computed (e.g. derived from references) before rendering.
 * <p>
 * All beans implementing this interface are applied inside {@link TemplateEngine} on every rendered model, so
 * individual call sites only have to do the minimum ({@code templateEngine.process(agencyId, key, model)})
 * to get a fully prepared model.
 * <p>
 * Concrete enrichers should reflectively walk the model via {@link TemplateModelInstanceWalker} instead of subtyping a
 * specific model class, so the same enricher covers all model variants.
 */
public interface TemplateModelEnricher {

    /**
     * Enriches the given model in place. Must be no-op when the model does not need the enrichment.
     *
     * @param rootModel the (root) model about to be rendered
     */
    void enrich(Object rootModel);
}
