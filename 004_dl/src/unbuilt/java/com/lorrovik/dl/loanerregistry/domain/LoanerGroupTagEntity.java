/*
 * Maps a named tag owned by exactly one loaner group to the LoanerGroupTags table. The group
 * reference is required both by validation and by the mapping. Equality and hash code depend on
 * the name alone, so in a set two tags with the same name count as duplicates even when they
 * belong to different groups or have different ids.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "LoanerGroupTags")
public class LoanerGroupTagEntity extends AbstractGenIdtEntity {

	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(name = "LoanerGroupId")
	private LoanerGroupEntity loanerGroup;

	@NotNull
	@Column(name = "TagName", nullable = false)
	@Size(max = 255)
	private String name;
	
	/**
	 * JPA needs a no-argument constructor to create instances when loading rows.
	 */
	public LoanerGroupTagEntity() {
	}
	
	public LoanerGroupTagEntity(LoanerGroupEntity loanerGroup, String name) {
		this.loanerGroup = loanerGroup;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LoanerGroupEntity getLoanerGroup() {
		return loanerGroup;
	}

	public void setLoanerGroup(LoanerGroupEntity loanerGroup) {
		this.loanerGroup = loanerGroup;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) {
        	return false;
        }
        LoanerGroupTagEntity that = (LoanerGroupTagEntity) obj;

        // Compares the name only, and two null names are equal.
        return Objects.equals(this.name, that.name);
	}

	@Override
	protected ToStringBuilder toString(ToStringBuilder ts) {
		return super.toString(ts)
				.append("Name", name);
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, which keeps the two consistent.
		return Objects.hash(name);
	}
}
