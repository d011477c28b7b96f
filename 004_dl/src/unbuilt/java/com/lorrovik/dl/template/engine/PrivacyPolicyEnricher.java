package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.template.model.CustomerPrivacyPolicyModel;
import com.lorrovik.dl.template.model.HasPrivacyPolicy;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills the {@code privacyPolicy} field of every {@link HasPrivacyPolicy} model being rendered, unless it already
 * has a non-blank one.
 * <p>
 * Best-effort by design: a {@link TemplateEngine} failure (e.g. the privacy-notice configuration for this agency is
 * missing) leaves the policy blank rather than failing the rendering.
 */
@ApplicationScoped
public class PrivacyPolicyEnricher implements TemplateModelEnricher {

    private static final Logger logger = LoggerFactory.getLogger(PrivacyPolicyEnricher.class.getName());

    @Inject
    private TemplateEngine templateEngine;

    @Inject
    private User user;

    @Override
    public void enrich(Object rootModel) {
        // A non-blank policy already on a model is never overwritten.
        List<HasPrivacyPolicy> modelsMissingPrivacyPolicy = TemplateModelInstanceWalker
                .collect(rootModel, HasPrivacyPolicy.class).stream()
                .filter(model -> StringUtils.isBlank(model.getPrivacyPolicy()))
                .collect(Collectors.toList());

        // Rendering is skipped when nothing needs it, so most renders cost no extra template
        // lookup.
        if (modelsMissingPrivacyPolicy.isEmpty()) {
            return;
        }

        // Rendered once and shared by all models in this root. On failure they get an empty string
        // and stay blank.
        String privacyPolicy = renderPrivacyPolicy();
        modelsMissingPrivacyPolicy.forEach(model -> model.setPrivacyPolicy(privacyPolicy));
    }

    private String renderPrivacyPolicy() {
        try {
            // The agency comes from the current user, not from the template being rendered, and
            // this render runs the enrichers again on its own model.
            return templateEngine.process(user.getAgencyId(), ConfigurationConstants.notificationPrivacyConfiguration, new CustomerPrivacyPolicyModel());
        } catch (RuntimeException | TemplateEngineException e) {
            // Best-effort: never fail the whole rendering over the privacy policy.
            logger.warn("Could not render privacy policy for agency [{}]. Continuing without it. Error: {}",
                    user.getAgencyId(), e.getMessage());
            return "";
        }
    }
}
