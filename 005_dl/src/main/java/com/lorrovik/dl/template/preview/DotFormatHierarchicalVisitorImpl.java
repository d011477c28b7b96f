/*
 * Walks a template data model and writes one sample line per documented leaf property, in the form
 * data.a.b[0].c=value, listing the dotted keys a template can use. The traverser calls the pre and
 * post methods around nested and collection properties and the leaf methods at the ends, while a
 * stack of ModelKey entries mirrors the current path from the data root. The stack and the builder
 * persist in this application-scoped bean between calls, so prepareVisit must run before a walk
 * and getResult after it.
 */
package com.lorrovik.dl.template.preview;

import com.lorrovik.dl.template.engine.ConfigurationFetcher;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
public class DotFormatHierarchicalVisitorImpl implements TemplateDataModelTraverser.HierarchicalVisitor<String> {

    /**
     * The bottom entry is the data root, pushed by the constructor and again by prepareVisit.
     */
    private Stack<ModelKey> modelStack;
    private StringBuilder builder;

    @Inject
    private ConfigurationFetcher configurationFetcher;

    public DotFormatHierarchicalVisitorImpl() {
        this.modelStack = new Stack<>();
        this.modelStack.push(new ModelKey("data"));
        this.builder = new StringBuilder();
    }

    @Override
    public void preVisitTemplateModelProperty(PropertyDescriptor propertyDescriptor) {
        modelStack.push(new ModelKey(propertyDescriptor.getName()));
    }

    @Override
    public void postVisitTemplateModelProperty(PropertyDescriptor propertyDescriptor) {
        modelStack.pop();
    }

    @Override
    public void preVisitTemplateModelCollectionProperty(PropertyDescriptor propertyDescriptor) {
        // Collection keys are written with index 0, so each sample line points at the first
        // element.
        modelStack.push(new ModelKey(propertyDescriptor.getName(), true, false));
    }

    @Override
    public void postVisitTemplateModelCollectionProperty(PropertyDescriptor propertyDescriptor) {
        modelStack.pop();
    }

    @Override
    public void visitLeafProperty(PropertyDescriptor propertyDescriptor) {
        // The leaf key is pushed so it ends the path, and visitLeaf pops it again before
        // returning.
        modelStack.push(new ModelKey(propertyDescriptor.getName(), false, true));
        visitLeaf(propertyDescriptor);
    }

    @Override
    public void visitLeafCollectionProperty(PropertyDescriptor propertyDescriptor) {
        modelStack.push(new ModelKey(propertyDescriptor.getName(), true, true));
        visitLeaf(propertyDescriptor);
    }

    private void visitLeaf(PropertyDescriptor propertyDescriptor) {
        // Copying the Stack lists its entries in push order, root first, which is the order the
        // path is built in.
        List<ModelKey> modelKeysList = new ArrayList<>(modelStack);
        Method method = propertyDescriptor.getReadMethod();
        DocTemplateDataModel annotation = method.getAnnotation(DocTemplateDataModel.class);

        // Properties without the annotation are walked but write no line.
        if (annotation != null) {
            List<String> linesList = appendLine(modelKeysList);
            for (int i = 0; i < linesList.size(); i++) {
                String value = "";

                // When a translation key is set, it is looked up in the agency's language, or in
                // da-DK if none is configured; an empty translation result falls back to the
                // annotation's example.
                if (!StringUtils.isEmpty(annotation.translation())) {
                    String language = configurationFetcher.fetchAgencyLanguage();
                    value = Translations.translateUsingLocale(
                            Locale.forLanguageTag(!StringUtils.isEmpty(language) ? language : "da-DK"),
                            annotation.translation());
                }

                if (StringUtils.isEmpty(value)) {
                    value = annotation.example();
                }
                // Lines end in CRLF; the converter's line split accepts both CRLF and LF.
                this.builder.append(linesList.get(i)).append('=').append(value).append("\r\n");
            }
        }
        modelStack.pop();
    }

    private List<String> appendLine(List<ModelKey> modelKeyList) {
        List<String> lines = Arrays.asList("");

        // Each key's elements are appended to every line built so far. Example: data, results and
        // the leaf collection headers give data., then data.results., then
        // data.results.headers[0].
        for (ModelKey modelKey: modelKeyList) {
            List<String> elementsToAppend = modelKey.getElementsToAppend();
            List<String> resultLines = new ArrayList<>();

            for(String s : elementsToAppend) {
                for(String line : lines) {
                 resultLines.add(line.concat(s));
                }
            }
            lines = resultLines;
        }
        return lines;
    }

    @Override
    public String getResult() {
        return builder.toString();
    }

    @Override
    public void prepareVisit() {
        this.builder.delete(0, this.builder.length());
        modelStack.clear();
        modelStack.push(new ModelKey("data"));
    }

    private static class ModelKey {
        private String keyName;
        private boolean isCollection;
        private boolean isLeaf;

        public ModelKey(String keyName, boolean isCollection, boolean isLeaf) {
            this.keyName = keyName;
            this.isCollection = isCollection;
            this.isLeaf = isLeaf;
        }

        public ModelKey(String keyName) {
            this(keyName, false, false);
        }

        public List<String> getElementsToAppend() {
            List<String> result = new ArrayList<>();
            // Non-leaf keys end in a dot so the next key can follow; a leaf key does not.
            String suffix = isLeaf ? "" : ".";

            if (isCollection) {
                result.add(keyName.concat("[0]").concat(suffix));
            }else{
                result.add(keyName.concat(suffix));
            }
            return result;
        }

    }

}
