/*
 * JPA entity, named InstitutionNumber, that holds one institution number string for a branch
 * through a many-to-one link. Because of that link, several rows can belong to the same branch.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Table(name = "InstitutionNumber")
@Entity(name = "InstitutionNumber")
public class InstitutionNumberEntity extends AbstractGenIdtEntity
{

    /**
     * Required twice, by validation and by the non-nullable BranchId column, which joins to the
     * branch's Id column.
     */
    @NotNull
    @ManyToOne
    @JoinColumn(name = "BranchId", nullable = false, referencedColumnName = "Id")
    BranchEntity branch;

    /**
     * Must be non-blank and at most 50 characters. The message key is resolved by the validator.
     */
    @NotBlank
    @Column(name = "InstitutionNumber")
    @Size(max = 50, message = "{com.lorrovik.dl.validation.branch.institutionnumber.length}")
    String institutionNumber;


    public InstitutionNumberEntity()
    {
        // Required by JPA
    }

    /**
     * Leaves branch null, so setBranch must be called before the entity can pass validation.
     */
    public InstitutionNumberEntity(String institutionNumber)
    {
        this.institutionNumber = institutionNumber;
    }

    public InstitutionNumberEntity(String institutionNumber, BranchEntity branch)
    {
        this.institutionNumber = institutionNumber;
        this.branch = branch;
    }

    public BranchEntity getBranch()
    {
        return branch;
    }

    public void setBranch(BranchEntity branch)
    {
        this.branch = branch;
    }

    public String getInstitutionNumber()
    {
        return institutionNumber;
    }

    public void setInstitutionNumber(String institutionNumber)
    {
        this.institutionNumber = institutionNumber;
    }


}
