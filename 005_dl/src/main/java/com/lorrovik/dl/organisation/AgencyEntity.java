/*
 * Maps one row of the Agency table to a JPA entity with its agency identifier, name, owning
 * municipality, catalogue integration identifier, optional EAN and production state. Two named
 * queries fetch every agency or one agency by agency identifier. The nested NamedQuery enum
 * exposes their names through the shared entity query interface. Changing the state through its
 * setter also stamps the state's update time, so the two fields move together.
 */
package com.lorrovik.dl.organisation;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * The query names come from the nested Names class, so the annotation and the enum constants refer
 * to the same text.
 */
@NamedQueries({
    @jakarta.persistence.NamedQuery(name = AgencyEntity.NamedQuery.Names.FETCH_ALL_AGENCIES, query = "SELECT a FROM Agency a"),
    @jakarta.persistence.NamedQuery(name = AgencyEntity.NamedQuery.Names.FETCH_AGENCY_BY_AGENCY_ID, query = "SELECT a FROM Agency a WHERE a.agencyId = :agencyId") })
@Entity(name = "Agency")
@Table(name = "Agency")
@AgencyIdVerifier.Skip(reason = "This is not an agency resource, it is the agency entity itself.")
public class AgencyEntity extends AbstractGenIdtEntity {

  @NotNull
  @Column(name = "AgencyISIL")
  private AgencyId agencyId;

  @NotBlank
  @Size(max = 100)
  private String name;

  // Required many-to-one link; the MunicipalityId join column cannot be null, so an agency can
  // only be saved with a municipality set.
  @NotNull
  @ManyToOne(optional = false)
  @JoinColumn(name = "MunicipalityId", nullable = false)
  private MunicipalityEntity municipalityEntity;

  @NotNull
  @Column(name = "CatalogueIntegrationIdentifier")
  @Size(max = 16)
  private String catalogueIntegrationIdentifier;

  @Column(name = "EAN")
  @Size(max = 13)
  private String ean;

  // Stored as the constant's name, for example LIVE, which the named queries in MunicipalityEntity
  // compare against as string literals, so renaming a constant breaks them.
  @NotNull
  @Enumerated(EnumType.STRING)
  private ProductionState productionState;

  // Has no setter; it changes only through setProductionState.
  @NotNull
  private LocalDateTime productionStateUpdateTime;


  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(final AgencyId value) {
    agencyId = value;
  }

  public String getName() {
    return name;
  }

  public void setName(final String value) {
    name = value;
  }

  public MunicipalityEntity getMunicipalityEntity() {
    return municipalityEntity;
  }

  public void setMunicipalityEntity(final MunicipalityEntity value) {
    municipalityEntity = value;
  }

  public String getCatalogueIntegrationIdentifier() {
    return catalogueIntegrationIdentifier;
  }

  public void setCatalogueIntegrationIdentifier(final String value) {
    catalogueIntegrationIdentifier = value;
  }

  public String getEAN() {
    return ean;
  }

  public void setEAN(final String value) {
    ean = value;
  }

  public ProductionState getProductionState() {
    return productionState;
  }

  public void setProductionState(final ProductionState value) {
    // If this value is new or has been updated...
    if (!Objects.equals(productionState, value)) {
      // Objects.equals treats two nulls as equal, so setting the same state again, or null on a
      // null state, keeps the old timestamp; going from null to LIVE or from L2 to LIVE stamps a
      // new one.
      productionStateUpdateTime = CiceroDateTime.now();
    }
    productionState = value;
  }


  public LocalDateTime getProductionStateUpdateTime() {
    return productionStateUpdateTime;
  }

  // Appends only name and EAN to the base class output; the other fields are left out.
  @Override
  protected ToStringBuilder toString(final ToStringBuilder ts) {
    return super.toString(ts)
        .append("name", name)
        .append("EAN", ean);
  }

  // Lets code holding a constant get the JPA query name without retyping the string.
  enum NamedQuery implements AbstractEntity.NamedQuery {
    FETCH_ALL_AGENCIES(Names.FETCH_ALL_AGENCIES),
    FETCH_AGENCY_BY_AGENCY_ID(Names.FETCH_AGENCY_BY_AGENCY_ID);

    /**
     * Compile-time constants, because annotation attributes accept only constant expressions; the
     * private constructor blocks instances.
     */
    static class Names {
      static final String FETCH_ALL_AGENCIES = "AgencyEntity.fetchAllAgencies";
      static final String FETCH_AGENCY_BY_AGENCY_ID = "AgencyEntity.fetchAgencyByAgencyId";

      private Names() {
      }
    }

    private final String queryName;

    NamedQuery(final String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }
  }
}
