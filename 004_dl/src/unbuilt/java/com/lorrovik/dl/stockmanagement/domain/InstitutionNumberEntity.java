/*
 * JPA entity linking an institution number string to a branch, stored in the InstitutionNumber
 * table. Validation requires a branch and a non-blank number of at most 50 characters; a length
 * violation resolves its message from a message key.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Table(name = "InstitutionNumber")
@Entity(name = "InstitutionNumber")
public class InstitutionNumberEntity extends AbstractGenIdtEntity {

	/**
	 * The join column is declared not nullable, so an instance built with the single-argument
	 * constructor needs setBranch before it is persisted.
	 */
	@NotNull
	@ManyToOne
	@JoinColumn(name = "BranchId", nullable = false, referencedColumnName = "Id")
	BranchEntity branch;

	@NotBlank
	@Column(name = "InstitutionNumber")
	@Size(max = 50, message = "{com.lorrovik.dl.validation.branch.institutionnumber.length}")
	String institutionNumber;

	public InstitutionNumberEntity() {
	}

	public InstitutionNumberEntity(String institutionNumber) {
		this.institutionNumber = institutionNumber;
	}

	public InstitutionNumberEntity(String institutionNumber, BranchEntity branch) {
		this.institutionNumber = institutionNumber;
		this.branch = branch;
	}

	public BranchEntity getBranch() {
		return branch;
	}

	public void setBranch(BranchEntity branch) {
		this.branch = branch;
	}

	public String getInstitutionNumber() {
		return institutionNumber;
	}

	public void setInstitutionNumber(String institutionNumber) {
		this.institutionNumber = institutionNumber;
	}
}
