/*
 * Holds the parameters for checking in a scanned material: the agency and item number, the scan
 * branch, flags choosing which reservation and booking steps run, an optional sorting profile, the
 * processing time, the SIP-2 user, and an optional loan and material that are already loaded. The
 * constructor is private, so instances come only from the nested builder, which Jackson also uses
 * to deserialize JSON. The builder holds a single instance and writes into it directly, and build
 * returns that same instance. There are no setters, so after building, only establishProcessedTime
 * changes the object.
 */
package com.lorrovik.dl.materialloanbll.domain.checkin;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.util.CiceroDateTime;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Input DTO used to handle checkin of a Material.
 *
 */
@JsonDeserialize(
  builder = MaterialScanInput.MaterialScanInputBuilder.class
)
public class MaterialScanInput implements Serializable {
  private AgencyId agencyId;
  private String materialItemNumber;
  private BranchId scanBranch;
  private CirculationBibliographicRecordData circulationBibliographicRecordData;
  /**
   * Boolean flags are primitives, so any flag the builder never sets is false.
   */
  private boolean processReservationsAfterCheckin;
  private boolean considerReservationsAtCheckin;
  private boolean processBookingsAfterCheckin;
  /**
   * Nullable, because no builder path requires a sorting profile.
   */
  private Long sortingProfileId;
  private LocalDateTime processedTime;
  private Long sip2UserId;
  private boolean selfServiceClientForbidCheckinWithPaidCompensation;
  private boolean offlineSynchronization;
  private MaterialLoanEntity materialLoan;
  private Material material;

  private MaterialScanInput() {}

  public String getMaterialItemNumber() {
    return materialItemNumber;
  }

  public BranchId getScanBranch() {
    return scanBranch;
  }

  public boolean isProcessReservationsAfterCheckin() {
    return processReservationsAfterCheckin;
  }

  public boolean isConsiderReservationsAtCheckin() {
    return considerReservationsAtCheckin;
  }

  public boolean isProcessBookingsAfterCheckin() {
    return processBookingsAfterCheckin;
  }

  public Long getSortingProfileId() {
    return sortingProfileId;
  }

  public LocalDateTime getProcessedTime() {
    return processedTime;
  }

  /**
   * Sets the time only when none is present, so a time from withProcessedTime or from an earlier
   * call is kept. For example, a first call stores now and a second call leaves that value
   * unchanged, which gives one stable timestamp.
   */
  public void establishProcessedTime() {
    if (processedTime == null)
      processedTime = CiceroDateTime.now();
  }

  public Long getSip2UserId() {
    return sip2UserId;
  }

  public boolean isSelfServiceClientForbidCheckinWithPaidCompensation() {
    return selfServiceClientForbidCheckinWithPaidCompensation;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public CirculationBibliographicRecordData getCirculationBibliographicRecordData() {
    return circulationBibliographicRecordData;
  }

  public boolean isOfflineSynchronization() {
    return offlineSynchronization;
  }

  public MaterialLoanEntity getMaterialLoan() {
    return materialLoan;
  }

  public Material getMaterial() {
    return material;
  }

  /**
   * Jackson's default builder settings map JSON properties to the with-prefixed methods and finish
   * with build, using the builder's implicit no-argument constructor.
   */
  @JsonPOJOBuilder
  public static class MaterialScanInputBuilder {
    /**
     * Starts from an existing loan. The material's agency and item number are copied only when the
     * material is non-null. With a null material both stay null, but the loan is still stored. The
     * scan branch is left unset.
     */
    public static MaterialScanInputBuilder builderFromMaterialLoan(Material material, MaterialLoanEntity materialLoan) {
      MaterialScanInputBuilder builder = new MaterialScanInputBuilder();

      builder.materialScanInput.material = material;
      builder.materialScanInput.materialLoan = materialLoan;

      if (material != null) {
        builder.materialScanInput.agencyId = material.getAgencyId();
        builder.materialScanInput.materialItemNumber = material.getItemNumber();
      }

      return builder;
    }

    /**
     * Starts from a scan, so the material and loan stay null unless withMaterial or
     * withMaterialLoan adds them later.
     */
    public static MaterialScanInputBuilder builderFromScannedMaterial(AgencyId agencyId, String materialItemNumber, BranchId scanBranch) {
      MaterialScanInputBuilder builder = new MaterialScanInputBuilder();

      builder.materialScanInput.materialItemNumber = materialItemNumber;
      builder.materialScanInput.scanBranch = scanBranch;
      builder.materialScanInput.agencyId = agencyId;

      return builder;
    }


    /**
     * The one instance that every builder method writes into.
     */
    private final MaterialScanInput materialScanInput = new MaterialScanInput();

    /**
     * Returns the held instance, not a copy. Calling build twice gives the same object, and
     * builder calls made after build still change it.
     */
    public MaterialScanInput build() {
      return materialScanInput;
    }

    /**
     * The no-argument form can only switch the flag on. withConsiderReservationsAtCheckin can also
     * set it to false.
     */
    public MaterialScanInputBuilder considerReservationsAtCheckin() {
      this.materialScanInput.considerReservationsAtCheckin = true;

      return this;
    }

    public MaterialScanInputBuilder processReservationsAfterCheckin() {
      this.materialScanInput.processReservationsAfterCheckin = true;

      return this;
    }

    public MaterialScanInputBuilder withConsiderReservationsAtCheckin(boolean consider) {
      this.materialScanInput.considerReservationsAtCheckin = consider;

      return this;
    }

    public MaterialScanInputBuilder withOfflineSynchronization(boolean offlineSynchronization) {
      this.materialScanInput.offlineSynchronization = offlineSynchronization;

      return this;
    }


    /**
     * Despite its is prefix, this mutates the builder: it sets the flag to true and returns the
     * builder for chaining.
     */
    public MaterialScanInputBuilder isOfflineSynchronization() {
      this.materialScanInput.offlineSynchronization = true;

      return this;
    }

    public MaterialScanInputBuilder withProcessReservationsAfterCheckin(boolean handle) {
      this.materialScanInput.processReservationsAfterCheckin = handle;

      return this;
    }

    public MaterialScanInputBuilder processBookingsAfterCheckin() {
      this.materialScanInput.processBookingsAfterCheckin = true;

      return this;
    }

    public MaterialScanInputBuilder withProcessBookingsAfterCheckin(boolean handle) {
      this.materialScanInput.processBookingsAfterCheckin = handle;

      return this;
    }

    public MaterialScanInputBuilder withSortingProfileId(Long sortingProfileId) {
      this.materialScanInput.sortingProfileId = sortingProfileId;

      return this;
    }

    public MaterialScanInputBuilder withProcessedTime(LocalDateTime processedTime) {
      this.materialScanInput.processedTime = processedTime;

      return this;
    }

    public MaterialScanInputBuilder withSip2UserId(Long sip2UserId) {
      this.materialScanInput.sip2UserId = sip2UserId;

      return this;
    }

    /**
     * Passing true forbids checkin by a self-service client when compensation has been paid. Left
     * unset, the flag is false.
     */
    public MaterialScanInputBuilder withSelfServiceClientForbidCheckinWithPaidCompensation(boolean doNotAllow) {
      this.materialScanInput.selfServiceClientForbidCheckinWithPaidCompensation = doNotAllow;

      return this;
    }

    public MaterialScanInputBuilder withAgencyId(AgencyId agencyId) {
      this.materialScanInput.agencyId = agencyId;

      return this;
    }

    public MaterialScanInputBuilder withMaterialItemNumber(String materialItemNumber) {
      this.materialScanInput.materialItemNumber = materialItemNumber;

      return this;
    }

    public MaterialScanInputBuilder withScanBranch(BranchId scanBranch) {
      this.materialScanInput.scanBranch = scanBranch;

      return this;
    }

    public MaterialScanInputBuilder withCirculationBibliographicRecordData(CirculationBibliographicRecordData circulationBibliographicRecordData) {
      this.materialScanInput.circulationBibliographicRecordData = circulationBibliographicRecordData;

      return this;
    }

    public MaterialScanInputBuilder withMaterialLoan(MaterialLoanEntity materialLoan) {
      this.materialScanInput.materialLoan = materialLoan;

      return this;
    }

    public MaterialScanInputBuilder withMaterial(Material material) {
      this.materialScanInput.material = material;

      return this;
    }
  }
}
