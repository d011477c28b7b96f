/*
 * Maps one tracked user-interface event to a row of the AnalyticsEvent table. Each row carries the
 * agency, an optional branch, a kind (action or navigation), an optional action, up to three
 * navigation tier labels and up to three fly-in tier labels, a timestamp and a per-session
 * analytics id. Ids come from a database sequence. A named native query removes at most 4000 rows
 * at or before a given date per execution, so clearing a large backlog takes repeated runs.
 */
package com.lorrovik.dl.analytics;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.PersistableGenSeqEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import java.time.LocalDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

/**
 * TOP(4000) is SQL Server syntax and deletes rows in no guaranteed order. For example, with 10,000
 * rows at or before beforeDate, three executions remove 4000, 4000 and then 2000 rows.
 */
@NamedNativeQuery(
        name = AnalyticsEventEntity.DELETE_TOP_4000_BEFORE_DATE,
        query = "DELETE TOP(4000) FROM AnalyticsEvent WHERE timestamp <= :" + AnalyticsEventEntity.QUERY_PARAM_BEFOREDATE)
@Table(name = "AnalyticsEvent")
@Entity
@AgencyIdVerifier.Skip(reason = "This is not an agency resource, it simply has an optional AgencyISIL column.")
public class AnalyticsEventEntity extends PersistableGenSeqEntity {


    /**
     * Used both as the query name in the annotation above and by code that creates the query, so
     * the two cannot drift apart.
     */
    public static final String DELETE_TOP_4000_BEFORE_DATE = "AnalyticsEventEntity.deleteBeforeDate";

    /**
     * Concatenated into the query text as ":beforeDate". Binding the parameter must use this same
     * constant.
     */
    public static final String QUERY_PARAM_BEFOREDATE = "beforeDate";

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Analytics_ID_SEQ")
    @SequenceGenerator(name = "Analytics_ID_SEQ", sequenceName = "Analytics_ID_SEQ", allocationSize = 50)
    @Digits(integer = 19, fraction = 0)
    @Column(nullable = false, updatable = false)
    private Long id;

    /**
     * Agency for this tracked event.
     */
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    /**
     * Branch of this tracked event.
     */
    @Column(name = "BranchISIL")
    private BranchId branchId;

    /**
     * Required, and stored as the constant's name, so the column holds ACTION or NAVIGATION.
     */
    @NotNull
    @Enumerated(value = EnumType.STRING)
    private AnalyticsType analyticsType;

    /**
     * Optional and stored by name. A stored name with no matching ActionType constant fails when
     * the row is loaded.
     */
    @Enumerated(value = EnumType.STRING)
    private ActionType actionType;

    /**
     * Only the first navigation tier is required. Tiers 2 and 3 and all fly-in tiers may be null.
     */
    @NotNull
    @Column(name = "NavigationTier1")
    private String navigationTier1;

    @Column(name = "NavigationTier2")
    private String navigationTier2;

    @Column(name = "NavigationTier3")
    private String navigationTier3;

    @Column(name = "FlyinTier1")
    private String flyinTier1;

    @Column(name = "FlyinTier2")
    private String flyinTier2;

    @Column(name = "FlyinTier3")
    private String flyinTier3;

    @NotNull
    @Column(name = "TimeStamp", nullable = false)
    private LocalDateTime timestamp;

    /**
     * Required by validation, although unlike the timestamp column this column is not declared
     * non-nullable.
     */
    @NotNull
    @Column(name = "AnalyticsIdForSession")
    private String analyticsIdForSession;

    /**
     * Null until the entity is persisted or forceId is called.
     */
    @Override
    public Long getId() {
        return this.id;
    }


    /**
     * Sets the id directly, bypassing the sequence. Because the column is not updatable, a new id
     * given to an already stored row is not written back.
     */
    public void forceId(Long id) {
        this.id = id;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public AnalyticsType getAnalyticsType() {
        return analyticsType;
    }

    public void setAnalyticsType(AnalyticsType analyticsType) {
        this.analyticsType = analyticsType;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public String getNavigationTier1() {
        return navigationTier1;
    }

    public void setNavigationTier1(String navigationTier1) {
        this.navigationTier1 = navigationTier1;
    }

    public String getNavigationTier2() {
        return navigationTier2;
    }

    public void setNavigationTier2(String navigationTier2) {
        this.navigationTier2 = navigationTier2;
    }

    public String getNavigationTier3() {
        return navigationTier3;
    }

    public void setNavigationTier3(String navigationTier3) {
        this.navigationTier3 = navigationTier3;
    }

    public String getFlyinTier3() {
        return flyinTier3;
    }

    public void setFlyinTier3(String flyinTier3) {
        this.flyinTier3 = flyinTier3;
    }

    public String getFlyinTier1() {
        return flyinTier1;
    }

    public void setFlyinTier1(String flyinTier1) {
        this.flyinTier1 = flyinTier1;
    }

    public String getFlyinTier2() {
        return flyinTier2;
    }

    public void setFlyinTier2(String flyinTier2) {
        this.flyinTier2 = flyinTier2;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(LocalDateTime timestamp) {
        this.timestamp = timestamp;
    }


    public String getAnalyticsIdForSession() {
        return analyticsIdForSession;
    }

    public void setAnalyticsIdForSession(String analyticsIdForSession) {
        this.analyticsIdForSession = analyticsIdForSession;
    }


    /**
     * Appends every field after the superclass output. The id is not appended here.
     */
    @Override
    public ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("agencyId", agencyId)
                .append("branchId", branchId)
                .append("analyticsType", analyticsType)
                .append("actionType", actionType)
                .append("navigationTier1", navigationTier1)
                .append("navigationTier2", navigationTier2)
                .append("navigationTier3", navigationTier3)
                .append("flyinTier1", flyinTier1)
                .append("flyinTier2", flyinTier2)
                .append("flyinTier3", flyinTier3)
                .append("timestamp", timestamp)
                .append("analyticsIdForSession", analyticsIdForSession);
    }
}
