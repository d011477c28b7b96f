// Stand-in for the library system's server (not part of the code): BibliographicRecordBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.bibliographicrecordbll.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueRecordHelper;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicDetailedInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.jaxb.JaxbHelperImpl;
import com.lorrovik.dl.permission.FBSPermission;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import gov.loc.marc21.slim.RecordType;
import jakarta.xml.bind.JAXBException;
import java.util.List;

public class BibliographicRecordBllResourceStandIn extends StandInResource implements BibliographicRecordBllResource {

    public BibliographicRecordBllResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public <T extends BibliographicInformationPOJO> T fetchBibliographicInformationPOJO(AgencyId agencyId, PojoTypeWrapper<T> pojoType, RecordId recordId) {
        return new DeskData(store(), agency(agencyId)).recordAs(recordId, pojoType.getType()).orElse(null);
    }

    @Override
    public <T extends BibliographicInformationPOJO> List<T> fetchBibliographicInformationPOJOs(AgencyId agencyId, PojoTypeWrapper<T> pojoType, List<Long> recordIds) {
        DeskData data = new DeskData(store(), agency(agencyId));
        return recordIds.stream().map(id -> data.recordNode(id).flatMap(r -> data.recordAs(new RecordId(r.path("faustNumber").asText()), pojoType.getType()))).flatMap(java.util.Optional::stream).toList();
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
        // the stored records the duplicate check named, each with the check's message
        DeskData data = new DeskData(store(), agency(agencyId));
        return bibliographicRecordDuplicates.stream().flatMap(d -> data.bibliographicInformation(new RecordId(d.getFaustNumber())).map(r -> {
            BibliographicRecordInfoForDuplicates info = new BibliographicRecordInfoForDuplicates();
            info.setAgencyId(agencyId);
            info.setFaustNo(d.getFaustNumber());
            info.setRecordId(new RecordId(d.getFaustNumber()));
            info.setTitle(r.getTitle());
            info.setAuthor(r.getAuthor());
            info.setClassification(r.getFirstClassification());
            info.setMaterialTypes(r.getMaterialTypes());
            info.setMessage(d.getMessage());
            return info.setPeriodical(r.getIsPeriodical());
        }).stream()).toList();
    }

    @Override
    public void moveBibliographicRecord(AgencyId agencyId, String fromFaustnumber, String toFaustnumber) {
        new DeskData(store(), agency(agencyId)).moveRecord(fromFaustnumber, toFaustnumber);
    }

    @Override
    public boolean hasContent(AgencyId agencyId, String faustnumber) {
        return new DeskData(store(), agency(agencyId)).hasContent(faustnumber);
    }

    @Override
    public BibliographicInformation convertBibliographicDetailedInformation(AgencyId agencyId, BibliographicDetailedInformation bibliographicDetailedInformation) {
        throw notSupported();
    }

    @Override
    public BibliographicInformation extractBibliographicInformationFromMarcXML(AgencyId agencyId, String xml) {
        // the MARC21 record's control number (001), ISBN (020 a), author (100 a) and title (245 a), shown as a stored record is
        RecordType marc;
        try {
            marc = new CiceroCatalogueRecordHelper(new JaxbHelperImpl()).toRecordType(xml);
        } catch (JAXBException | RuntimeException e) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "The record is not MARC21 XML");
        }
        com.fasterxml.jackson.databind.node.ObjectNode record = store().mapper().createObjectNode()
            .put("faustNumber", CiceroCatalogueRecordHelper.getControlNumber(marc))
            .put("author", CiceroCatalogueRecordHelper.getValueFromDataField(marc, "100", "a"))
            .put("title", CiceroCatalogueRecordHelper.getValueFromDataField(marc, "245", "a"));
        String isbn = CiceroCatalogueRecordHelper.getValueFromDataField(marc, "020", "a");
        if (isbn != null) {
            record.putArray("isbn").add(isbn);
        }
        return new DeskData(store(), agency(agencyId)).bibliographicInformation(record);
    }

    @Override
    public List<LabeledReference> getExternalLinks(AgencyId agencyId, BibliographicInformation bibliographicInformation) {
        agency(agencyId);
        // the record's electronic locations (web addresses), labelled by their description where they have no label
        return bibliographicInformation.getElectronicLocation().stream().flatMap(l -> l.getReferences().stream()
            .filter(r -> r.getReference() != null && r.getReference().trim().matches("(?i)https?://.+"))
            .map(r -> new LabeledReference(r.getLabel() != null && !r.getLabel().isBlank() ? r.getLabel()
                : l.getDescription() != null ? l.getDescription() : r.getReference().trim(), r.getReference().trim()))).toList();
    }

    @Override
    public List<MaterialType> getMaterialTypesCriteria(AgencyId agencyId) {
        return list(agencyId, "materialTypes", MaterialType.class);
    }
}
