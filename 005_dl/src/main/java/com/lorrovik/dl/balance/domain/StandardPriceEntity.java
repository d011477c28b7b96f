/*
 * JPA entity for one agency's standard price rule. The attribute fields describe which materials
 * the rule applies to, compensationCostVatIncl holds the amount, and priority places the rule in
 * the agency's ordered list. Group ids live in two eagerly loaded child tables keyed by the price
 * id, while target audiences are stored as one comma-joined column and converted in the getter and
 * setter. The named queries fetch by agency, fetch by id and find the max priority while skipping
 * soft-deleted rows; they also list ids and count material group use, and the native query removes
 * loaner group links directly in the join table.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.money.Money;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * This class represents a StandardPrice. This is used to store all that billing
 * data in one object.
 * </p>
 *
 */
@Entity
@Table(name = "StandardPrice")
@NamedQueries({ @NamedQuery(name = StandardPriceEntity.FETCH_STANDARD_PRICE_BY_AGENCY, query = "select s from StandardPriceEntity s where s.agencyId = :agencyId and s.deleted = false order by s.priority"),
        @NamedQuery(name = StandardPriceEntity.FETCH_MAX_PRIORITY_BY_AGENCY, query = "select max(s.priority) from StandardPriceEntity s where s.agencyId = :agencyId and s.deleted = false"),
        @NamedQuery(name = StandardPriceEntity.FETCH_STANDARD_PRICE_IDS_FOR_AGENCY, query = "SELECT s.id FROM StandardPriceEntity s WHERE s.agencyId = :agencyId"),
        @NamedQuery(name = StandardPriceEntity.FETCH_STANDARD_PRICE_BY_ID, query = "SELECT s FROM StandardPriceEntity s WHERE s.agencyId = :agencyId and s.id = :standardPriceId and s.deleted = false"),
        @NamedQuery(name = StandardPriceEntity.COUNT_STANDARD_PRICES_WITH_MATERIALGROUP_ID, query = "SELECT COUNT(s) FROM StandardPriceEntity s WHERE " +
        		" s.agencyId = :agencyId  AND :materialGroupId MEMBER OF s.materialGroupIds")})
@NamedNativeQuery(name = StandardPriceEntity.REMOVE_PATRON_GROUPS_FROM_STANDARD_PRICES, query = "DELETE FROM StandardPrice_LoanerGroup where LoanerGroupId in (:patronGroupIds)")
@EntityListeners(AgencyIdVerifier.class)
public class StandardPriceEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Query definitions
    public static final String FETCH_STANDARD_PRICE_BY_AGENCY = "fetchStandardPriceByAgency";
    // Returns the highest priority among the agency's non-deleted prices, or null when it has
    // none, since JPQL max over no rows yields null; a caller deriving a next priority from it has
    // to handle that null.
    public static final String FETCH_MAX_PRIORITY_BY_AGENCY = "fetchMaxPriorityByAgency";
    // Unlike the fetch by agency, this also returns the ids of soft-deleted prices.
    public static final String FETCH_STANDARD_PRICE_IDS_FOR_AGENCY = "FETCH_STANDARD_PRICE_IDS_FOR_AGENCY";
    // Matches only when the id belongs to the given agency and the price is not deleted, so a
    // wrong agency gives no result rather than another agency's price.
    public static final String FETCH_STANDARD_PRICE_BY_ID = "FETCH_STANDARD_PRICE_BY_ID";
    // A native delete on the join table bypasses the persistence context. StandardPriceEntity
    // instances that are already loaded keep the removed ids in loanerGroupIds until they are
    // reloaded.
    public static final String REMOVE_PATRON_GROUPS_FROM_STANDARD_PRICES = "REMOVE_PATRON_GROUPS_FROM_STANDARD_PRICES";
    // Counts soft-deleted prices as well, since the query has no deleted condition.
    public static final String COUNT_STANDARD_PRICES_WITH_MATERIALGROUP_ID = "COUNT_STANDARD_PRICES_WITH_MATERIALGROUP_ID";

    // Query parameter definitions
    public static final String PARAM_AGENCY_ID = "agencyId";
    // Parameter names must equal the :names in the queries above; agencyId is bound in all five
    // JPQL queries.
    public static final String PARAM_STANDARD_PRICE_ENTITY_ID = "standardPriceId";
    public static final String PARAM_PATRON_GROUP_IDS = "patronGroupIds";
	public static final String PARAM_MATERIAL_GROUP_ID = "materialGroupId";

    // Agency owning the StandardPrice
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The only required matching attribute; the other attribute strings below may be null.
    @NotNull
    @Size(max = 255)
    @Column(name = "MaterialType")
    private String materialType;

    @Size(max = 255)
    @Column(name = "BibliographicCategory")
    private String bibliographicCategory;

    @Size(max = 255)
    @Column(name = "SpecificMaterialType")
    private String specificMaterialType;

    @Size(max = 255)
    @Column(name = "ExtendedMaterialType")
    private String extendedMaterialType;

    @Size(max = 255)
    @Column(name = "GeneralMaterialType")
    private String generalMaterialType;

    @Size(max = 255)
    @Column(name = "PlacementCode")
    private String placementCode;

    @NotNull
    @Column(name = "CompensationCostVatIncl")
    private Money compensationCostVatIncl;

    // Digits(integer = 5) limits the value to at most five digits, so -99999 to 99999; the fetch
    // by agency orders by it ascending.
    @NotNull
    @Column(name = "Priority")
    @Digits(integer = 5, fraction = 0)
    private Integer priority;

    @Size(max = 255)
    @Column(name = "WorkType")
    private String workType;

    @Size(max = 255)
    @Column(name = "Audience")
    private String audience;

    @Size(max = 255)
    @Column(name = "ExpressionType")
    private String expressionType;

    // Loaded eagerly from the StandardPrice_MaterialGroup rows whose StandardPriceId is this
    // entity's Id; the count query tests membership with MEMBER OF.
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "StandardPrice_MaterialGroup", joinColumns = @JoinColumn(name = "StandardPriceId", referencedColumnName = "Id"))
    @Column(name = "MaterialGroupId")
    private Set<Long> materialGroupIds = new HashSet<>();

    // The rows of this table are what the native remove query deletes.
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "StandardPrice_LoanerGroup", joinColumns = @JoinColumn(name = "StandardPriceId", referencedColumnName = "Id"))
    @Column(name = "LoanerGroupId")
    private Set<Long> loanerGroupIds = new HashSet<>();

    // Comma-separated list of target audiences
    @Size(max = 255)
    @Column(name = "TargetAudience")
    private String targetAudience;

    //todo: do we really need this field?
    @Size(max = 255)
    @Column(name = "RecordType")
    private String recordType;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getGeneralMaterialType() {
        return generalMaterialType;
    }

    public void setGeneralMaterialType(String generalMaterialType) {
        this.generalMaterialType = generalMaterialType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getBibliographicCategory() {
        return bibliographicCategory;
    }

    public void setBibliographicCategory(String bibliographicCategory) {
        this.bibliographicCategory = bibliographicCategory;
    }

    public String getSpecificMaterialType() {
        return specificMaterialType;
    }

    public void setSpecificMaterialType(String specificMaterialType) {
        this.specificMaterialType = specificMaterialType;
    }

    public String getExtendedMaterialType() {
        return extendedMaterialType;
    }

    public void setExtendedMaterialType(String extendedMaterialType) {
        this.extendedMaterialType = extendedMaterialType;
    }

    public String getPlacementCode() {
        return placementCode;
    }

    public void setPlacementCode(String placementCode) {
        this.placementCode = placementCode;
    }

    public Money getCompensationCostVatIncl() {
        return compensationCostVatIncl;
    }

    public void setCompensationCostVatIncl(Money compensationCostVatIncl) {
        this.compensationCostVatIncl = compensationCostVatIncl;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getAudience() {
        return audience;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public String getExpressionType() {
        return expressionType;
    }

    public void setExpressionType(String expressionType) {
        this.expressionType = expressionType;
    }

    // Builds a new set on each call, so changes to the returned set are not stored. Null yields an
    // empty set, and StringUtils.split drops empty tokens, so "a,,b,a" gives {a, b} with no order.
    public Set<String> getTargetAudience() {
        if (targetAudience == null) {
            return Collections.emptySet();
        }
        return new HashSet<>(Arrays.asList(StringUtils.split(targetAudience, ",")));
    }

    // Joins with commas, e.g. ["a", "b"] becomes "a,b"; a null argument stores null. An element
    // that contains a comma comes back from the getter as two entries, and the joined text counts
    // against the 255-character limit.
    public void setTargetAudience(Iterable<String> targetAudience) {
        this.targetAudience = StringUtils.join(targetAudience, ",");
    }

    // Returns the managed set itself, so adding to or removing from it changes the stored group
    // links on the next flush.
    public Set<Long> getLoanerGroupIds() {
        return loanerGroupIds;
    }

    public void setLoanerGroupIds(Set<Long> loanerGroupIds) {
        this.loanerGroupIds = loanerGroupIds;
    }

	public Set<Long> getMaterialGroupIds() {
		return materialGroupIds;
	}

	public void setMaterialGroupIds(Set<Long> materialGroupIds) {
		this.materialGroupIds = materialGroupIds;
	}

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }
}
