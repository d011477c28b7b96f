/*
 * Adapts one BookingFulfillInfo into a row of the delivery-note table. Each getter reads from the
 * wrapped info on every call; nothing is cached. Some getters reshape their values: the material
 * number is shortened with the license number, the material types are joined into one localized
 * string, and nullable classification and type data become null.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bookingbll.domain.BookingFulfillInfo;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

public class BookingFulfillResultModel implements TemplateDataModel {
    private final BookingFulfillInfo bookingFulfillInfo;
    /**
     * Only used to shorten the material number in getMaterialNumber.
     */
    private final Integer bibliomatikLicenseNumber;
    private Locale locale;

    public BookingFulfillResultModel(final BookingFulfillInfo bookingFulfillInfo, final Integer bibliomatikLicenseNumber, final Locale locale) {
        this.bookingFulfillInfo = bookingFulfillInfo;
        this.bibliomatikLicenseNumber = bibliomatikLicenseNumber;
        this.locale = locale;
    }

    @DocTemplateDataModel(
            description = "Sekundært lånernavn",
            example = "Maja Holm"
    )
    public String getSecondaryLoanerName() {
        return bookingFulfillInfo.getForwardLoanerName();
    }

    @DocTemplateDataModel(description = "Sekundær låners lånergrupper", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<LoanerGroupModel> getLoanerGroups() {
        // Builds a new list of LoanerGroupModel on each call, so changes to the returned list do
        // not reach the wrapped info.
        return bookingFulfillInfo.getLoanerGroupsForForwardLoanerWithHierarchyNamesRootFirst().stream().map(LoanerGroupModel::new).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Materialenummer",
            example = "3829213522"
    )
    public String getMaterialNumber() {
        // The short form depends on both the stored material number and the license number given
        // at construction.
        return BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(bookingFulfillInfo.getMaterialNumber(), bibliomatikLicenseNumber);
    }

    @DocTemplateDataModel(
            description = "Materialets titel",
            example = "Harry Potter"
    )
    public String getTitle() {
        // Unwraps the title value. The template gets the plain string, not the title object.
        return bookingFulfillInfo.getTitle().getValue();
    }

    @DocTemplateDataModel(
            description = "Materialets forfatter",
            example = "J.K. Rowling"
    )
    public String getAuthor() {
        return bookingFulfillInfo.getAuthor().getValue();
    }

    @DocTemplateDataModel(
            description = "Materialets DK5 klassifikation",
            example = "11"
    )
    public String getClassification() {
        // A missing classification yields null instead of failing on getClassificationValue.
        return Optional.ofNullable(bookingFulfillInfo.getClassification())
                .map(Classification::getClassificationValue)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Angivelse af om bookingen er midlertidig",
            example = "true"
    )
    public boolean isTemporary() {
        return bookingFulfillInfo.isTemporary();
    }

    @DocTemplateDataModel(
            description = "Materialets type",
            example = "BOOK"
    )
    public String getMaterialType() {
        // Each type is rendered with the stored locale and joined with ", ". For example, two
        // types shown as Bog and Lydbog give "Bog, Lydbog". A null list gives null and an empty
        // list gives an empty string.
        return bookingFulfillInfo.getMaterialTypes() != null ? bookingFulfillInfo.getMaterialTypes().stream()
                .map(materialType -> materialType.getDisplayValue(locale))
                .collect(Collectors.joining(", ")) : null;
    }

    @DocTemplateDataModel(
            description = "Faustnummer",
            example = "4156156168"
    )
    public String getFaustNumber() {
        return bookingFulfillInfo.getFaustNumber();
    }

    @DocTemplateDataModel(
            description = "Materialeplacering",
            example = "VOK/MAG/LTL"
    )
    public String getPlacement() {
        return bookingFulfillInfo.getPlacement();
    }
}
