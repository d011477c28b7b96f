package com.lorrovik.dl.materialacquisition.supplier.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.supplier.domain.DeleteSupplierResultDTO;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

/**
 * Business-logic side of supplier handling, separate from the REST resource. Every method takes
 * the agency id so the implementation can check that the supplier or agreement belongs to the
 * calling library.
 */
public interface SupplierBLLService {
    /**
     * deletes a supplier. If the supplier had any agreements prior to that, they are deleted as well.
     * @throws com.lorrovik.dl.exceptions.LibraryException when any unsent orders to the supplier exist
     */
    DeleteSupplierResultDTO deleteSupplier(AgencyId agencyId, long supplierId);

    /**
     * marks an agreement as deleted, redirects, modifies the persisted order entities and sends out an email to
     * all orders the agreement had appeared in
     *
     * @throws com.lorrovik.dl.exceptions.LibraryException if the agreement has a different agency Id
     */
    void deleteAgreement(AgencyId agencyId, long agreementId);

    /**
     * Writes an agreement entity to the database.
     *
     * @param agreementEntity agreement to write to the database
     * @param notifyContactPerson whether the email should be sent or not.
     *
     * @return the persisted supplier-agreement
     *
     * @throws com.lorrovik.dl.exceptions.LibraryException if anything goes wrong (e.g. the email (if tried to send)
     * could not be sent)
     */
    SupplierAgreementEntity create(AgencyId agencyId, final long supplierId, SupplierAgreementEntity agreementEntity,
                                   boolean notifyContactPerson);

    /**
     * modifies an existing supplier agreement in the database.
     *
     * @param agreementEntity the agreement to write to the database.
     *
     * @return the persisted agreement
     */
    SupplierAgreementEntity update(AgencyId agencyId, long supplierId, SupplierAgreementEntity agreementEntity);
}
