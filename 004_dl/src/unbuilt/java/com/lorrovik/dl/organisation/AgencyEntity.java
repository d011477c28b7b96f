/*
 * Persists one agency as the JPA entity named "Agency" (table Agency), holding its identifier,
 * name, owning municipality, catalogue integration identifier, EAN and production state.
 * setProductionState keeps the state and productionStateUpdateTime in step by stamping the time
 * only when the state actually changes. The nested NamedQuery enum pairs each constant with the
 * same string used in the @NamedQueries annotation, so callers pick a query by enum while the
 * annotation reads the compile-time constant from Names.
 */
package com.lorrovik.dl.organisation;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;

import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@NamedQueries({
                @javax.persistence.NamedQuery(name = AgencyEntity.NamedQuery.Names.FETCH_ALL_AGENCIES, query = "SELECT a FROM Agency a"),
                @javax.persistence.NamedQuery(name = AgencyEntity.NamedQuery.Names.FETCH_AGENCY_BY_AGENCY_ID, query = "SELECT a FROM Agency a WHERE a.agencyId = :agencyId") })
@Table(name = "Agency")
@Entity(name = "Agency")
@AgencyIdVerifier.Skip(reason = "This is not an agency resource, it is the agency entity itself.")
public class AgencyEntity extends AbstractGenIdtEntity {

    // Stored in column AgencyISIL, but the named queries filter on the field name agencyId, not
    // the column name.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;
    @NotBlank
    @Size(max = 100)
    private String name;
    // Mandatory on both sides: optional = false and nullable = false map it as a required join,
    // and @NotNull makes bean validation reject a missing municipality.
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

    @NotNull
    @Enumerated(EnumType.STRING)
    private ProductionState productionState;

    // Has no setter and changes only through setProductionState, so a new entity keeps it null,
    // and fails its @NotNull check, until a non-null state has been set.
    @NotNull
    private LocalDateTime productionStateUpdateTime;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MunicipalityEntity getMunicipalityEntity() {
        return municipalityEntity;
    }

    public void setMunicipalityEntity(MunicipalityEntity municipalityEntity) {
        this.municipalityEntity = municipalityEntity;
    }

    public String getCatalogueIntegrationIdentifier() {
        return catalogueIntegrationIdentifier;
    }

    public void setCatalogueIntegrationIdentifier(String catalogueIntegrationIdentifier) {
        this.catalogueIntegrationIdentifier = catalogueIntegrationIdentifier;
    }

    public String getEAN() {
        return ean;
    }

    public void setEAN(String ean) {
        this.ean = ean;
    }

    public ProductionState getProductionState() {
        return this.productionState;
    }

    // Objects.equals limits the stamp to a real transition: setting LIVE on a LIVE agency keeps
    // the old time, while null to LIVE or LIVE to another state takes CiceroDateTime.now();
    // setting null on a fresh entity leaves the time null.
    public void setProductionState(ProductionState productionState) {
        if(!Objects.equals(this.productionState, productionState))
            this.productionStateUpdateTime = CiceroDateTime.now();
        
        this.productionState = productionState;
    }

    public LocalDateTime getProductionStateUpdateTime() {
        return productionStateUpdateTime;
    }
    
    // Adds only name and EAN to what the superclass writes, leaving out the municipality and the
    // other fields.
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                    .append("name", name)
                    .append("EAN", ean);
    }

    enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_ALL_AGENCIES(Names.FETCH_ALL_AGENCIES),
        FETCH_AGENCY_BY_AGENCY_ID(Names.FETCH_AGENCY_BY_AGENCY_ID);

        static class Names {
            static final String FETCH_ALL_AGENCIES = "AgencyEntity.fetchAllAgencies";
            static final String FETCH_AGENCY_BY_AGENCY_ID = "AgencyEntity.fetchAgencyByAgencyId";
            
            private Names() {
                /* nothing */
            }
        }        

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

    }
}
