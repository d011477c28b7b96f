// Stand-in for the library system's server (not part of the code): CiceroCatalogueCopyBibliographicRecordResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueCopyBibliographicRecordResource;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordArgs;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordResult;

/**
 * Copies a record found in another agency's search into the own catalogue. A record of the catalogue with the same
 * ISBN/ISSN/ISMN stops the copy (unsuccessful, naming that identifier); otherwise the sent record, else the
 * catalogue's record under the record id, is saved as a new record under the next free control number.
 */
public class CiceroCatalogueCopyBibliographicRecordResourceStandIn extends StandInResource implements CiceroCatalogueCopyBibliographicRecordResource {
    private final CiceroCatalogueCatalogingResourceStandIn catalogue;

    public CiceroCatalogueCopyBibliographicRecordResourceStandIn(StandInContext context, CiceroCatalogueCatalogingResourceStandIn catalogue) {
        super(context);
        this.catalogue = catalogue;
    }

    @Override
    public CopyBibliographicRecordResult copyRecordToCatalogue(AgencyId targetCatalogueAgencyId, CopyBibliographicRecordArgs args) {
        CopyBibliographicRecordResult result = new CopyBibliographicRecordResult();
        if (!catalogue.checkForDuplicateRecords(targetCatalogueAgencyId, args.getIdentifierCode(), args.getIsxn()).isEmpty()) {
            result.setDuplicateIsxn(args.getIsxn());
            return result;
        }
        String record = args.getRecord() != null ? args.getRecord()
            : new DeskData(store(), agency(targetCatalogueAgencyId)).recordNode(args.getRecordId()).map(CiceroCatalogueCatalogingResourceStandIn::marc21)
                .orElseThrow(() -> notFound("Record " + args.getRecordId().getFaustNumber()));
        String saved = catalogue.saveRecord(targetCatalogueAgencyId, "null", record);
        result.setNewBibliographicRecordId(CiceroCatalogueCatalogingResourceStandIn.parse(saved)
            .getElementsByTagNameNS(CiceroCatalogueCatalogingResourceStandIn.MARC21, "controlfield").item(0).getTextContent());
        result.setSuccessful(true);
        return result;
    }
}
