package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.template.model.CustomerPrivacyPolicyModel;
import com.lorrovik.dl.template.model.HasPrivacyPolicy;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ensures that data models implementing HasPrivacyPolicy have the privacyPolicy field populated.
 * Models in the model tree that already have a non-blank privacy policy are left untouched,
 * which means a privacy policy set by the caller always has precedence over the one rendered
 * here. The privacy policy is only rendered if at least one model in the tree actually needs it,
 * and only once per rendering (the result is reused for every such model).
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
        // isBlank treats null, empty and whitespace-only policies as missing. Any other value set
        // by the caller is kept as it is.
        List<HasPrivacyPolicy> modelsMissingPrivacyPolicy = TemplateModelInstanceWalker
                .collect(rootModel, HasPrivacyPolicy.class)
                .stream()
                .filter(model -> StringUtils.isBlank(model.getPrivacyPolicy()))
                .collect(Collectors.toList());

        // Nothing in the tree needs a policy, so the privacy template is not rendered at all.
        if (modelsMissingPrivacyPolicy.isEmpty()) {
            return;
        }

        // The policy is rendered once and the same string is assigned to every model that lacks
        // one.
        String privacyPolicy = renderPrivacyPolicy();
        modelsMissingPrivacyPolicy.forEach(model -> model.setPrivacyPolicy(privacyPolicy));
    }

    private String renderPrivacyPolicy() {
        // A failure gives an empty string instead of an exception, so the outer rendering goes on.
        // The affected models keep a blank policy and would be filled again by a later enrich.
        try {
            return templateEngine.process(user.getAgencyId(), ConfigurationConstants.notificationPrivacyConfiguration, new CustomerPrivacyPolicyModel());
        } catch (RuntimeException | TemplateEngineException e) {
            logger.warn("Could not render privacy policy for agency [{}]. Continuing without it. Error: {}",
                    user.getAgencyId(), e.getMessage());
            return "";
        }
    }
}
