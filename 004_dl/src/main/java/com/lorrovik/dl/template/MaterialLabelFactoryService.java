package com.lorrovik.dl.template;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.BibliographicInformationForMaterialLabelPrint;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.template.model.BranchModel;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;

import java.util.Locale;

/**
 * Interface for MaterialLabelFactoryService
 */
public interface MaterialLabelFactoryService {

    /**
     * Create ExtendedMaterialModel
     *  
     * @param customerId the id of the agency
     * @param material the material entity
     * @param bibliographicInformation the bibliographicInformation
     * @param branchModel the branchModel where material will be returned 
     * @param itemId the itemId
     * @param pid the pid 
     * @param dueDate the due date
     * @param barcodeContent the barcode content
     * @param locale optional Locale
     * 
     * @return ExtendedMaterialModel the created ExtendedMaterialModel
     */
    ExtendedMaterialModel createExtendedMaterialModel (AgencyId customerId,
                                                       Material material, 
                                                       BibliographicInformationForMaterialLabelPrint bibliographicInformation,
                                                       BranchModel branchModel,
                                                       String itemId,
                                                       String pid,
                                                       String dueDate,
                                                       String barcodeContent,
                                                       Locale locale);

    /**
     * Refreshes the label print preview model and builds an unfolded model for template rendering.
     * @param agencyId The agency identifier for the library/agency, from which label print is triggered
     * @param previewData The label preview model
     * @param locale optional Locale
     *
     * @return ExtendedMaterialModel with updated fields
     */
    ExtendedMaterialModel buildUpdatedPrintModel (AgencyId agencyId,
                                                  MaterialLabelFactory.MaterialLabelPrintPreviewData previewData ,
                                                  Locale locale);
}
