/*
 * Flattens a material and its loan into one mutable view of a loan. The two convenience
 * constructors read a Material, a MaterialLoanEntity and bibliographic record data, putting null,
 * false or a default category in place of whichever source is missing. They then hand everything
 * to the full field constructor. Bibliographic getters such as author and title read through
 * brData and return null when it is absent. No constructor sets the suspension reason; it is
 * filled in only through its setter.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class MaterialLoanInfo extends POJO {
    /**
     * Fields can change after construction only through the setters below; fields without a
     * setter, such as materialLoanId, are fixed once a constructor runs.
     */
    private VersionedIdDTO materialLoanId;
    private LocalDate returnDate;
    private LocalDate returnedDate;
    private LocalDateTime loanedTime;
    private String materialNumber;
    private MaterialState materialState;
    private Integer licenseNumber;
    private String periodicalName;
    private CirculationBibliographicRecordData brData;
    private Long materialId;
    private MaterialLoanStatus materialLoanStatus;
    private MaterialCategory materialCategory;
    private boolean isInterLibraryLoan;
    private boolean isLongTermLoan;
    private Money price;
    private LoanSuspensionReason suspensionReason;

    /**
     * Leaves every reference field null and both flags false, including materialCategory, unlike
     * the material-based constructors, which fall back to STANDARD.
     */
    public MaterialLoanInfo() {}

    /**
     * Delegates with isLongTermLoan false, so loans built this way are never marked long-term.
     */
    public MaterialLoanInfo(Material material, MaterialLoanEntity materialLoan, CirculationBibliographicRecordData brData, String periodicalName) {
        this(material, materialLoan, brData, false, periodicalName);
    }

    /**
     * Either source may be null. When the loan is null, the loan fields become null. When the
     * material is null, the material fields become null, the category falls back to STANDARD and
     * both flags are false. For example, material null with isLongTermLoan true still yields
     * isLongTermLoan false, because the flag is combined with the material being present.
     */
    public MaterialLoanInfo(Material material, MaterialLoanEntity materialLoan, CirculationBibliographicRecordData brData, boolean isLongTermLoan, String periodicalName) {
        // Arguments follow the full constructor's order, where price comes before the two flags.
        // When material is non-null, the license number is read through its active placement and
        // that placement's branch, so both must exist or this call throws a NullPointerException.
        this(materialLoan != null ? materialLoan.getVersionedIdDTO() : null,
                materialLoan != null ? materialLoan.getReturnDate() : null,
                materialLoan != null ? materialLoan.getReturnedDate() : null,
                materialLoan != null ? materialLoan.getLoanTime() : null,
                material != null ? material.getItemNumber() : null,
                material != null ? material.getState() : null,
                material != null ? material.getActivePlacementEntity().getBranch().getLicenseNumber() : null,
                periodicalName,
                brData,
                material != null ? material.getId() : null,
                materialLoan != null ? materialLoan.getStatus() : null,
                material != null ? material.getMaterialCategory() : MaterialCategory.STANDARD,
                material != null ? material.getPriceVatIncl() : null,
                material != null && material.isTemporaryInterLibraryLoanMaterial(),
                material != null && isLongTermLoan);
    }

    /**
     * Assigns each argument straight to its field without checks or copies; the status parameter
     * lands in materialLoanStatus, and suspensionReason stays null.
     */
    public MaterialLoanInfo(VersionedIdDTO materialLoanId, LocalDate returnDate, LocalDate returnedDate,
                            LocalDateTime loanedTime, String materialNumber, MaterialState materialState,
                            Integer licenseNumber, String periodicalName, CirculationBibliographicRecordData brData,
                            Long materialId, MaterialLoanStatus status, MaterialCategory materialCategory, Money price,
                            boolean isInterLibraryLoan, boolean isLongTermLoan) {
        this.materialLoanId = materialLoanId;
        this.returnDate = returnDate;
        this.returnedDate = returnedDate;
        this.loanedTime = loanedTime;
        this.materialNumber = materialNumber;
        this.materialState = materialState;
        this.licenseNumber = licenseNumber;
        this.periodicalName = periodicalName;
        this.brData = brData;
        this.materialId = materialId;
        this.materialLoanStatus = status;
        this.materialCategory = materialCategory;
        this.isInterLibraryLoan = isInterLibraryLoan;
        this.isLongTermLoan = isLongTermLoan;
        this.price = price;
    }

    /**
     * Null when the object was built without a loan entity.
     */
    public VersionedIdDTO getMaterialLoanId() {
        return materialLoanId;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public LocalDate getReturnedDate() {
        return returnedDate;
    }

    public LocalDateTime getLoanedTime() {
        return loanedTime;
    }

    public void setLoanedTime(LocalDateTime loanedTime) {
        this.loanedTime = loanedTime;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public MaterialState getMaterialState() {
        return materialState;
    }

    public void setMaterialState(MaterialState materialState) {
        this.materialState = materialState;
    }

    public Integer getLicenseNumber() {
        return licenseNumber;
    }

    public CirculationBibliographicRecordData getBrData() {
        return brData;
    }

    public void setBrData(CirculationBibliographicRecordData brData) {
        this.brData = brData;
    }

    /**
     * Used by getTitle; the other bibliographic getters test brData directly and give the same
     * result.
     */
    public boolean hasBrData() {
        return this.brData != null;
    }

    /**
     * Reads through brData; with no record attached it returns null instead of throwing.
     */
    public Author getAuthor() {
        return brData != null ? brData.getAuthor() : null;
    }

    public Title getTitle() {
        return hasBrData() ? getBrData().getTitle() : null;
    }

    public Classification getClassification() {
        return brData != null ? brData.getClassification() : null;
    }

    public ShelvingInformation getShelvingInformation() {
        return brData != null ? brData.getShelvingInformation() : null;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public MaterialLoanStatus getMaterialLoanStatus() {
        return materialLoanStatus;
    }

    public void setMaterialCategory(MaterialCategory materialCategory) {
        this.materialCategory = materialCategory;
    }

    public MaterialCategory getMaterialCategory() {
        return materialCategory;
    }

    public boolean isInterLibraryLoan() {
        return isInterLibraryLoan;
    }

    public void setIsInterLibraryLoan(boolean isInterLibraryLoan) {
        this.isInterLibraryLoan = isInterLibraryLoan;
    }

    public boolean isLongTermLoan() {
        return isLongTermLoan;
    }

    public void setLongTermLoan(boolean isLongTermLoan) {
        this.isLongTermLoan = isLongTermLoan;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    /**
     * The price including VAT, copied from the material; null when no material was given.
     */
    public Money getPrice() {
        return price;
    }

    /**
     * Null unless a caller has set it, since none of the constructors assign it.
     */
    public LoanSuspensionReason getSuspensionReason() {
        return suspensionReason;
    }

    public void setSuspensionReason(LoanSuspensionReason suspensionReason) {
        this.suspensionReason = suspensionReason;
    }

    @Override
    public String toString() {
        // Lists every field except licenseNumber and suspensionReason; brData and price appear
        // through their own toString.
        return "MaterialLoanInfo{" +
                "materialLoanId=" + materialLoanId +
                ", returnDate=" + returnDate +
                ", returnedDate=" + returnedDate +
                ", loanedTime=" + loanedTime +
                ", materialNumber='" + materialNumber + '\'' +
                ", materialState=" + materialState +
                ", periodicalName='" + periodicalName + '\'' +
                ", brData=" + brData +
                ", materialId=" + materialId +
                ", materialLoanStatus=" + materialLoanStatus +
                ", materialCategory=" + materialCategory +
                ", isInterLibraryLoan=" + isInterLibraryLoan +
                ", isLongTermLoan=" + isLongTermLoan +
                ", price=" + price +
                '}';
    }
}
