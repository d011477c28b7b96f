/*
 * Maps the RouteViaPoint table as a JPA entity. Each row belongs to one RouteEntity through the
 * RouteId column, which references that route's Id, and carries a branch and a position number.
 * All three fields are required both by bean validation and by the column definitions.
 */
package com.lorrovik.dl.route.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "RouteViaPoint")
public class RouteViaPointEntity extends AbstractGenIdtEntity {
	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(name = "RouteId", referencedColumnName = "Id")
	private RouteEntity route;

	@NotNull
	@Column(name = "BranchISIL", nullable = false)
	private BranchId branchISIL;

	/**
	 * The lower bound is inclusive, so 1 is the first valid position; 0 or a negative value fails
	 * validation.
	 */
	@NotNull
	@Min(1 /* Inclusive */)
	@Column(name = "SequenceNo", nullable = false)
	private Integer sequenceNo;

	public RouteEntity getRoute() {
		return route;
	}

	public void setRoute(RouteEntity route) {
		this.route = route;
	}

	public BranchId getBranchISIL() {
		return branchISIL;
	}

	public void setBranchISIL(BranchId branchISIL) {
		this.branchISIL = branchISIL;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
}
