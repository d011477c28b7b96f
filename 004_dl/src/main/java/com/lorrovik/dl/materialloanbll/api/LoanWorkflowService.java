/*
 * Declares the loan workflow entry points: checking materials out singly, in batches or
 * automatically, evaluating a CheckoutRequest into CheckoutResponse values, extending loan
 * periods, renewing loans by VersionedIdDTO, and looking up loan info by material code. Every
 * operation takes an AgencyId, and the checkout, evaluate and renew ones also take the BranchId
 * the request came from.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodInput;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodOutput;
import com.lorrovik.dl.materialloanbll.domain.ExtendMultipleLoansPeriodInput;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface LoanWorkflowService {
  CheckoutResponse checkoutMaterial(
      AgencyId agencyId,
      BranchId accessedFrom,
      CheckoutInput checkoutInput,
      boolean sendReceipt);

  /**
   * Unlike the first overload, this one takes an already loaded list of MaterialLoanEntity and two
   * flags, isSendEmail and isCheckingMaxNumberOfLoans, in place of the single sendReceipt flag.
   */
  CheckoutResponse checkoutMaterial(
      AgencyId agencyId,
      BranchId accessedFrom,
      CheckoutInput checkoutInput,
      List<MaterialLoanEntity> materialLoans,
      boolean isSendEmail,
      boolean isCheckingMaxNumberOfLoans);

  List<CheckoutResponse> checkoutMaterials(
      AgencyId agencyId,
      BranchId accessedFrom,
      List<CheckoutInput> checkoutInputs,
      boolean sendReceipt);

  /**
   * Adds a map of CirculationBibliographicRecordData keyed by Long, so a caller can pass in
   * records it already holds.
   */
  List<CheckoutResponse> checkoutMaterials(
      AgencyId agencyId,
      BranchId accessedFrom,
      List<CheckoutInput> checkoutInputs,
      boolean sendReceipt,
      Map<Long, CirculationBibliographicRecordData> circBiblioRecords);

  /**
   * Takes a single CheckoutInput yet returns a list, so one call can yield several responses.
   */
  List<CheckoutResponse> autoCheckoutMaterials(
      AgencyId agencyId,
      BranchId accessedFrom,
      CheckoutInput checkoutInput);

  List<CheckoutResponse> checkoutMaterials(AgencyId agencyId,
                                           BranchId accessedFrom,
                                           List<CheckoutInput> checkoutInputs,
                                           List<MaterialLoanEntity> materialLoans,
                                           boolean isSendEmail,
                                           boolean isCheckingMaxNumberOfLoans);

  CheckoutResponse evaluateMaterial(
      AgencyId agencyId, BranchId accessedFrom, CheckoutRequest checkoutRequest);

  /**
   * Takes the same request as evaluateMaterial but returns a Collection of responses instead of
   * one.
   */
  Collection<CheckoutResponse> evaluateMaterials(
      AgencyId agencyId, BranchId accessedFrom, CheckoutRequest checkoutRequest);

  ExtendLoanPeriodOutput extendLoanPeriod(
      AgencyId agencyId, ExtendLoanPeriodInput extendLoanPeriodInput);

  /**
   * The multi-loan form returns nothing, unlike the single-loan form, which returns an
   * ExtendLoanPeriodOutput.
   */
  void extendLoanPeriod(
      AgencyId agencyId, ExtendMultipleLoansPeriodInput extendMultipleLoansPeriodInput);

  List<CheckoutResponse> renew(
      AgencyId agencyId,
      BranchId accessedFrom,
      Collection<VersionedIdDTO> ids,
      boolean ignoreWarnings,
      boolean sendReceipt);

  /**
   * Same arguments as the five-argument renew, plus a forcePeriodUpdate flag.
   */
  List<CheckoutResponse> renew(
      AgencyId agencyId,
      BranchId accessedFrom,
      Collection<VersionedIdDTO> ids,
      boolean ignoreWarnings,
      boolean sendReceipt,
      boolean forcePeriodUpdate);

  /**
   * Takes exactly the same arguments as the five-argument renew; only the name tells the two
   * apart.
   */
  List<CheckoutResponse> renewNoBibliographicDataFetched(
      AgencyId agencyId,
      BranchId accessedFrom,
      Collection<VersionedIdDTO> ids,
      boolean ignoreWarnings,
      boolean sendReceipt);

  /**
   * Looks a loan up by a material code string rather than by a numeric id.
   */
  MaterialLoanInfo fetchMaterialLoanInfo(AgencyId agencyId, String materialCode);
}
