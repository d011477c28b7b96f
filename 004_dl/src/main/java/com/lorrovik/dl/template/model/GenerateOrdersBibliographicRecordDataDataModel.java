/*
 * Wraps an order-generation bibliographic record and a shelfmark model so templates can read the
 * record's title, author, identifiers, publishers, year, binding, notes, external ids, barcodes
 * and shelfmark. No value is cached: each getter reads from the wrapped record when it is called.
 * Most values are returned as the record gives them. Binding and external ids are converted into
 * template models on every call. The shelfmark model is passed through as it was given.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.order.domain.GenerateOrdersBibliographicRecordData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Binding;

import java.util.List;
import java.util.stream.Collectors;

public class GenerateOrdersBibliographicRecordDataDataModel implements TemplateDataModel {

    private final GenerateOrdersBibliographicRecordData bibliographicRecordData;
    private final BibliographicRecordShelfmarkModel bibliographicRecordShelfmarkModel;

    public GenerateOrdersBibliographicRecordDataDataModel(GenerateOrdersBibliographicRecordData bibliographicRecordData,
                                                          BibliographicRecordShelfmarkModel bibliographicRecordShelfmarkModel) {
        this.bibliographicRecordData = bibliographicRecordData;
        this.bibliographicRecordShelfmarkModel = bibliographicRecordShelfmarkModel;
    }

    @DocTemplateDataModel(
            description = "Postens titel",
            example = "Zappa",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getTitle() {
        // getValue is called on the title object with no null check, so the record must supply a
        // title object; only the text inside it may be absent.
        return bibliographicRecordData.getTitle().getValue();
    }

    @DocTemplateDataModel(
            description = "Postens forfatter",
            example = "Reuter Bjarne",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getAuthor() {
        // Same rule as for the title: the author object must be present, and its value may be
        // null.
        return bibliographicRecordData.getAuthor().getValue();
    }

    @DocTemplateDataModel(
            description = "Postens ISBN10",
            example = "0-123456-47-9",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getIsbn10() {
        return bibliographicRecordData.getIsbn10();
    }

    @DocTemplateDataModel(
            description = "Postens ISBN13",
            example = "9780123456472",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getIsbn13() {
        return bibliographicRecordData.getIsbn13();
    }

    @DocTemplateDataModel(
            description = "Postens Faust-nummer",
            example = "123456789",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getFaust() {
        return bibliographicRecordData.getFaust();
    }

    @DocTemplateDataModel(
            description = "Postens forlag",
            example = "Penguin Random House",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY
    )
    public List<String> getPublishers() {
        // The record's publisher list is returned directly, with no copying or filtering.
        return bibliographicRecordData.getPublishers();
    }

    @DocTemplateDataModel(
            description = "Postens udgivelsesår",
            example = "2020",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getPublishedInYear() {
        return bibliographicRecordData.getPublishedInYear();
    }

    @DocTemplateDataModel(
            description = "Postens bogbinding",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public ValueWithDisplayValuesDataModel getBinding() {
        Binding binding = bibliographicRecordData.getBinding();
        // With no binding the template gets null and no binding element. Otherwise the code and
        // its display values are wrapped together in one model.
        return binding != null ? new ValueWithDisplayValuesDataModel(binding.getValue(), binding.getDisplayValues()) : null;
    }

    @DocTemplateDataModel(
            description = "Postens Interne noter",
            example = "A note on this manifestation",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY
    )
    public List<String> getInternalNotes() {
        return bibliographicRecordData.getInternalNotes();
    }

    @DocTemplateDataModel(
            description = "Postens id'er i eksterne systemer",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY
    )
    public List<ExternalIdDataModel> getExternalIds() {

        // Every external id becomes a new ExternalIdDataModel in a fresh list, in source order, on
        // each call. An empty source gives an empty list. The stream needs getExternalIds to
        // return a list, not null.
        return bibliographicRecordData.getExternalIds()
                .stream()
                .map(ExternalIdDataModel::new)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Postens liste af stregkoder. Kan f.eks indholde EAN",
            example = "9780123456472",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY
    )
    public List<String> getBarcodes() {
        // The barcodes are returned as the record holds them, which may include EAN values next to
        // ISBNs.
        return bibliographicRecordData.getBarcodes();
    }

	@DocTemplateDataModel(
			description = "Postens hyldemærke",
			cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
	)
    public BibliographicRecordShelfmarkModel getShelfMark() {
        // The model given to the constructor is returned, which may be null when the caller had
        // none.
        return bibliographicRecordShelfmarkModel;
    }
}
