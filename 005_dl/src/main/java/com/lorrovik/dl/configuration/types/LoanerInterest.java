package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;
import java.util.function.BooleanSupplier;

/**
 * An interest a loaner may register, from the agency's list of allowed interests: the stored name
 * and the name shown to users. The editor sets a duplicate check, which bean validation runs
 * through {@link #isNotDuplicatedInterest()}; it is never written to JSON.
 */
public class LoanerInterest implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank
    private String name;
    @NotBlank
    private String displayName;
    /**
     * Transient and left out of JSON, so the check is lost after a JSON or Java serialisation
     * round trip. Until it is set again, duplicates pass validation.
     */
    @JsonIgnore
    private transient BooleanSupplier duplicateValidator;

    public LoanerInterest() {
    }

    public LoanerInterest(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonIgnore
    public void setDuplicateValidator(BooleanSupplier duplicateValidator) {
        this.duplicateValidator = duplicateValidator;
    }

    /**
     * True unless a duplicate check is set and reports another interest with the same name.
     */
    @JsonIgnore
    @AssertTrue
    public boolean isNotDuplicatedInterest() {
        // The supplier is called on each validation, so it sees the interest list as it is at that
        // moment.
        return duplicateValidator == null || duplicateValidator.getAsBoolean();
    }
}
