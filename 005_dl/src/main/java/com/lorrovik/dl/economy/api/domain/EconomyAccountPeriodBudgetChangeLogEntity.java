/*
 * Records one budget change of an economy period as a write-once row holding the old and new
 * amounts, the changing user, the time and the period. Rows are built with the full constructor
 * and only read afterwards. Every column is non-updatable and the entity is marked immutable, so
 * Hibernate does not write changes made to loaded instances. The named query returns the history
 * for a set of periods, newest change first.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.money.Money;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

import org.hibernate.annotations.Immutable;

/**
 * Bind economyPeriodIds to a collection of period ids. The result is ordered only by change time,
 * so entries from several periods come back interleaved.
 */
@NamedQuery(name = EconomyAccountPeriodBudgetChangeLogEntity.FETCH_ALL_CHANGES_BY_PERIOD_AND_USER, //
query = "SELECT e FROM EconomyAccountPeriodBudgetChangeLogEntity e" //
		+ " WHERE e.economyPeriod.id IN :economyPeriodIds ORDER BY e.changedAtTime DESC")
@Entity
@Table(name = "EconomyAccountPeriodBudgetChangeLog")
@Immutable
public class EconomyAccountPeriodBudgetChangeLogEntity {

	/**
	 * The query's registered name differs from this constant's identifier, so callers must pass
	 * the constant rather than its spelled-out name.
	 */
	public static final String FETCH_ALL_CHANGES_BY_PERIOD_AND_USER =
		"EconomyAccountPeriodBudgetChangeLogEntity.getLogHistoryByPeriod";

	/**
	 * Technical identifier of entity.
	 */
	@Id
	@Column(name = "Id", nullable = false, updatable = false)
	@Digits(integer = 19, fraction = 0)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	
	/**
	 * Time and date when budged got changed
	 */
	@Column(name = "ChangedAtTime", nullable = false, updatable = false)
	private LocalDateTime changedAtTime;
	
	/**
	 * Original budget
	 */
	@Column(name = "BudgetChangedFrom", nullable = false, updatable = false, columnDefinition = "decimal", precision = 19, scale = 2)
	private Money budgetChangedFrom;
	
	/**
	 * New budget
	 */
	@Column(name = "BudgetChangedTo", nullable = false, updatable = false, columnDefinition = "decimal", precision = 19, scale = 2)
	private Money budgetChangedTo;
	
	/**
	 * User who made the change
	 */
	@Column(name = "ChangedByUser", nullable = false, updatable = false)
	@Size(max = 255)
	private String changedByUser;
	
	/**
	 * Link to the period for which budged got changed
	 */
	@ManyToOne(optional = false)
    @JoinColumn(name = "EconomyPeriodId", referencedColumnName = "Id", nullable = false, updatable = false)
	private EconomyPeriodEntity economyPeriod;

	/**
	 * No-argument constructor that JPA needs to create instances for rows read from the table.
	 */
	public EconomyAccountPeriodBudgetChangeLogEntity() {
	}
	
	/**
	 * Sets every column except id, which the database assigns on insert under IDENTITY. The last
	 * argument is the period entity itself, not its id.
	 */
	public EconomyAccountPeriodBudgetChangeLogEntity(final LocalDateTime changedAtTime, final Money budgetChangedFrom,
			final Money budgetChangedTo, final String changedByUser, EconomyPeriodEntity economyPeriodId) {
		this.changedAtTime = changedAtTime;
		this.budgetChangedFrom = budgetChangedFrom;
		this.budgetChangedTo = budgetChangedTo;
		this.changedByUser = changedByUser;
		this.economyPeriod = economyPeriodId;
	}

	/**
	 * @return the economyPeriod
	 */
	public EconomyPeriodEntity getEconomyPeriod() {
		return economyPeriod;
	}

	/**
	 * @return the changedByUser
	 */
	public String getChangedByUser() {
		return changedByUser;
	}

	/**
	 * @return the budgetChangedTo
	 */
	public Money getBudgetChangedTo() {
		return budgetChangedTo;
	}

	/**
	 * @return the budgetChangedFrom
	 */
	public Money getBudgetChangedFrom() {
		return budgetChangedFrom;
	}

	/**
	 * @return the changedAtTime
	 */
	public LocalDateTime getChangedAtTime() {
		return changedAtTime;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		// Null until the row has been inserted and flushed.
		return id;
	}
	
}
