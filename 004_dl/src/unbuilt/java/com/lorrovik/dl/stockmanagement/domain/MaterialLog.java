/*
 * Persists one event in a material's history: the action, the material and agency it belongs to,
 * the material state for state changes, source and destination branches, the loaner number and
 * loan id where relevant, and when the action happened. Named queries read a material's history
 * newest first, count it, and fetch all logs or just their ids for an agency. Three update queries
 * clear loaner numbers: two JPQL ones for logs linked to given loans, and one native one for an
 * agency's older logs with no loan. The string constants supply the query names and the matching
 * parameter names.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@NamedQueries({
    // History is ordered by action time, falling back to the creation time, newest first; ties are
    // broken by the later creation time. For example, log A (action 09:00, created 12:00) sorts
    // after log B (no action time, created 10:00), because B's effective time of 10:00 is later.
    @NamedQuery(name = MaterialLog.FIND_BY_MATERIAL_ID, query = "SELECT o "
                                                                + "FROM MaterialLog o "
                                                                + "WHERE o.materialId = :materialId "
                                                                + "AND o.agencyId = :agencyId "
                                                                + "ORDER BY COALESCE(o.actionTime, "
                                                                + "o.auditTrail.createdTime) DESC,"
                                                                + " o.auditTrail.createdTime DESC"),
    @NamedQuery(name = MaterialLog.COUNT_BY_MATERIAL_ID, query = "SELECT COUNT(o) "
                                                                 + "FROM MaterialLog o "
                                                                 + "WHERE"
                                                                 + " o.materialId = :materialId"
                                                                 + " AND o.agencyId = :agencyId"),
    @NamedQuery(name = MaterialLog.FETCH_MATERIALLOGS_BY_AGENCYID, query = "SELECT m "
                                                                           + "FROM "
                                                                           + "MaterialLog m "
                                                                           + "WHERE m.agencyId = "
                                                                           + ":agencyId"),
    @NamedQuery(name = MaterialLog.FETCH_MATERIALLOG_IDS_BY_AGENCYID, query = "SELECT m.id "
                                                                              + "FROM MaterialLog m "
                                                                              + "WHERE "
                                                                              + "m.agencyId = "
                                                                              + ":agencyId"),
    @NamedQuery(name = MaterialLog.ANONYMIZE_MATERIALLOGS_BY_LOANS, query = "UPDATE MaterialLog "
                                                                            + "SET    "
                                                                            + "loanerNumber = "
                                                                            + "NULL,        "
                                                                            + "version = "
                                                                            + "version + 1,        "
                                                                            + "auditTrail"
                                                                            + ".modifiedTime = "
                                                                            + ":modifiedTime,        "
                                                                            + "auditTrail"
                                                                            + ".modifiedBy = "
                                                                            + ":modifiedBy "
                                                                            + "WHERE  "
                                                                            + "materialLoanId IN"
                                                                            + " (:materialLoans)"),
    @NamedQuery(name = MaterialLog.ANONYMIZE_MATERIALLOGS_BY_LOANS_DELETE_LOANER,
          query = "UPDATE MaterialLog m "
                  + "SET    m.loanerNumber = NULL,        "
                  + "m.version = m.version + 1,        "
                  + "m.auditTrail.modifiedTime = :modifiedTime,        "
                  + "m.auditTrail.modifiedBy = :modifiedBy "
                  + "WHERE  m.materialLoanId IN (:materialLoans)")
})
@NamedNativeQueries(
    @NamedNativeQuery(
          name = MaterialLog.ANONYMIZE_MATERIALLOGS_BY_AGENCY,
          query = "UPDATE m "
                  + "SET    m.loanerNumber = NULL,        "
                  + "m.version = version + 1,        "
                  + "m.ModifiedTime = :modifiedTime,        "
                  + "m.ModifiedBy = :modifiedBy "
                  + "FROM MaterialLog m "
                  + "WITH (INDEX (IX_AgencyISIL_ModifiedTime)) "
                  + "WHERE  m.AgencyISIL = :agencyId        "
                  + "AND m.ModifiedTime <= :anonymizationThreshold        "
                  + "AND m.loanerNumber IS NOT NULL        "
                  + "AND m.materialLoanId IS NULL"))
@AuditTrail.Skip
@EntityListeners(AgencyIdVerifier.class)
public class MaterialLog extends AbstractGenIdtEntity implements IsAgencyResource {

  // Native UPDATE ... FROM statement with a table hint that forces the IX_AgencyISIL_ModifiedTime
  // index, so it uses column names rather than entity attributes. It clears the loaner number only
  // on the agency's logs modified at or before the threshold that still hold one and have no
  // materialLoanId. A log modified a day before the threshold with loan id 5 is left to the
  // by-loans queries.
  public static final String ANONYMIZE_MATERIALLOGS_BY_AGENCY =
      "MaterialLog.AnonymizeByAgency";
  // A JPQL bulk update that clears loanerNumber on every log whose materialLoanId is in the given
  // collection. Bulk updates bypass the persistence context and its version handling, so the query
  // bumps version itself and sets the modified time and user. Instances already loaded stay stale
  // until they are refreshed.
  public static final String ANONYMIZE_MATERIALLOGS_BY_LOANS =
      "MaterialLog.AnonymizeByLoans";
  // Performs the same update as the by-loans query, written with an alias, under its own name.
  public static final String ANONYMIZE_MATERIALLOGS_BY_LOANS_DELETE_LOANER =
      "MaterialLog.AnonymizeByLoansWhenDeleteLoaner";
  public static final String FIND_BY_MATERIAL_ID =
      "MaterialLog.findByMaterialId";
  // Uses the same filter as the find query, so it returns the number of rows that query yields for
  // the same parameters.
  public static final String COUNT_BY_MATERIAL_ID =
      "MaterialLog.findByMaterialId.count";
  // Neither agency fetch specifies an order, so row order is whatever the database returns.
  public static final String FETCH_MATERIALLOGS_BY_AGENCYID =
      "MaterialLog.FetchByAgencyId";
  public static final String FETCH_MATERIALLOG_IDS_BY_AGENCYID =
      "MaterialLog.FETCH_MATERIALLOG_IDS_BY_AGENCYID";

  // These values must match the named placeholders in the queries above; the find and count
  // queries also bind a materialId parameter.
  public static final String PARAM_AGENCY_ID = "agencyId";
  public static final String PARAM_ANONYMIZATION_THRESHOLD =
      "anonymizationThreshold";
  public static final String PARAM_MODIFIED_BY = "modifiedBy";
  public static final String PARAM_MODIFIED_TIME = "modifiedTime";

  // Binds the collection of loan ids for the IN clause of both by-loans updates.
  public static final String MATERIAL_LOANS = "materialLoans";

  @Enumerated(EnumType.STRING)
  @Column(updatable = false)
  private MaterialLogAction action;

  @NotNull
  @Column(nullable = false)
  private long materialId;

  // Maps to the AgencyISIL column that the native anonymization query filters on.
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // Filled by the constructor only for STATE_CHANGE, and it records the state the material has at
  // that moment; other actions leave it null.
  @Enumerated(EnumType.STRING)
  @Column(updatable = false)
  private MaterialState materialState;

  @Column(name = "BranchISIL")
  private BranchId branchId;

  @Column(name = "DestinationBranchISIL")
  private BranchId destinationBranchId;

  // updatable=false keeps entity flushes from ever changing this after insert; only the bulk
  // queries above null it, since they bypass that flag.
  @Column(updatable = false)
  @Size(max = 255)
  private String loanerNumber;

  // Null for logs not tied to a loan, which decides which anonymization query can reach the row.
  @Column(updatable = false)
  private Long materialLoanId;

  // May be null, in which case the find query orders the log by its creation time instead.
  @Column(name = "ActionTime", updatable = false)
  private LocalDateTime actionTime;

  // No-argument constructor for JPA to instantiate loaded rows.
  public MaterialLog() {
  }

  // Copies the material's id and agency at construction. The state is kept only for STATE_CHANGE,
  // so a CHECKOUT log gets a null state even though the material has one.
  public MaterialLog(MaterialLogAction action, Material material,
                     BranchId branchId, BranchId destinationBranchId,
                     String loanerNumber, Long materialLoanId, LocalDateTime actionTime) {
    this.action = action;
    this.materialId = material.getId();
    this.agencyId = material.getAgencyId();
    this.materialState = action == MaterialLogAction.STATE_CHANGE ? material.getState() : null;
    this.branchId = branchId;
    this.destinationBranchId = destinationBranchId;
    this.loanerNumber = loanerNumber;
    this.materialLoanId = materialLoanId;
    this.actionTime = actionTime;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public MaterialLogAction getAction() {
    return action;
  }

  public String getLoanerNumber() {
    return loanerNumber;
  }

  public Long getMaterialLoanId() {
    return materialLoanId;
  }

  public long getMaterialId() {
    return materialId;
  }

  public MaterialState getMaterialState() {
    return materialState;
  }

  public BranchId getBranchId() {
    return branchId;
  }

  public void setBranchId(BranchId branchId) {
    this.branchId = branchId;
  }

  public BranchId getDestinationBranchId() {
    return destinationBranchId;
  }

  // Setters for columns marked updatable=false (action, state, loaner number, loan id, action
  // time) only take effect before the first insert; later changes are never flushed.
  public void setAction(MaterialLogAction action) {
    this.action = action;
  }

  public void setMaterialId(long materialId) {
    this.materialId = materialId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public void setMaterialState(MaterialState materialState) {
    this.materialState = materialState;
  }

  public void setDestinationBranchId(BranchId destinationBranchId) {
    this.destinationBranchId = destinationBranchId;
  }

  public void setActionTime(LocalDateTime actionTime) {
    this.actionTime = actionTime;
  }

  public void setLoanerNumber(String loanerNumber) {
    this.loanerNumber = loanerNumber;
  }

  public void setMaterialLoanId(Long materialLoanId) {
    this.materialLoanId = materialLoanId;
  }

  // Appends the action time, action and state after whatever the base class prints.
  @Override
  protected ToStringBuilder toString(ToStringBuilder ts) {
    return super.toString(ts, true)
        .append("actionTime", actionTime)
        .append("action", action)
        .append("materialState", materialState);
  }

  public LocalDateTime getActionTime() {
    return actionTime;
  }
}
