/*
 * Plain holder for the automatic-placement data and the expression types of one bibliographic
 * record, extending the shared bibliographic information object. The class never assigns either
 * field itself, so both stay null unless the @Extract mechanism fills them. Each annotation names
 * the record field to read.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.AutoPlacement;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ExpressionType;

import java.util.List;

public class AutoPlacementBibliographicRecord extends BibliographicInformationPOJO {

    @Extract(BibliographicRecordField.AUTOPLACEMENT)
    private AutoPlacement autoPlacement;

    @Extract(BibliographicRecordField.EXPRESSION_TYPE)
    private List<ExpressionType> expressionTypes;

    public AutoPlacement getAutoPlacement() {
        return autoPlacement;
    }

    public List<ExpressionType> getExpressionTypes() {
        return expressionTypes;
    }
}
