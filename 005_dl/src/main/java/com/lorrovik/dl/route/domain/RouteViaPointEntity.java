/*
 * JPA entity for one row of the RouteViaPoint table, tying a branch identifier and a sequence
 * number to the route that owns it.
 */
package com.lorrovik.dl.route.domain;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name = "RouteViaPoint")
public class RouteViaPointEntity extends AbstractGenIdtEntity {

	/**
	 * Many via points can reference one route through the RouteId foreign key, and each must have
	 * one; Jackson skips this back-reference when serializing, so writing a via point never walks
	 * back into its route.
	 */
	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(name = "RouteId", referencedColumnName = "Id")
	@JsonBackReference
	private RouteEntity route;

	@NotNull
	@Column(name = "BranchISIL", nullable = false)
	private BranchId branchISIL;

	/**
	 * Bean Validation rejects values below 1; the column only forbids null.
	 */
	@NotNull
	@Min(1)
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
