package com.lorrovik.dl.template.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.template.SimpleTemplateHandler;
import com.lorrovik.dl.template.model.TemplateDataModel;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Renders templates with FreeMarker through the engine, on a model of the test's own.
 */
public class TemplateEngineTest {

    /** A receipt-like model: a loaner name and the loans with their due dates. */
    public static class ReceiptModel implements TemplateDataModel {
        public String getLoanerName() {
            return "Ann Berg";
        }

        public List<Map<String, String>> getLoans() {
            return List.of(Map.of("title", "Moby Dick", "due", "2024-05-01"),
                           Map.of("title", "Emma & Co", "due", "2024-05-08"));
        }
    }

    private final TemplateEngine engine = new TemplateEngine();

    @Test
    void rendersTheModelUnderDataWithListsAndHelpers() throws Exception {
        String template = "Hej ${data.loanerName}!\n"
                + "<#list data.loans as loan>${loan?counter}. ${loan.title?html} til ${loan.due}\n</#list>"
                + "${HtmlUtils.newlinesToBr('a\nb')}";

        String receipt = engine.process(new ReceiptModel(), template);

        assertEquals("Hej Ann Berg!\n1. Moby Dick til 2024-05-01\n2. Emma &amp; Co til 2024-05-08\n"
                + TemplateHtmlUtils.newlinesToBr("a\nb"), receipt);
    }

    @Test
    void previewModelsAreMapsRootedAtDataAndSyntaxErrorsAreReported() throws Exception {
        Map<String, Object> preview = Map.of(TemplateEngine.ROOT_MODEL_NAME, Map.of("count", 3));

        assertEquals("3 lån", engine.process(preview, "${data.count} lån"));
        assertTrue(engine.validateSyntax("<#if data.count>").isPresent());
        assertTrue(engine.validateSyntax("<#if data.count gt 1>many</#if>").isEmpty());
    }

    @Test
    void templatesCannotInstantiateClasses() {
        String template = "${'freemarker.template.utility.ObjectConstructor'?new()('java.lang.StringBuilder', 'x')}";

        assertThrows(TemplateException.class, () -> engine.process(new ReceiptModel(), template));
        assertThrows(TemplateException.class, () -> engine.process(Map.of(TemplateEngine.ROOT_MODEL_NAME, Map.of()), template));
        assertThrows(TemplateException.class, () -> new Template(null, template,
                TemplateConfigurationProducer.createConfiguration(null)).process(Map.of(), new java.io.StringWriter()));
        assertThrows(TemplateEngineException.class, () -> SimpleTemplateHandler.processNamingTemplate(template, "2024", "1", "5"));
    }
}
