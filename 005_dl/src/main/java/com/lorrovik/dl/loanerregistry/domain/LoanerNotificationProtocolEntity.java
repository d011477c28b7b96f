/*
 * JPA entity mapped to the LoanerNotificationProtocol table, where each row pairs one loaner,
 * joined through the LoanerId column, with one protocol name.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * One notification protocol (for example SMS or EMAIL) a loaner has chosen to be notified by.
 */
@Entity
@Table(name = "LoanerNotificationProtocol")
public class LoanerNotificationProtocolEntity extends AbstractGenIdtEntity {

    /**
     * Required both by bean validation and by the non-optional join. Left out of JSON, so
     * serializing a protocol does not write its loaner.
     */
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    @JsonIgnore
    private LoanerEntity loaner;

    /**
     * Must contain a non-whitespace character and be at most 255 characters, checked by bean
     * validation before the non-null column is written.
     */
    @NotBlank
    @Size(max = 255)
    @Column(name = "Name", nullable = false)
    private String name;

    /**
     * Empty constructor that JPA uses to build instances when loading rows.
     */
    public LoanerNotificationProtocolEntity() {
    }

    public LoanerNotificationProtocolEntity(LoanerEntity loaner, String name) {
        this.loaner = loaner;
        this.name = name;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
