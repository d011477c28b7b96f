/*
 * Persists statistics captured for a loan: the loaner's year of birth and the branch and material
 * placement ids. It is keyed by the loan's own id rather than a generated one. hasAutoPK returns
 * false, and getId and forceId both work on loanId, so the caller has to supply the id through
 * setLoanId or forceId before saving.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.domain.AbstractEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;

@Entity(name = "MaterialLoanStatisticsData")
@Table
public class MaterialLoanStatisticsDataEntity extends AbstractEntity {
    /**
     * Primary key shared with the loan; with no generator, a second row for the same loan would
     * collide on this id.
     */
    @NotNull
    @Id
    @Column(name = "MaterialLoanId", nullable = false)
    private Long loanId;

    /**
     * Held as a decimal of up to four digits to match the decimal(4) column; a value like 1985
     * fits, while a five-digit value fails the Digits check.
     */
    @Digits(integer = 4, fraction = 0)
    @Column(nullable = true, columnDefinition = "decimal(4)")
    private BigDecimal loanerYearOfBirth;

    /**
     * The remaining ids are plain nullable columns with no mapped relations, so nothing here
     * checks that the referenced rows exist.
     */
    @Column(name="CreationBranchId")
    private Long creationBranchId;

    @Column(name="MaterialDepartmentId")
    private Long materialDepartmentId;

    @Column(name="MaterialSectionId")
    private Long materialSectionId;

    @Column(name="MaterialLocationId")
    private Long materialLocationId;

    @Column(name="MaterialSublocationId")
    private Long materialSublocationId;

    @Column(name="MaterialActiveThemeId")
    private Long materialActiveThemeId;

    @Override
    public Long getId() {
        return loanId;
    }

    @Override
    public boolean hasAutoPK() {
        return false;
    }

    public void setLoanId(Long loanId) {
        this.loanId = loanId;
    }

    @Override
    public void forceId(Long id) {
        this.loanId = id;
    }

    public BigDecimal getLoanerYearOfBirth() {
        return loanerYearOfBirth;
    }

    /**
     * Takes an Integer but stores a BigDecimal, so the getter returns a different type than this
     * setter accepts; 1985 becomes BigDecimal 1985 with scale 0, and null stays null.
     */
    public void setLoanerYearOfBirth(Integer loanerYearOfBirth) {
        this.loanerYearOfBirth = loanerYearOfBirth == null ? null :new BigDecimal(loanerYearOfBirth);
    }

    public Long getCreationBranchId() {
        return creationBranchId;
    }

    public void setCreationBranchId(Long creationBranchId) {
        this.creationBranchId = creationBranchId;
    }

    public Long getMaterialDepartmentId() {
        return materialDepartmentId;
    }

    public void setMaterialDepartmentId(Long materialDepartmentId) {
        this.materialDepartmentId = materialDepartmentId;
    }

    public Long getMaterialSectionId() {
        return materialSectionId;
    }

    public void setMaterialSectionId(Long materialSectionId) {
        this.materialSectionId = materialSectionId;
    }

    public Long getMaterialLocationId() {
        return materialLocationId;
    }

    public void setMaterialLocationId(Long materialLocationId) {
        this.materialLocationId = materialLocationId;
    }

    public Long getMaterialSublocationId() {
        return materialSublocationId;
    }

    public void setMaterialSublocationId(Long materialSublocationId) {
        this.materialSublocationId = materialSublocationId;
    }

    public Long getMaterialActiveThemeId() {
        return materialActiveThemeId;
    }

    public void setMaterialActiveThemeId(Long materialActiveThemeId) {
        this.materialActiveThemeId = materialActiveThemeId;
    }
}
