/*
 * Maps a municipality row to a JPA entity with a name, region, code and two-letter country, all
 * required. The class also declares the named JPQL queries for agency and municipality lookups:
 * agencies by EAN, by agency identifier, by LIVE or TERMINATED state, all other agencies, LIVE
 * agencies that share a given agency's municipality, and municipalities by code, by country or by
 * both. Each query name is kept in the nested Names class and exposed through a NamedQuery enum
 * constant. Callers pick a query by constant and bind the parameters it names.
 */
package com.lorrovik.dl.organisation;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@SuppressWarnings("unused") // all fields are used via reflection
@NamedQueries({
    // The EAN query binds a parameter named EAN, the same text as PARAM_EAN. The by-agency-id
    // query here returns only the generated a.id, while AgencyEntity's query of the same kind
    // returns the entity. The shared-municipality query compares against a subquery with =, so an
    // agencyId matching no agency yields an empty list. The by-country query always adds the DK
    // row with code 999 and sorts it last: for country SE, the SE rows come first by name, then
    // that row.
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_AGENCY_ID_EAN,
        query = "SELECT a.agencyId FROM Agency a WHERE a.ean = :EAN"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_OTHER_AGENCIES,
        query = "SELECT a FROM Agency a WHERE a.agencyId <> :agencyId ORDER BY a.name"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_AGENCIES, query = "SELECT a FROM Agency a ORDER BY a.name"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_AGENCY_BY_AGENCY_ID,
        query = "SELECT a.id FROM Agency a WHERE a.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_LIVE_AGENCY_BY_IDS,
        query = "SELECT a FROM Agency a WHERE a.productionState = 'LIVE' AND a.agencyId in :agencyIds"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_LIVE_AGENCY_IDS,
        query = "SELECT a.agencyId FROM Agency a WHERE a.productionState = 'LIVE'"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_LIVE_AGENCIES,
        query = "SELECT a FROM Agency a WHERE a.productionState = 'LIVE'"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_TERMINATED_AGENCIES,
        query = "SELECT a FROM Agency a WHERE a.productionState = 'TERMINATED'"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY,
        query = "SELECT a"
            + " FROM Agency a"
            + " WHERE a.productionState = 'LIVE'"
            + " AND a.municipalityEntity = ("
            + "SELECT b.municipalityEntity from Agency b where b.agencyId = :agencyId)"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_MUNICIPALITY_BY_CODE,
        query = "SELECT m FROM Municipality m WHERE m.code = :code"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_MUNICIPALITIES,
        query = "SELECT m FROM Municipality m ORDER BY m.name"),
    @jakarta.persistence.NamedQuery(
        name = MunicipalityEntity.NamedQuery.Names.FETCH_MUNICIPALITIES_BY_COUNTRY,
        query = "SELECT m FROM Municipality m"
            + " WHERE m.country = :country OR (m.country = 'DK' AND m.code = '999')"
            + " ORDER BY CASE WHEN m.code = '999' THEN 2 ELSE 1 END, m.name"),
    @jakarta.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY,
        query = "SELECT m FROM Municipality m WHERE m.code = :code AND m.country = :country")
})
@Entity(name = "Municipality")
@Table(name = "Municipality")
public class MunicipalityEntity extends AbstractGenIdtEntity {

  // Parameter name for FETCH_AGENCY_ID_EAN; it must match :EAN in that query's text.
  public static final String PARAM_EAN = "EAN";

  public MunicipalityEntity() {
    // for JPA
  }

  @Size(min = 1, max = 100)
  @NotNull
  @Column(name = "name", nullable = false)
  private String name;

  @Size(min = 1, max = 100)
  @NotNull
  @Column(name = "region", nullable = false)
  private String region;

  // Queries compare the code as a string, so '999' matches only that exact text.
  @Size(min = 1, max = 255)
  @NotNull
  @Column(name = "code", nullable = false)
  private String code;

  // Exactly two characters; the by-country query compares it directly, for example with DK.
  @Size(min = 2, max = 2)
  @NotNull
  @Column(name = "country", nullable = false)
  private String country;

  public String getName() {
    return name;
  }

  public void setName(final String value) {
    name = value;
  }

  public String getCode() {
    return code;
  }

  public void setCode(final String value) {
    code = value;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(final String value) {
    region = value;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(final String value) {
    country = value;
  }

  // Appends code, name, region and country after whatever the base class writes.
  @Override
  protected ToStringBuilder toString(final ToStringBuilder ts) {
    return super.toString(ts)
        .append("code", code)
        .append("name", name)
        .append("region", region)
        .append("country", country);
  }

  // Each constant wraps the matching string from Names, which the class annotation also uses, so
  // the two stay in step.
  @SuppressWarnings("java:S115")
  enum NamedQuery implements AbstractEntity.NamedQuery {
    FETCH_AGENCY_ID_EAN(Names.FETCH_AGENCY_ID_EAN),
    FETCH_OTHER_AGENCIES(Names.FETCH_OTHER_AGENCIES),
    FETCH_ALL_AGENCIES(Names.FETCH_ALL_AGENCIES),
    FETCH_AGENCY_BY_AGENCY_ID(Names.FETCH_AGENCY_BY_AGENCY_ID),
    FETCH_MUNICIPALITY_BY_CODE(Names.FETCH_MUNICIPALITY_BY_CODE),
    FETCH_ALL_MUNICIPALITIES(Names.FETCH_ALL_MUNICIPALITIES),
    FETCH_LIVE_AGENCY_BY_IDS(Names.FETCH_LIVE_AGENCY_BY_IDS),
    FETCH_LIVE_AGENCY_IDS(Names.FETCH_LIVE_AGENCY_IDS),
    FETCH_ALL_LIVE_AGENCIES(Names.FETCH_ALL_LIVE_AGENCIES),
    FETCH_ALL_TERMINATED_AGENCIES(Names.FETCH_ALL_TERMINATED_AGENCIES),
    FETCH_MUNICIPALITIES_BY_COUNTRY(Names.FETCH_MUNICIPALITIES_BY_COUNTRY),
    FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY(Names.FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY),
    FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY(Names.FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY);

    /**
     * Compile-time constants, because the annotation on the class can only take constant
     * expressions.
     */
    static class Names {
      static final String FETCH_AGENCY_ID_EAN = "MunicipalityEntity.fetchAgencyIdByEAN";
      static final String FETCH_OTHER_AGENCIES = "MunicipalityEntity.fetchOtherAgencies";
      static final String FETCH_ALL_AGENCIES = "MunicipalityEntity.fetchAllAgencies";
      static final String FETCH_AGENCY_BY_AGENCY_ID = "MunicipalityEntity.fetchAgencyByAgencyId";
      static final String FETCH_LIVE_AGENCY_IDS = "MunicipalityEntity.fetchLiveAgencyIds";
      static final String FETCH_ALL_LIVE_AGENCIES = "MunicipalityEntity.fetchLiveAgencies";
      static final String FETCH_ALL_TERMINATED_AGENCIES = "MunicipalityEntity.fetchAllTerminatedAgencies";
      static final String FETCH_MUNICIPALITY_BY_CODE = "MunicipalityEntity.fetchMunicipalityByCode";
      static final String FETCH_ALL_MUNICIPALITIES = "MunicipalityEntity.fetchAllMunicipalities";
      static final String FETCH_LIVE_AGENCY_BY_IDS = "MunicipalityEntity.fetchLiveAgencyByIds";
      static final String FETCH_MUNICIPALITIES_BY_COUNTRY = "MunicipalityEntity.fetchMunicipalitiesByCountry";
      static final String FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY = "MunicipalityEntity.fetchMunicipalityByCodeAndCountry";
      /**
       * This text differs from the constant's name, so any lookup by a retyped string must use
       * this exact text.
       */
      static final String FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY = "MunicipalityEntity.fetchAllAgenciesByAgencyMunicipality";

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
