/*
 * Keeps an editable text description of the data model behind each template configuration key, and
 * renders Freemarker templates against it for previews. A key is mapped to its TemplateDataModel
 * class, and the traverser walks that class with one of two visitors. The dot-format visitor
 * produces the text the user sees and edits, while the leaf visitor produces functions that turn
 * leaf text back into objects. getRenderedPreview passes the current, possibly edited, text and
 * those functions to the map converter, then hands the resulting map to the template engine.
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

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Class that takes a freemarker key , fetches the correct Templatedatamodel and returns a stringproperty with the model as content.
 */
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
     * One property per key, cached so that repeated calls return the same object and any UI bound
     * to it keeps seeing edits and resets.
     */
    private Map<ConfigurationKey, StringProperty> keyModelMap;

    public FreemarkerTemplatePreviewFactory() {
        keyModelMap = new HashMap<>();
    }

    public StringProperty getModelForKey(ConfigurationKey key) throws ClassNotFoundException {
        Class<TemplateDataModel> className = keyToClassConverter.getClassForModelFromKey(key);
        return keyModelMap.computeIfAbsent(key, k -> new SimpleStringProperty(traverser.traverse(className, visitor)));
    }

    /**
     * Works only after getModelForKey has cached a property for this key, because it overwrites
     * that property's text with a fresh traversal instead of creating a new one.
     */
    public void resetToOriginalModel(ConfigurationKey key) throws ClassNotFoundException {
        Class<TemplateDataModel> className = keyToClassConverter.getClassForModelFromKey(key);
        String traverse = traverser.traverse(className, visitor);

        keyModelMap.get(key).setValue(traverse);
    }

    public String getRenderedPreview(ConfigurationKey configurationKey, String freemarkerTemplate) throws ClassNotFoundException, IOException, TemplateException {
        Class<TemplateDataModel> classForModelFromKey = keyToClassConverter.getClassForModelFromKey(configurationKey);
        Map<String, Function<String, Object>> traverseFunctionMap = traverser.traverse(classForModelFromKey, leafVisitor);
        Map<String, Object> modelMapForKey = dotFormatToMapConverter.convertDotFormatToMap(keyModelMap.get(configurationKey).getValue(), traverseFunctionMap);
        return templateEngine.process(modelMapForKey, freemarkerTemplate);
    }
}
