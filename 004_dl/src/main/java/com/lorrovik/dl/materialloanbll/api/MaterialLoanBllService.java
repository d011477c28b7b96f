package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.importexport.domain.MaterialLoanExportDto;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.api.LoanCountByMaterial;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Read-side queries on material loans used by the business layer.
 */
public interface MaterialLoanBllService {
  List<MaterialLoanEntity> fetchMaterialLoansByIds(AgencyId agencyId, List<Long> ids);

  /**
   * Unlike most queries here, this lookup takes no agency id.
   */
  Optional<MaterialLoanEntity> fetchMaterialLoanById(Long id);

  /**
   * Returns loan counts for the given material ids within one agency.
   */
  List<LoanCountByMaterial> fetchTotalNumberOfLoansPerMaterial(
      AgencyId agencyId, List<Long> materialIds);

  /**
   * Retrieves the latest material loan for a specific loaner and material ID.
   *
   * @param loanerId        the ID of the loaner
   * @param materialId      the ID of the material
   * @return the material loan entity wrapped in an Optional, or an empty Optional if not found
   */
  Optional<MaterialLoanEntity> fetchLatestLoanByLoanerAndMaterial(
      Long loanerId, Long materialId);

  /**
   * Retrieves the latest material loans for a set of loaners and their material IDs.
   *
   * @param materialIdsByLoanerId - Map of loanerID to their respective set of materialIds
   * @return List of the latest material loans
   */
  List<MaterialLoanEntity> fetchLatestLoanByLoanersAndMaterials(
      Map<Long, Set<Long>> materialIdsByLoanerId);

  /**
   * Matches a record for one loaner by record type, material type and collection, within an
   * agency.
   */
  boolean isRecordPreviouslyLoanedByLoaner(
      AgencyId agencyId,
      Long loanerId,
      Long recordId,
      String recordType,
      String materialType,
      String collection);

  /**
   * Takes a barcode in addition to record id, record and material type, and no agency id.
   */
  boolean isRecordIdLoanedToLoaner(Long loanerId, Long recordId, String barcode, String recordType, String materialType);

  /**
   * Returns ids only, so callers can page through exports with fetchMaterialLoansForExport.
   */
  List<Long> fetchAllMaterialLoanIdsForAgency(AgencyId agencyId);

  List<MaterialLoanExportDto> fetchMaterialLoansForExport(
      AgencyId agencyId, List<Long> materialLoanIds);

  List<MaterialLoanEntity> fetchAllMaterialLoansByMaterialIds(AgencyId agencyId, List<Long> materialIds);

  /**
   * Resolves the loaner group id for a loan from the loaner together with the loaning profile.
   */
  Long getLoanerGroupIdForMaterialLoan(LoanerEntity loaner, LoaningProfileEntity loaningProfile);
}
