/*
 * Ties each loaner kind to its entity subclass and uses that class's @DiscriminatorValue as the
 * enum's stored string. The auto-applied nested converter persists the enum through that string.
 * newInstance creates an empty entity of the kind, and find maps an entity class back to its
 * constant.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.EnumValue;
import com.lorrovik.dl.domain.EnumValueAttributeConverter;

import java.lang.reflect.InvocationTargetException;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;
import jakarta.persistence.DiscriminatorValue;

public enum LoanerType implements EnumValue {
    PERSON(PersonLoanerEntity.class),
    COMPANY(CompanyLoanerEntity.class),
    LIBRARY(LibraryLoanerEntity.class),
    GROUP(GroupLoanerEntity.class)
    ;

    @Converter(autoApply = true)
    public static class CV extends EnumValueAttributeConverter<LoanerType> implements AttributeConverter<LoanerType, String> {
    }

    private final Class<? extends LoanerEntity> classType;
    private final String value;

    LoanerType(Class<? extends LoanerEntity> classType) {
        this.classType = classType;
        // Runs once per constant while the enum class loads, so a missing annotation throws here
        // and the whole enum fails to initialise.
        DiscriminatorValue disc = classType.getAnnotation(DiscriminatorValue.class);
        if (disc == null) {
            throw new IllegalArgumentException("There is not discriminator value for "+classType);
        } else {
            this.value = disc.value();
        }
    }

    public Class<? extends LoanerEntity> getClassType() {
        return classType;
    }

    public LoanerEntity newInstance() {
        try {
            // getConstructor finds only a public no-argument constructor, and any reflection
            // failure is rethrown as IllegalStateException with the cause.
            return getClassType().getConstructor().newInstance();
        } catch (InvocationTargetException | NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Could not instantiate "+getClassType(), e);
        }
    }

    public static LoanerType find(Class<? extends LoanerEntity> clazz) {
        for (LoanerType lt : LoanerType.values()) {
            // The class must match exactly, so a subclass of a listed entity class finds no
            // constant and the method returns null.
            if (lt.getClassType().equals(clazz)) {
                return lt;
            }
        }
        return null;
    }

    @Override
    public String value() {
        return value;
    }
}
