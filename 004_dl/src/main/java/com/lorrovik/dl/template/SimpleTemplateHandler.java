package com.lorrovik.dl.template;

import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.util.CiceroDateTime;

import freemarker.core.TemplateClassResolver;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Processor for simple templates that are not loaded from the configuration but given as text.
 * The number sequence will have an automatically generated name, where the naming template has the links to the actual
 * naming variable.
 */
public class SimpleTemplateHandler {

    private SimpleTemplateHandler() {
    }

    public static void processNamingTemplate(NumberSequenceEntity numberSequence, NamingTemplateEntity namingTemplate)
            throws TemplateEngineException
    {
        String firstNumberInNumberSequence = numberSequence.mapIndexToSequenceValue(0);

        String calculatedName = processNamingTemplate(namingTemplate.getTemplateText(),
                String.valueOf(CiceroDateTime.today().getYear()),
                String.valueOf(1),   // Volume is always 1.
                firstNumberInNumberSequence);
        namingTemplate.setCalculatedName(calculatedName);
    }

    /**
     * @param templateText         the template to process
     * @param year                 the year that will be available in the processed template when using variable "year" (for example "2016")
     * @param volume               the volume that will be available in the processed template when using variable "volume" (for example "1")
     * @param number               the number that will be available in the processed template when using variable "number" (for example "5")
     *
     * @return the processed template;
     * @throws TemplateEngineException - for example if template is invalid.
     */
    public static String processNamingTemplate(String templateText, String year, String volume, String number)
            throws TemplateEngineException
    {
        Map<String, Object> modelMap = new HashMap<>();
        modelMap.put("year", (year != null ? year : ""));
        modelMap.put("volume", (volume == null ? "" : volume));
        modelMap.put("number", (number == null ? "" : number));

        return applyTemplateToModel(templateText, modelMap);
    }

    public static String applyTemplateToModel(String templateText, TemplateDataModel model)
            throws TemplateEngineException
    {
        Map<String, Object> modelMap = Collections.singletonMap(TemplateEngine.ROOT_MODEL_NAME, model);
        return applyTemplateToModel(templateText, modelMap);
    }

    private static String applyTemplateToModel(String templateText, Map<String, Object> modelMap)
            throws TemplateEngineException
    {
        try (Writer out = new StringWriter()) {
            Template template = new Template(null, templateText, null);
            template.setNewBuiltinClassResolver(TemplateClassResolver.ALLOWS_NOTHING_RESOLVER);
            template.process(modelMap, out);
            out.flush();

            return out.toString();
        } catch (IOException | TemplateException e) {
            throw new TemplateEngineException(e);
        }
    }
}
