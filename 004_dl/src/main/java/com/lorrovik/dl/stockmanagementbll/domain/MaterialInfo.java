/*
 * Bundles one material with its details, its loan count, current loaner data, return date,
 * logistics information and loaner pickup branch into one value that Jackson can build through the
 * annotated constructor. The group, placement, last-scanned-branch and id methods each delegate to
 * the wrapped Material. Because of that, material must be set, either by a constructor or by
 * setMaterial, before any of them is called, or they throw NullPointerException. The three loaner
 * fields carry LoanerDataField tags, giving each its own field type for code that handles
 * HasLoanerData objects.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.stockmanagement.domain.HasMaterialGroupId;
import com.lorrovik.dl.stockmanagement.domain.HasPlacement;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogisticsInformationEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.List;

public class MaterialInfo extends POJO implements HasMaterialGroupId, HasPlacement, HasLoanerData, HasLongId {
    private MaterialDetails materialDetails;


    private Material material;

    private long totalNumberOfLoans;

    /**
     * Tagged with the loaner-name type, which is separate from the plain ANONYMIZE type used for
     * the class group names.
     */
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;

    /**
     * Marked DO_NOT_ANONYMIZE, so unlike the name and the group names it is tagged to be kept as
     * it is.
     */
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;

    /**
     * There is no setter, so only the annotated constructor fills this list; it stays null when
     * the JSON lacks the property.
     */
    @LoanerDataField(fieldType = LoanerFieldType.ANONYMIZE)
    private List<String> loanerClassGroupNames;

    private LocalDate returnDate;

    private MaterialLogisticsInformationEntity materialLogisticsInformation;

    /**
     * Like loanerClassGroupNames, this has only a getter, so it cannot be changed through this
     * class after construction.
     */
    private BranchId loanerPickupBranch;

    /**
     * The parameter order differs from the field order, with loanerClassGroupNames last, so
     * positional callers must follow the parameters. Missing JSON properties leave references null
     * and totalNumberOfLoans at zero.
     */
    @JsonCreator
    public MaterialInfo(@JsonProperty("materialDetails") MaterialDetails materialDetails,
                        @JsonProperty("material") Material material,
                        @JsonProperty("totalNumberOfLoans") long totalNumberOfLoans,
                        @JsonProperty("loanerName") String loanerName,
                        @JsonProperty("loanerNumber") String loanerNumber,
                        @JsonProperty("returnDate") LocalDate returnDate,
                        @JsonProperty("materialLogisticsInformation") MaterialLogisticsInformationEntity materialLogisticsInformation,
                        @JsonProperty("loanerPickupBranch") BranchId loanerPickupBranch,
                        @JsonProperty("loanerClassGroupNames") List<String> loanerClassGroupNames) {
        this.materialDetails = materialDetails;
        this.material = material;
        this.totalNumberOfLoans = totalNumberOfLoans;
        this.loanerName = loanerName;
        this.loanerNumber = loanerNumber;
        this.returnDate = returnDate;
        this.materialLogisticsInformation = materialLogisticsInformation;
        this.loanerPickupBranch = loanerPickupBranch;
        this.loanerClassGroupNames = loanerClassGroupNames;
    }

    /**
     * Leaves every reference null and totalNumberOfLoans at zero; call setMaterial before using
     * any delegating getter.
     */
    public MaterialInfo() {
    }

    public MaterialDetails getMaterialDetails() {
        return materialDetails;
    }

    public void setMaterialDetails(MaterialDetails materialDetails) {
        this.materialDetails = materialDetails;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public long getTotalNumberOfLoans() {
        return totalNumberOfLoans;
    }

    public void setTotalNumberOfLoans(long totalNumberOfLoans) {
        this.totalNumberOfLoans = totalNumberOfLoans;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public MaterialLogisticsInformationEntity getMaterialLogisticsInformation() {
        return materialLogisticsInformation;
    }

    public void setMaterialLogisticsInformation(MaterialLogisticsInformationEntity materialLogisticsInformation) {
        this.materialLogisticsInformation = materialLogisticsInformation;
    }

    /**
     * Reads the active group from the material on each call, so the result follows later changes
     * to that Material object rather than a value stored here.
     */
    @Override
    public Long getMaterialGroupId() {
        return material.getActiveMaterialGroupId();
    }

    @Override
    public BranchId getLastScannedBranchISIL() {
        return material.getLastScannedBranchISIL();
    }

    @Override
    public PlacementEntity getActivePlacementEntity() {
        return material.getActivePlacementEntity();
    }

    @Override
    public PlacementEntity getDefaultPlacementEntity() {
        return material.getDefaultPlacementEntity();
    }

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }

    public List<String> getLoanerClassGroupNames() {
        return loanerClassGroupNames;
    }

    /**
     * This object's id is the material's id, so two MaterialInfo values that wrap the same
     * material report the same id.
     */
    @Override
    public Long getId() {
        return material.getId();
    }
}
