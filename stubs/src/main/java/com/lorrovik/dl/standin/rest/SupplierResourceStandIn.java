// Stand-in for the library system's server (not part of the code): SupplierResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.materialacquisition.supplier.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.supplier.domain.DeleteSupplierResultDTO;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import java.util.List;

public class SupplierResourceStandIn extends StandInResource implements SupplierResource {

    public SupplierResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public SupplierEntity create(AgencyId agencyId, SupplierEntity supplierEntity) {
        return save(agencyId, "suppliers", supplierEntity);
    }

    @Override
    public SupplierEntity update(AgencyId agencyId, SupplierEntity supplierEntity) {
        return update(agencyId, "suppliers", supplierEntity);
    }

    @Override
    public SupplierEntity fetchById(AgencyId agencyId, long supplierId) {
        return byId(agencyId, "suppliers", supplierId, SupplierEntity.class);
    }

    @Override
    public List<SupplierInfo> fetchSuppliersWithAgreementAtAgencyId(AgencyId agencyid) {
        java.util.Set<Long> withAgreement = store().list(agency(agencyid), "supplierAgreements", com.fasterxml.jackson.databind.JsonNode.class)
            .stream().map(a -> a.path("supplier").path("id").asLong()).collect(java.util.stream.Collectors.toSet());
        return store().list(agency(agencyid), "suppliers", SupplierInfo.class, s -> withAgreement.contains(s.path("id").asLong()));
    }

    @Override
    public List<SupplierInfo> fetchAllSupplierInfosByAgency(AgencyId agencyid) {
        return list(agencyid, "suppliers", SupplierInfo.class);
    }

    @Override
    public List<SupplierEntity> fetchAllSuppliersByAgency(AgencyId agencyid) {
        return list(agencyid, "suppliers", SupplierEntity.class);
    }

    @Override
    public List<SupplierInfo> searchSupplier(AgencyId agencyId, String supplierName, String supplierAgreementCode, String cvr) {
        String agency = agency(agencyId);
        java.util.Set<Long> withCode = store().list(agency, "supplierAgreements", com.fasterxml.jackson.databind.JsonNode.class).stream()
            .filter(a -> contains(a.path("supplierAgreementCode").asText(), supplierAgreementCode))
            .map(a -> a.path("supplier").path("id").asLong()).collect(java.util.stream.Collectors.toSet());
        return store().list(agency, "suppliers", SupplierInfo.class, s -> contains(s.path("name").asText(), supplierName)
            && contains(s.path("cvr").asText(), cvr)
            && (supplierAgreementCode == null || supplierAgreementCode.isBlank() || withCode.contains(s.path("id").asLong())));
    }

    @Override
    public List<SupplierAgreementEntity> getAgreementsBySupplierId(AgencyId agencyId, long supplierid) {
        return store().list(agency(agencyId), "supplierAgreements", SupplierAgreementEntity.class,
            a -> a.path("supplier").path("id").asLong() == supplierid);
    }

    @Override
    public List<SupplierAgreementEntity> getAgreements(AgencyId agencyId) {
        return list(agencyId, "supplierAgreements", SupplierAgreementEntity.class);
    }

    @Override
    public SupplierAgreementEntity create(AgencyId agencyId, long supplierId, SupplierAgreementEntity agreementEntity, boolean notifyContactPerson) {
        agreementEntity.setSupplier(fetchById(agencyId, supplierId));
        return save(agencyId, "supplierAgreements", agreementEntity);
    }

    @Override
    public SupplierAgreementEntity update(AgencyId agencyId, long supplierId, SupplierAgreementEntity agreementEntity) {
        agreementEntity.setSupplier(fetchById(agencyId, supplierId));
        return update(agencyId, "supplierAgreements", agreementEntity);
    }

    @Override
    public SupplierAgreementEntity fetchSupplierAgreement(AgencyId agencyId, long supplierid, long agreementid) {
        SupplierAgreementEntity agreement = byId(agencyId, "supplierAgreements", agreementid, SupplierAgreementEntity.class);
        if (agreement.getSupplier() == null || agreement.getSupplier().getId() == null || agreement.getSupplier().getId() != supplierid) {
            throw notFound("Agreement " + agreementid + " of supplier " + supplierid);
        }
        return agreement;
    }

    @Override
    public void deleteAgreement(AgencyId agencyId, long agreementid) {
        delete(agencyId, "supplierAgreements", agreementid);
    }

    @Override
    public DeleteSupplierResultDTO deleteSupplier(AgencyId agencyId, long supplierid) {
        if (store().find(agency(agencyId), "suppliers", "id", supplierid, SupplierEntity.class).isEmpty()) {
            return new DeleteSupplierResultDTO(DeleteSupplierResultDTO.DeleteSupplierResult.FAIL_SUPPLIER_NOT_FOUND);
        }
        if (!getAgreementsBySupplierId(agencyId, supplierid).isEmpty()) {
            return new DeleteSupplierResultDTO(DeleteSupplierResultDTO.DeleteSupplierResult.FAIL_HAS_AGREEMENTS);
        }
        delete(agencyId, "suppliers", supplierid);
        return new DeleteSupplierResultDTO(DeleteSupplierResultDTO.DeleteSupplierResult.SUCCESS);
    }

    /** A blank criterion matches everything; otherwise the value contains it, ignoring case. */
    private static boolean contains(String value, String criterion) {
        return criterion == null || criterion.isBlank()
            || value.toLowerCase(java.util.Locale.ROOT).contains(criterion.trim().toLowerCase(java.util.Locale.ROOT));
    }
}
