/*
 * Finds the model class for a configured template by reading a class name from the template text
 * and loading the class by that name.
 */
package com.lorrovik.dl.template.preview;

import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.template.engine.ConfigurationFetcher;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class FreemarkerKeyToClassConverter {

    @Inject
    private ConfigurationFetcher configurationFetcher;

    @Inject
    private User user;

    public Class<TemplateDataModel> getClassForModelFromKey(ConfigurationKey key) throws ClassNotFoundException {
        // The template is the global configuration for the current user's agency and the given
        // key.
        String templateString = configurationFetcher.fetchGlobal(user.getAgencyId(), key).getTemplate();
        // The model class name is taken from the first type="..." attribute in the template
        String classPath = templateString.split("type=\"")[1].split("\"")[0];

        // A template without type=" has no second split part, so the line above throws
        // ArrayIndexOutOfBoundsException; an unknown name makes Class.forName throw
        // ClassNotFoundException.
        return (Class<TemplateDataModel>) Class.forName(classPath);
    }
}
