/*
 * Exposes one loaner search hit to templates and to XML output, reading each value from the
 * wrapped SearchLoanerResult on every call. The shared generator builds the barcode from the
 * loaner number each time getNumberBarCode is called. Loaner groups are offered three ways: as a
 * list of names, as the first name alone, and as models built from each group's hierarchy names.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.barcode.BarcodeGenerator;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;

public class LoanerSearchResultModel implements TemplateDataModel {

    private SearchLoanerResult loaner;
    private BarcodeGenerator barcodeGenerator;

    public LoanerSearchResultModel(SearchLoanerResult loaner, BarcodeGenerator barcodeGenerator) {
        this.loaner = loaner;
        this.barcodeGenerator = barcodeGenerator;
    }

    /**
     * nillable makes JAXB write a null name as an element marked xsi:nil instead of leaving it
     * out; the other nillable getters behave the same.
     */
    @DocTemplateDataModel(description = "Lånerens navn", example = "Emilie Olsen")
    @XmlElement(nillable = true)
    public String getName() {
        return loaner.getLoanerName();
    }

    @DocTemplateDataModel(description = "Lånerens lånernummer", example = "589974")
    @XmlElement(nillable = true)
    public String getNumber() {
        return loaner.getLoanerNumber();
    }

    @DocTemplateDataModel(description = "Billede med stregkode for lånernummer, repræsenteret som base64 streng", example = "SGFubmliYWw=")
    public String getNumberBarCode() {
        // Not cached: a Code 39 barcode of the loaner number is generated anew on each call and
        // returned as a string.
        return barcodeGenerator.buildCode39BarCode(loaner.getLoanerNumber());
    }

    @DocTemplateDataModel(description = "Lånerens adresse", example = "Anedalvej 31")
    @XmlElement(nillable = true)
    public String getAddress() {
        return loaner.getLoanerAddress();
    }

    @DocTemplateDataModel(description = "Lånerens postnummer", example = "1712 Kobenhavn V")
    @XmlElement(nillable = true)
    public String getPostalCode() {
        return loaner.getLoanerPostalCode();
    }

    @DocTemplateDataModel(description = "Lånerens telefonnummer", example = "123456789")
    @XmlElement(nillable = true)
    public String getPhoneNumber() {
        return loaner.getLoanerPhoneNumber();
    }

    @DocTemplateDataModel(description = "Lånerens E-mail adresse", example = "text@example.com")
    @XmlElement(nillable = true)
    public String getEmail() {
        return loaner.getLoanerEmail();
    }

    @DocTemplateDataModel(description = "Låneren afhentningsfilials ISIL nummer", example = "DK-765100")
    public String getPickupBranchISIL() {
        // A loaner without a pickup branch gets an empty string instead of a null ISIL.
        return loaner.getPickupBranchId() == null ? "" : loaner.getPickupBranchId().getFullId();
    }

    @DocTemplateDataModel(description = "Låneren afhentningsfilials navn", example = "Horsens Bibliotek")
    public String getPickupBranchName() {
        return loaner.getPickupBranchName();
    }

    /**
     * In XML the names appear as loanerGroup elements inside one loanerGroups wrapper element.
     */
    @DocTemplateDataModel(description = "Lånerens lånergrupper, som en liste", example = "[Alle, Voksen, Børn]")
    @XmlElementWrapper(name = "loanerGroups")
    @XmlElement(name = "loanerGroup", nillable = true)
    public List<String> getLoanerGroups() {
        return loaner.getLoanerGroups().stream().map(LoanerGroupEntity::getName).collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Lånerens første lånergruppe", example = "Alle")
    public String getFirstLoanerGroup() {
        // Takes the name of the first group in stream order, or an empty string when the loaner
        // has no groups.
        return loaner.getLoanerGroups().stream().map(LoanerGroupEntity::getName).findFirst().orElse("");
    }

    @DocTemplateDataModel(description = "Lånerens lånergrupper", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<LoanerGroupModel> getLoanerGroupsAdvanced() {
        // Each group's hierarchy name array is wrapped by Arrays.asList, a fixed-size view, and
        // handed to LoanerGroupModel, giving one model per group.
        return loaner.getLoanerGroups().stream().map(loanerGroup -> new LoanerGroupModel(Arrays.asList(loanerGroup.getGroupNamesInHierarchy(true, true)))).collect(Collectors.toList());
    }

}
