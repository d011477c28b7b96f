/*
 * Declares writes and lookups for supplier agreements, most of them scoped by an agency and keyed
 * by agreement id, supplier id, customer number or agreement code.
 */
package com.lorrovik.dl.supplier.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import java.util.List;

public interface SupplierAgreementService {

    SupplierAgreementEntity createSupplierAgreement(SupplierAgreementEntity supplierAgreementEntity);

    SupplierAgreementEntity updateSupplierAgreement(SupplierAgreementEntity supplierAgreementEntity);

    SupplierAgreementEntity getSupplierAgreement(long id);

    List<SupplierAgreementEntity> getSupplierAgreementsBySupplierId(AgencyId agencyId, long supplierId);

    /**
     * Returns a single agreement for the supplier and customer-number pair, where the other
     * supplier and customer-number lookups return lists.
     */
    public SupplierAgreementEntity fetchSupplierAgreementsBySupplierIdAndCustomerNumber(AgencyId agencyId, long supplierId, String customerNumber);

    List<SupplierAgreementEntity> getSupplierAgreements(AgencyId agencyId);

    boolean isSupplierIdUsedInSupplierAgreement(AgencyId agencyId, long supplierId, boolean allowOwnAgency);

    /**
     * Takes only the identifier and no agency, unlike the agency-scoped customer-number lookup
     * below.
     */
    List<SupplierAgreementEntity> getSupplierAgreementsByCustomerNumber(String identifier);

    List<SupplierAgreementEntity> getSupplierAgreementsByAgencyIdAndCustomerNumber(AgencyId agencyId, String agencyCode);

    /**
     * Yields agreement ids only, without loading the entities.
     */
    List<Long> fetchSupplierAgreementIdsByAgency(AgencyId agencyId);

    SupplierAgreementEntity fetchSupplierAgreementByCode(AgencyId branchAgencyId, String supplierAgreementCode);
}
