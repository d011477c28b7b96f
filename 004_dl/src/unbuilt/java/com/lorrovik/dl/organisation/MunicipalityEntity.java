/*
 * Maps a municipality (name, region, code, two-letter country) as the JPA entity "Municipality",
 * and also declares most of this package's named queries, including those that select from Agency.
 * JPA named queries are global to the persistence unit, so where they are declared does not limit
 * which entity they read. The "MunicipalityEntity." prefix on each name keeps them apart from
 * AgencyEntity's queries that share constant names such as FETCH_ALL_AGENCIES. Callers choose a
 * query through the nested NamedQuery enum and bind parameters named agencyId, agencyIds, EAN,
 * code and country.
 */
package com.lorrovik.dl.organisation;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@NamedQueries({
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_AGENCY_ID_EAN, query = "SELECT a.agencyId FROM Agency a WHERE a.ean = :EAN"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_OTHER_AGENCIES, query = "SELECT a FROM Agency a WHERE a.agencyId <> :agencyId ORDER BY a.name"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_AGENCIES, query = "SELECT a FROM Agency a ORDER BY a.name"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_AGENCY_BY_AGENCY_ID, query = "SELECT a.id FROM Agency a WHERE a.agencyId = :agencyId"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_LIVE_AGENCY_BY_IDS,  query = "SELECT a FROM Agency a WHERE a.productionState = 'LIVE' AND a.agencyId in :agencyIds"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_LIVE_AGENCY_IDS, query = "SELECT a.agencyId FROM Agency a WHERE a.productionState = 'LIVE'"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_LIVE_AGENCIES, query = "SELECT a FROM Agency a WHERE a.productionState = 'LIVE'"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_TERMINATED_AGENCIES, query = "SELECT a FROM Agency a WHERE a.productionState = 'TERMINATED'"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY, query = "SELECT a FROM Agency a WHERE a.productionState = 'LIVE' AND a.municipalityEntity = (SELECT b.municipalityEntity from Agency b where b.agencyId = :agencyId)"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_MUNICIPALITY_BY_CODE, query = "SELECT m FROM Municipality m WHERE m.code = :code"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_ALL_MUNICIPALITIES,   query = "SELECT m FROM Municipality m ORDER BY m.name"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_MUNICIPALITIES_BY_COUNTRY, query = "SELECT m FROM Municipality m WHERE m.country = :country OR (m.country = 'DK' AND m.code = '999') ORDER BY CASE WHEN m.code = '999' THEN 2 ELSE 1 END, m.name"),
                @javax.persistence.NamedQuery(name = MunicipalityEntity.NamedQuery.Names.FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY, query = "SELECT m FROM Municipality m WHERE m.code = :code AND m.country = :country")
})
@Table(name="Municipality")
@Entity(name="Municipality")
public class MunicipalityEntity extends AbstractGenIdtEntity {

    // Name of the :EAN parameter in the FETCH_AGENCY_ID_EAN query; the two must stay equal for the
    // parameter to bind.
    public static final String PARAM_EAN = "EAN";

    @NotNull
    @Size(min = 1, max = 100)
    @Column(name = "name", nullable = false)
    private String name;

    @NotNull
    @Size(min = 1, max = 100)
    @Column(name = "region", nullable = false)
    private String region;

    // Up to 255 characters and not declared unique here, so FETCH_MUNICIPALITY_BY_CODE may match
    // rows in several countries, which FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY narrows to one
    // country.
    @NotNull
    @Size(min = 1, max = 255)
    @Column(name = "code", nullable = false)
    private String code;

    // Exactly two characters; FETCH_MUNICIPALITIES_BY_COUNTRY compares it both with the caller's
    // value and with the literal 'DK'.
    @NotNull
    @Size(min = 2, max = 2)
    @Column(name = "country", nullable = false)
    private String country;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getRegion() {
        return region;
    }
    public void setRegion(String region) {
        this.region = region;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                    .append("code", code)
                    .append("name", name)
                    .append("region", region)
                    .append("country", country);
    }
    
    enum NamedQuery implements AbstractEntity.NamedQuery {

        /**
         * Returns only agencyId values, one per agency whose ean matches, so a shared EAN yields
         * several ids and an unknown one an empty list.
         */
        FETCH_AGENCY_ID_EAN(Names.FETCH_AGENCY_ID_EAN),
        FETCH_OTHER_AGENCIES(Names.FETCH_OTHER_AGENCIES),
        FETCH_ALL_AGENCIES(Names.FETCH_ALL_AGENCIES),
        /**
         * Returns the generated id (a.id) of the matching agency, whereas AgencyEntity's query
         * under the same constant name returns the whole Agency.
         */
        FETCH_AGENCY_BY_AGENCY_ID(Names.FETCH_AGENCY_BY_AGENCY_ID),

        FETCH_MUNICIPALITY_BY_CODE(Names.FETCH_MUNICIPALITY_BY_CODE),
        FETCH_ALL_MUNICIPALITIES(Names.FETCH_ALL_MUNICIPALITIES),

        /**
         * The LIVE and TERMINATED queries compare productionState with string literals, which
         * works because AgencyEntity stores the enum with EnumType.STRING, so the literals must
         * match the ProductionState constant names. FETCH_LIVE_AGENCY_BY_IDS takes a collection
         * for :agencyIds and drops ids whose agency is not LIVE.
         */
        FETCH_LIVE_AGENCY_BY_IDS(Names.FETCH_LIVE_AGENCY_BY_IDS),
        FETCH_LIVE_AGENCY_IDS(Names.FETCH_LIVE_AGENCY_IDS),
        FETCH_ALL_LIVE_AGENCIES(Names.FETCH_ALL_LIVE_AGENCIES),
        FETCH_ALL_TERMINATED_AGENCIES(Names.FETCH_ALL_TERMINATED_AGENCIES),

        /**
         * Returns the given country's municipalities plus the DK row with code '999' for any
         * country, and the CASE sorts that row last (2 against 1), the others by name. For country
         * 'SE' the result is the SE municipalities by name, then the DK 999 row; for 'DK' the 999
         * row matches both conditions but still appears once, after the other DK rows.
         */
        FETCH_MUNICIPALITIES_BY_COUNTRY(Names.FETCH_MUNICIPALITIES_BY_COUNTRY),
        FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY(Names.FETCH_MUNICIPALITY_BY_CODE_AND_COUNTRY),

        /**
         * The subquery finds the municipality of the agency with :agencyId and is compared with =,
         * so it relies on at most one agency per agencyId. The result lists every LIVE agency of
         * that municipality, including the given agency if it is LIVE, and is empty when no agency
         * has that id.
         */
        FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY(Names.FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY);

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
    
            static final String FETCH_ALL_LIVE_AGENCIES_BY_AGENCY_MUNICIPALITY = "MunicipalityEntity.fetchAllAgenciesByAgencyMunicipality";
            
            private Names() { /* nothing */ }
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
