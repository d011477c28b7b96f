/*
 * Persists per-agency naming templates, each tied to exactly one number sequence, with template
 * text and a stored calculated name. The named queries find templates by agency or by number
 * sequence, list template ids per agency, and resolve subscription record ids to their templates.
 * The static helper turns a template's sequence into a list of its entries. Callers use the public
 * constants as query and parameter names.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entity to store Subscription.NamingTemplateId
 * 
 * A NamingTemplateEntity consists of the NumberSequenceEntity record.
 *
 */
@Entity(name = "NamingTemplate")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
    // FETCH_BY_RECORD_IDS joins subscriptions to templates through namingTemplateId. It yields one
    // NamingTemplateByRecordIdDTO for each matching subscription, so a record id with no
    // subscription in the agency, or with no template, is simply absent from the result.
    @NamedQuery(name = NamingTemplateEntity.FETCH_ALL_BY_AGENCY, query = 
        "SELECT n FROM NamingTemplate n WHERE n.agencyId = :agencyId"),      
    @NamedQuery(name = NamingTemplateEntity.FETCH_BY_RECORD_IDS, query =
        "SELECT NEW com.lorrovik.dl.stockmanagement.domain.NamingTemplateByRecordIdDTO(s.recordId, n) "
       + "FROM SubscriptionBasicData s, NamingTemplate n "
       + "WHERE s.recordId IN (:recordIds)   "
       + "AND s.agencyId = :agencyId   "
       + "AND s.namingTemplateId = n.id"),
    @NamedQuery(name = NamingTemplateEntity.FETCH_ALL_BY_NUMBER_SEQUENCE_ID, query =
        "SELECT n FROM NamingTemplate n WHERE n.numberSequence.id = :numberSequenceId"),
    @NamedQuery(name = NamingTemplateEntity.FETCH_NAMINGTEMPLATE_IDS_BY_AGENCY, query =
        "SELECT n.id FROM NamingTemplate n WHERE n.agencyId = :agencyId") })
public class NamingTemplateEntity extends AbstractGenIdtEntity implements IsAgencyResource {
  
  // These strings are shared by the annotations and callers. Changing one means changing both
  // sides.
  public static final String FETCH_ALL_BY_AGENCY = "fetchAllNamingTemplatesByAgency";
  public static final String FETCH_BY_RECORD_IDS = "fetchByNamingTemplates";
  public static final String FETCH_ALL_BY_NUMBER_SEQUENCE_ID = "fetchByNumberSequenceNamingTemplates";
  public static final String FETCH_NAMINGTEMPLATE_IDS_BY_AGENCY = "fetchNamingTemplateIdsByAgency";
  
  // These must match the :recordIds, :agencyId and :numberSequenceId placeholders in the queries.
  public static final String RECORD_IDS_PARAMETER = "recordIds";
  public static final String AGENCY_ID_PARAMETER = "agencyId";
  public static final String NUMBER_SEQUENCE_ID_PARAMETER = "numberSequenceId";
  
  @NotNull
  @Column(name = "AgencyISIL")
  private AgencyId agencyId;

  // Many templates may share one sequence. The join column cannot be null, so a template cannot be
  // saved without a sequence.
  @ManyToOne
  @JoinColumn(name = "NumberSequenceId", nullable=false)
  @NotNull
  private NumberSequenceEntity numberSequence;

  // Must contain non-whitespace text and be at most 255 characters.
  @NotNull
  @NotBlank
  @Column(nullable=false)
  @Size(max = 255)
  private String templateText;

  // Null is rejected, but an empty string passes validation.
  @NotNull
  @Column
  @Size(max = 255)
  private String calculatedName;

  public NumberSequenceEntity getNumberSequence() {
    return numberSequence;
  }

  public void setNumberSequence(NumberSequenceEntity numberSequence) {
    this.numberSequence = numberSequence;
  }

  public String getTemplateText() {
    return templateText;
  }

  public void setTemplateText(String templateText) {
    this.templateText = templateText;
  }

  public String getCalculatedName() {
    return calculatedName;
  }

  public void setCalculatedName(String calculatedName) {
    this.calculatedName = calculatedName;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  /**
   * Transforms NamingTemplate's internal NumberSequence from a Semikolon devided String to a List.
   *
   * @param namingTemplate with a sequence definition.
   * @return list of NumberSequence
   */
  public static List<String> getNumberSequence(NamingTemplateEntity namingTemplate) {
    // A null template or a template without a sequence gives a new empty ArrayList. Otherwise it
    // delegates to getSequenceList, which splits on semicolons, so "1;4;6" becomes ["1", "4",
    // "6"]. A blank sequence there gives an unmodifiable empty list and a non-blank one gives a
    // fixed-size list, so callers must not rely on being able to add to the result.
    if (namingTemplate != null) {
      return namingTemplate.getNumberSequence() != null
          ? namingTemplate.getNumberSequence().getSequenceList()
          : new ArrayList<>();
    }
    return new ArrayList<>();
  }
}
