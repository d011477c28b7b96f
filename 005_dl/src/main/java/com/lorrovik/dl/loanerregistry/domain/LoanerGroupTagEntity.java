/*
 * Maps a named tag attached to a loaner group, with many tags per group through the LoanerGroupId
 * join column. Equality and hashing depend on the name alone.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Objects;

@Entity
@Table(name = "LoanerGroupTags")
public class LoanerGroupTagEntity extends AbstractGenIdtEntity {

	/**
	 * Each tag row carries its group's id, and optional = false means a tag cannot be saved
	 * without a group.
	 */
	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(name = "LoanerGroupId")
	private LoanerGroupEntity loanerGroup;

	@NotNull
	@Column(name = "TagName", nullable = false)
	@Size(max = 255)
	private String name;


	public LoanerGroupTagEntity() { /* JPA */
	}


	public LoanerGroupTagEntity(final LoanerGroupEntity loanerGroupEntity, final String name) {
		loanerGroup = loanerGroupEntity;
		this.name = name;
	}


	public String getName() {
		return name;
	}


	public void setName(final String name) {
		this.name = name;
	}


	public LoanerGroupEntity getLoanerGroup() {
		return loanerGroup;
	}


	public void setLoanerGroup(final LoanerGroupEntity loanerGroup) {
		this.loanerGroup = loanerGroup;
	}


	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final LoanerGroupTagEntity that = (LoanerGroupTagEntity) obj;
		// Only the name is compared, not the id or the group. Tags with the same name on different
		// groups are therefore equal, and so are two tags with null names. hashCode uses the same
		// single field so the two stay consistent.
		return Objects.equals(name, that.name);
	}


	@Override
	protected ToStringBuilder toString(final ToStringBuilder builder) {
		return super.toString(builder).append("Name", name);
	}


	@Override
	public int hashCode() {
		return Objects.hash(name);
	}
}
