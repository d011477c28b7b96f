/*
 * Gives entities a Long primary key that the database assigns on insert; AbstractEntity bases
 * isNew, equals and hashCode on it.
 */
package com.lorrovik.dl.domain;

import jakarta.persistence.Column;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.Digits;

/**
 * Base for all persistent POJO.
 * 
 * @see AbstractEntity
 */
@MappedSuperclass
public abstract class AbstractGenIdtEntity extends AbstractEntity {
	/**
	 * The id stays null until the insert runs, so until then isNew is true and equals falls back
	 * to the superclass.
	 */
	@Id
	@Column(name = "Id", nullable = false, updatable = false)
	@Digits(integer = 19, fraction = 0)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public final void forceId(Long id) {
		this.id = id;
	}

	@Override
	public final boolean hasAutoPK() {
		return true;
	}
}
