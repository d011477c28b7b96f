/*
 * Declares creation, update and lookup of suppliers, most of it scoped by agency. Results come
 * either as full SupplierEntity objects or as SupplierInfo values.
 */
package com.lorrovik.dl.supplier.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SupplierService {

    SupplierEntity createSupplier(AgencyId agencyId, SupplierEntity supplierEntity);

    SupplierEntity updateSupplier(AgencyId agencyId, SupplierEntity supplierEntity);

    SupplierEntity fetchById(long supplierId);

    /**
     * Declared separately from fetchById so that callers can ask for the detached form by name.
     */
    SupplierEntity fetchByIdDetached(long supplierId);

    List<SupplierInfo> fetchSuppliersWithAgreementAtAgencyId(AgencyId agencyId);

    List<SupplierInfo> fetchAllSupplierInfosByAgency(AgencyId agencyId);

    List<SupplierEntity> fetchAllSuppliersByAgency(AgencyId agencyId);

    List<SupplierInfo> searchBySupplierName(AgencyId agencyId, String text);

    List<SupplierInfo> searchBySupplierAgreementCode(AgencyId agencyId, String agreementCode);

    /**
     * Returns one supplier for a CVR, while fetchSuppliersByCvr returns the matches as a list.
     */
    SupplierEntity fetchSupplierByCvr(AgencyId agencyId, String cvr);

    List<SupplierEntity> fetchSuppliersByCvr(AgencyId agencyId, String cvr);

    List<SupplierInfo> searchByCvr(AgencyId agencyId, String cvr);

    /**
     * Takes name, identifier, EAN and agreement code together in a single call.
     */
    List<SupplierInfo> fetchByCriteria(AgencyId agencyId, String name, String identifier, String ean, String supplierAgreementCode);

    List<Long> fetchSupplierIdsByAgency(AgencyId agencyId);

    /**
     * Maps each requested supplier id to a name, so callers can label ids without fetching
     * entities.
     */
    Map<Long, String> fetchSupplierNamesByIds(AgencyId agencyId, Set<Long> supplierIds);

    List<SupplierEntity> fetchAllSuppliersWithCvr(AgencyId agencyId);

    /**
     * Besides the two id lookups, this is the only method here that takes no agency argument.
     */
    List<SupplierEntity> fetchAllGlobalSuppliersWithCvr();

    List<SupplierEntity> searchByEanEntitiesAndAgency(AgencyId agencyId, String ean);
}
