/*
 * Stores one row for each interest string of a loaner, tagged with the agency so the queries can
 * work per agency. One query reads the distinct interests in use in an agency, another
 * bulk-deletes rows whose interest is in a given list, and a third returns the ids of all rows in
 * the agency. The loaner link is required and is hidden from JSON.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Entity representing interests belonging to a loaner.
 */
@Entity
@Table(name = "LoanerInterest")
@NamedQuery(
    name = LoanerInterestsEntity.FIND_DISTINCT_USED_INTERESTS_FOR_AGENCY,
    query = "SELECT DISTINCT i.interest FROM LoanerInterestsEntity i WHERE i.agencyId = :agencyId")
@NamedQuery(
    name = LoanerInterestsEntity.DELETE_DISALLOWED_INTERESTS_IN_USE,
    query = "DELETE FROM LoanerInterestsEntity i WHERE i.agencyId = :agencyId AND i.interest IN :interests")
@NamedQuery(
        name = LoanerInterestsEntity.FIND_ALL_INTERESTS_FOR_AGENCY,
        query = "SELECT i.id FROM LoanerInterestsEntity i WHERE i.agencyId = :agencyId")
@EntityListeners(AgencyIdVerifier.class)
public class LoanerInterestsEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  /**
   * DISTINCT collapses an interest held by many loaners into a single result.
   */
  public static final String FIND_DISTINCT_USED_INTERESTS_FOR_AGENCY =
      "LoanerInterestsEntity.findDistinctUsedInterestsForAgency";
  /**
   * The query behind this name is a JPQL bulk DELETE, so it runs directly in the database. It does
   * not fire entity listeners and does not update entities already loaded in the persistence
   * context.
   */
  public static final String DELETE_DISALLOWED_INTERESTS_IN_USE =
      "LoanerInterestsEntity.deleteDisallowedInterestsInUse";
  /**
   * The query behind this name returns row ids, not entities.
   */
  public static final String FIND_ALL_INTERESTS_FOR_AGENCY =
      "LoanerInterestsEntity.findAllInterestsForAgency";


  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  @NotNull
  @ManyToOne(optional = false)
  @JoinColumn(name = "LoanerId")
  @JsonIgnore
  private LoanerEntity loaner;

  @SuppressWarnings("UnusedDeclaration")
  @NotNull
  @Column(name = "Interest", nullable = false)
  @Size(min = 1, max = 100)
  private String interest;

  /**
   * JPA requires this no-argument constructor.
   */
  public LoanerInterestsEntity() {
  }

  @SuppressWarnings("UnusedDeclaration")
  public LoanerInterestsEntity(LoanerEntity loaner, String interest, AgencyId agencyId) {
    this.loaner = loaner;
    this.interest = interest;
    this.agencyId = agencyId;
  }

  @Override
  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public LoanerEntity getLoaner() {
    return loaner;
  }

  public void setLoaner(LoanerEntity loaner) {
    this.loaner = loaner;
  }

  public String getInterest() {
    return interest;
  }

  public void setInterest(String interest) {
    this.interest = interest;
  }
}
