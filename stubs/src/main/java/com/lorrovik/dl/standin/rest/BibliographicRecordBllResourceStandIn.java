// Stand-in for the library system's server (not part of the code): BibliographicRecordBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.bibliographicrecordbll.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicDetailedInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.permission.FBSPermission;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import java.util.List;

public class BibliographicRecordBllResourceStandIn extends StandInResource implements BibliographicRecordBllResource {

    public BibliographicRecordBllResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public <T extends BibliographicInformationPOJO> T fetchBibliographicInformationPOJO(AgencyId agencyId, PojoTypeWrapper<T> pojoType, RecordId recordId) {
        throw notSupported();
    }

    @Override
    public <T extends BibliographicInformationPOJO> List<T> fetchBibliographicInformationPOJOs(AgencyId agencyId, PojoTypeWrapper<T> pojoType, List<Long> recordIds) {
        throw notSupported();
    }

    @Override
    public BibliographicRecordCirculationInfo fetchBibliographicRecordCirculationInfo(AgencyId agencyId, RecordId recordId, AgencyId recordAgencyId, List<BranchId> searchBranches) {
        return new DeskData(store(), agency(agencyId)).circulationInfo(recordId, searchBranches);
    }

    @Override
    public BibliographicInformation fetchBibliographicInformation(AgencyId agencyId, RecordId recordId) {
        return new DeskData(store(), agency(agencyId)).bibliographicInformation(recordId).orElseThrow(() -> notFound("Record " + recordId.getId()));
    }

    @Override
    public List<BibliographicRecordInfoForDuplicates> getBibliographicRecordsBasedOnRecordIds(AgencyId agencyId, List<BibliographicRecordDuplicate> bibliographicRecordDuplicates) {
        throw notSupported();
    }

    @Override
    public void moveBibliographicRecord(AgencyId agencyId, String fromFaustnumber, String toFaustnumber) {
        throw notSupported();
    }

    @Override
    public boolean hasContent(AgencyId agencyId, String faustnumber) {
        throw notSupported();
    }

    @Override
    public BibliographicInformation convertBibliographicDetailedInformation(AgencyId agencyId, BibliographicDetailedInformation bibliographicDetailedInformation) {
        throw notSupported();
    }

    @Override
    public BibliographicInformation extractBibliographicInformationFromMarcXML(AgencyId agencyId, String xml) {
        throw notSupported();
    }

    @Override
    public List<LabeledReference> getExternalLinks(AgencyId agencyId, BibliographicInformation bibliographicInformation) {
        throw notSupported();
    }

    @Override
    public List<MaterialType> getMaterialTypesCriteria(AgencyId agencyId) {
        return list(agencyId, "materialTypes", MaterialType.class);
    }
}
