/*
 * Binds a concept's JSON content, including a polymorphic specificProperties part whose Java class
 * is chosen from its conceptType value. Jackson reads conceptType, maps CONCEPT or INDIVIDUAL to
 * one of the two nested classes and fills that class. On output, each class reports its own fixed
 * type through getConceptType, and the enum is written by its constant name, so the same name is
 * written back. The enum constants and the subtype names must stay spelled alike for this round
 * trip to hold.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Description;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.ValueSetUrl;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class Concept extends EdmEntityContent {

    private ValueSetUrl status;

    /**
     * NotNull on name is enforced only when Bean Validation runs, not during deserialization.
     */
    @NotNull
    private String name;

    private List<String> alternativeName;

    private String specification;

    private Description description;

    private List<String> note;

    private ConceptSpecificProperties specificProperties;

    public Concept() {}

    public ValueSetUrl getStatus() {
        return status;
    }

    public void setStatus(ValueSetUrl status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAlternativeName() {
        return alternativeName;
    }

    public void setAlternativeName(List<String> alternativeName) {
        this.alternativeName = alternativeName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public ConceptSpecificProperties getSpecificProperties() {
        return specificProperties;
    }

    public void setSpecificProperties(ConceptSpecificProperties specificProperties) {
        this.specificProperties = specificProperties;
    }

    /**
     * With EXISTING_PROPERTY, Jackson writes no extra type field and relies on the conceptType
     * property the getter already emits. visible = true passes conceptType on to the chosen class
     * instead of consuming it as the type id alone. For example, JSON with
     * "conceptType":"INDIVIDUAL" yields an IndividualConceptSpecificProperties; by default an
     * unlisted name fails deserialization.
     */
    @JsonTypeInfo(
            use = JsonTypeInfo.Id.NAME,
            property = "conceptType",
            include = JsonTypeInfo.As.EXISTING_PROPERTY,
            visible = true
    )
    @JsonSubTypes({
            @JsonSubTypes.Type(value = ConceptConceptSpecificProperties.class, name = "CONCEPT"),
            @JsonSubTypes.Type(value = IndividualConceptSpecificProperties.class, name = "INDIVIDUAL")
    })
    public interface ConceptSpecificProperties {

        enum ConceptType {
            CONCEPT, INDIVIDUAL
        }

        ConceptType getConceptType();

    }

    /**
     * Carries no data besides its fixed type. Extending EdmEntityContent gives it the same
     * null-omitting and unknown-ignoring JSON rules.
     */
    public static class ConceptConceptSpecificProperties extends EdmEntityContent implements ConceptSpecificProperties {
        /**
         * The type is a constant for each class, so getConceptType always returns the constant
         * matching the subtype name this class is registered under.
         */
        private final ConceptType conceptType = ConceptType.CONCEPT;

        @Override
        public ConceptType getConceptType() {
            return conceptType;
        }
    }

    public static class IndividualConceptSpecificProperties extends EdmEntityContent implements ConceptSpecificProperties {
        private final ConceptType conceptType = ConceptType.INDIVIDUAL;

        private ValueSetUrl individualConceptType;

        /**
         * Lets Jackson create the object and then fill individualConceptType through the setter.
         */
        public IndividualConceptSpecificProperties() {
        }

        public IndividualConceptSpecificProperties(ValueSetUrl individualConceptType) {
            this.individualConceptType = individualConceptType;
        }

        @Override
        public ConceptType getConceptType() {
            return conceptType;
        }

        public ValueSetUrl getIndividualConceptType() {
            return individualConceptType;
        }

        public void setIndividualConceptType(ValueSetUrl individualConceptType) {
            this.individualConceptType = individualConceptType;
        }
    }

}
