package com.lorrovik.dl.template.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * The print-template preview: the model class gives the leaf converters, the user's "dot format"
 * text becomes nested maps, and the template is rendered with them.
 */
public class TemplatePreviewTest {

    public static class LoanModel implements TemplateDataModel {
        public String getTitle() {
            return null;
        }

        public Integer getRenewals() {
            return null;
        }
    }

    public static class LoanerModel implements TemplateDataModel {
        public String getName() {
            return null;
        }

        public List<LoanModel> getLoans() {
            return null;
        }

        public LoanerModel getGuardian() {
            return null;
        }
    }

    @Test
    void dotFormatModelRendersThroughTheTemplate() throws Exception {
        Map<String, Function<String, Object>> converters =
                new TemplateDataModelTraverser().traverse(LoanerModel.class, new LeafConverterVisitorImpl());
        String model = "data.name=Ann\r\n"
                + "data.loans[0].title=Emma\n"
                + "data.loans[0].renewals=2\n"
                + "data.loans[1].title=Moby Dick\n"
                + "data.loans[1].renewals=x";

        Map<String, Object> data = new DotFormatToMapConverterImpl().convertDotFormatToMap(model, converters);
        String text = new TemplateEngine().process(data,
                "${data.name}:<#list data.loans as l> ${l.title}(${l.renewals + 1})</#list>");

        // the guardian refers back to the loaner type and is not walked again
        assertEquals(Set.of("data.name", "data.loans.title", "data.loans.renewals"), converters.keySet());
        assertEquals(2, ((Map<?, ?>) ((List<?>) ((Map<?, ?>) data.get("data")).get("loans")).get(0)).get("renewals"));
        // text that is not a number stays text, so FreeMarker concatenates it
        assertEquals("Ann: Emma(3) Moby Dick(x1)", text);
        // a later row's lines may come first: each row keeps its own node, in index order
        String reordered = "data.name=Ann\n"
                + "data.loans[1].title=Moby Dick\n"
                + "data.loans[1].renewals=x\n"
                + "data.loans[0].title=Emma\n"
                + "data.loans[0].renewals=2";
        assertEquals(text, new TemplateEngine().process(new DotFormatToMapConverterImpl().convertDotFormatToMap(reordered, converters),
                "${data.name}:<#list data.loans as l> ${l.title}(${l.renewals + 1})</#list>"));
    }

    @Test
    void malformedLinesAreReportedWithTheirErrorType() {
        DotFormatToMapConverterImpl converter = new DotFormatToMapConverterImpl();
        Map<String, Function<String, Object>> none = Map.of();

        ConvertDotFormatToMapException missingEquals = assertThrows(ConvertDotFormatToMapException.class,
                () -> converter.convertDotFormatToMap("data.name=Ann\ndata.title Emma", none));
        assertEquals(ConvertDotFormatToMapException.ErrorType.MISSING_EQUALS, missingEquals.getErrorType());
        assertEquals("data.title Emma", missingEquals.getOffendingLine());
        assertEquals(ConvertDotFormatToMapException.ErrorType.MULTIPLE_DOTS_IN_A_ROW, assertThrows(
                ConvertDotFormatToMapException.class,
                () -> converter.convertDotFormatToMap("data..name=Ann", none)).getErrorType());
        assertEquals(ConvertDotFormatToMapException.ErrorType.MISSING_DATA_KEYWORD, assertThrows(
                ConvertDotFormatToMapException.class,
                () -> converter.convertDotFormatToMap("name=Ann", none)).getErrorType());
    }

    /** A table model's rows are typed by its type variable; the walk takes the row class the model fixes. */
    @Test
    void tableModelRowsAreWalkedAsTheRowClassTheModelFixes() {
        assertEquals(true, new TemplateDataModelTraverser().traverse(com.lorrovik.dl.template.model.TableViewModel.class,
                new LeafConverterVisitorImpl()).containsKey("data.rows.values"));
    }
}
