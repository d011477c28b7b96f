/*
 * Keeps editable sample data for template previews, one entry per configuration key, and renders a
 * Freemarker template against that data. Each key is mapped to a TemplateDataModel class.
 * Traversing that class with the dot-format visitor produces the default sample text, which is
 * cached per key as a StringProperty. Rendering traverses the same class with the leaf visitor,
 * converts the current text into a nested map and processes the template with it. getModelForKey
 * must have been called for a key before reset or render, because both read the cached property.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.model;

import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.template.preview.DotFormatHierarchicalVisitorImpl;
import com.lorrovik.dl.template.preview.DotFormatToMapConverter;
import com.lorrovik.dl.template.preview.FreemarkerKeyToClassConverter;
import com.lorrovik.dl.template.preview.LeafConverterVisitorImpl;
import com.lorrovik.dl.template.preview.TemplateDataModelTraverser;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class FreemarkerTemplatePreviewFactory {

    @Inject
    private DotFormatHierarchicalVisitorImpl visitor;

    @Inject
    private TemplateDataModelTraverser traverser;

    @Inject
    private FreemarkerKeyToClassConverter keyToClassConverter;

    @Inject
    private TemplateEngine templateEngine;

    @Inject
    private DotFormatToMapConverter dotFormatToMapConverter;

    @Inject
    private LeafConverterVisitorImpl leafVisitor;

    /**
     * Entries are created lazily by getModelForKey and never removed, so edits stay until
     * resetToOriginalModel is called.
     */
    private Map<ConfigurationKey, StringProperty> keyModelMap = new HashMap<>();

    public StringProperty getModelForKey(ConfigurationKey key) throws ClassNotFoundException {
        // The class is resolved on every call, even when a cached entry exists, so
        // ClassNotFoundException can be thrown before the cache is consulted.
        Class<TemplateDataModel> className = keyToClassConverter.getClassForModelFromKey(key);
        return keyModelMap.computeIfAbsent(key, k -> new SimpleStringProperty((String)traverser.traverse(className, visitor)));
    }

    public void resetToOriginalModel(ConfigurationKey key) throws ClassNotFoundException {
        Class<TemplateDataModel> className = keyToClassConverter.getClassForModelFromKey(key);
        String traverse = (String) traverser.traverse(className, visitor);
        // Sets the value of the existing property instead of replacing it, so anything bound to
        // the property sees the reset. For a key that was never requested, get returns null and
        // this line throws a NullPointerException.
        keyModelMap.get(key).setValue(traverse);
    }

    public String getRenderedPreview(ConfigurationKey configurationKey, String freemarkerTemplate) throws ClassNotFoundException, IOException, TemplateException {
        Class<TemplateDataModel> classForModelFromKey = keyToClassConverter.getClassForModelFromKey(configurationKey);
        // The leaf visitor yields a map from String keys to functions that turn a String into an
        // Object. The converter uses these functions when building the model map.
        Map<String, Function<String, Object>> traverseFunctionMap =(Map<String, Function<String, Object>>)traverser.traverse(classForModelFromKey, leafVisitor);
        // Uses the property's current text, which may have been edited since the default was
        // generated.
        Map<String, Object> modelMapForKey = dotFormatToMapConverter.convertDotFormatToMap(keyModelMap.get(configurationKey).getValue(), traverseFunctionMap);
        return templateEngine.process(modelMapForKey, freemarkerTemplate);
    }
}
