/*
 * Maps an agency-owned naming template, which holds template text, a stored calculated name and a
 * required link to a NumberSequenceEntity. Named queries fetch templates by agency, template ids
 * by agency, and templates sharing a number sequence. Another query joins SubscriptionBasicData on
 * its namingTemplateId to find the template assigned to each of a set of record ids. The static
 * getNumberSequence helper reads the linked sequence's values without the caller checking for
 * nulls.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

@Entity(name = "NamingTemplate")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
        // FETCH_BY_RECORD_IDS yields one NamingTemplateByRecordIdDTO per matching subscription
        // row, pairing its recordId with the template. A template used by three records therefore
        // appears three times, and because the join is inner, a record without a template appears
        // not at all. Every parameter here is bound through the constants below.
        @NamedQuery(
                name = NamingTemplateEntity.FETCH_ALL_BY_AGENCY,
                query = "SELECT n"
                        + " FROM NamingTemplate n"
                        + " WHERE n.agencyId = :" + NamingTemplateEntity.AGENCY_ID_PARAMETER),
        @NamedQuery(
                name = NamingTemplateEntity.FETCH_BY_RECORD_IDS,
                query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.NamingTemplateByRecordIdDTO(s.recordId, n)"
                        + " FROM SubscriptionBasicData s"
                        + " JOIN NamingTemplate n ON n.id = s.namingTemplateId"
                        + " WHERE s.recordId IN (:" + NamingTemplateEntity.RECORD_IDS_PARAMETER + ")"
                        + "   AND s.agencyId = :" + NamingTemplateEntity.AGENCY_ID_PARAMETER),
        @NamedQuery(
                name = NamingTemplateEntity.FETCH_ALL_BY_NUMBER_SEQUENCE_ID,
                query = "SELECT n"
                        + " FROM NamingTemplate n"
                        + " WHERE n.numberSequence.id = :" + NamingTemplateEntity.NUMBER_SEQUENCE_ID_PARAMETER),
        @NamedQuery(
                name = NamingTemplateEntity.FETCH_NAMINGTEMPLATE_IDS_BY_AGENCY,
                query = "SELECT n.id"
                        + " FROM NamingTemplate n"
                        + " WHERE n.agencyId = :" + NamingTemplateEntity.AGENCY_ID_PARAMETER),
})
public class NamingTemplateEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Named query names are global within the persistence unit, so each must differ from every
    // other entity's query names.
    public static final String FETCH_ALL_BY_AGENCY = "fetchAllNamingTemplatesByAgency";
    public static final String FETCH_BY_RECORD_IDS = "fetchByNamingTemplates";
    public static final String FETCH_ALL_BY_NUMBER_SEQUENCE_ID = "fetchByNumberSequenceNamingTemplates";
    public static final String FETCH_NAMINGTEMPLATE_IDS_BY_AGENCY = "fetchNamingTemplateIdsByAgency";
    public static final String RECORD_IDS_PARAMETER = "recordIds";
    public static final String AGENCY_ID_PARAMETER = "agencyId";
    public static final String NUMBER_SEQUENCE_ID_PARAMETER = "numberSequenceId";

    @Column(name = "AgencyISIL")
    @NotNull
    private AgencyId agencyId;

    // Required at both the validation and the column level, and FETCH_ALL_BY_NUMBER_SEQUENCE_ID
    // navigates this association by its id.
    @ManyToOne
    @JoinColumn(name = "NumberSequenceId", nullable = false)
    @NotNull
    private NumberSequenceEntity numberSequence;

    // Must contain at least one non-whitespace character and at most 255 characters.
    @NotNull
    @NotBlank
    @Column(nullable = false)
    @Size(max = 255)
    private String templateText;

    // Required by validation only, since the column definition does not forbid null.
    @NotNull
    @Column
    @Size(max = 255)
    private String calculatedName;

    /**
     * @return the numberSequence
     */
    public NumberSequenceEntity getNumberSequence() {
        return numberSequence;
    }

    /**
     * @param numberSequence the numberSequence to set
     */
    public void setNumberSequence(NumberSequenceEntity numberSequence) {
        this.numberSequence = numberSequence;
    }

    /**
     * @return the templateText
     */
    public String getTemplateText() {
        return templateText;
    }

    /**
     * @param templateText the templateText to set
     */
    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    /**
     * @return the calculatedName
     */
    public String getCalculatedName() {
        return calculatedName;
    }

    /**
     * @param calculatedName the calculatedName to set
     */
    public void setCalculatedName(String calculatedName) {
        this.calculatedName = calculatedName;
    }

    /**
     * @return the agencyId
     */
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * @param agencyId the agencyId to set
     */
    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    // Returns the linked sequence's values split on semicolons, or a new empty ArrayList when the
    // template or its sequence is null. On the non-null path it returns whatever getSequenceList
    // gives, which may be an immutable empty list or a fixed-size list, so callers should not add
    // to the result.
    public static List<String> getNumberSequence(NamingTemplateEntity namingTemplate) {
        if (namingTemplate != null) {
            return namingTemplate.getNumberSequence() != null
                    ? namingTemplate.getNumberSequence().getSequenceList()
                    : new ArrayList<>();

        }

        return new ArrayList<>();
    }
}
