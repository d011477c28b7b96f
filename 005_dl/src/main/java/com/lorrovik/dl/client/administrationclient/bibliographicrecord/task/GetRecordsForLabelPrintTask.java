/*
 * Builds label print data for a list of materials in two remote lookups, both keyed by the user's
 * agency id. It first fetches periodical names only for materials marked periodical, then fetches
 * bibliographic information for every material's record id. The result pairs each returned record
 * with each material carrying that record id. It is ordered by the returned records first and by
 * the input materials within each record.
 */
package com.lorrovik.dl.client.administrationclient.bibliographicrecord.task;

import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.api.PojoTypeWrapper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BibliographicInformationForMaterialLabelPrint;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributes;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialPeriodicalNameDTO;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * This Task takes {@link #execute(Object) List<Material>} as an input and returns {@link List<RecordDataForLabelPrint>} in a
 * {@link #setOnSucceeded(EventHandler) onSucceeded} event.
 *
 */
public class GetRecordsForLabelPrintTask extends BusyTask<List<RecordDataForLabelPrint>, List<Material>> {

    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;
    @Inject
    private StockManagementResource stockManagementResource;
    @Inject
    private User user;

    @Override
    public List<RecordDataForLabelPrint> onExecuteWith(List<Material> materials) {
        List<Long> periodicalIds = materials.stream().filter(HasPeriodicalAttributes::isPeriodical).map(AbstractGenIdtEntity::getId)
            .collect(Collectors.toList());
        List<MaterialPeriodicalNameDTO> periodicalNames;
        
        // When no material is periodical, the remote name lookup is skipped and an empty list is
        // used instead.
        if (!periodicalIds.isEmpty()) {
            periodicalNames = stockManagementResource.fetchMaterialPeriodicalNames(user.getAgencyId(), periodicalIds);
        } else {
            periodicalNames = Collections.emptyList();
        }

        // The merge function joins duplicate material ids instead of letting toMap throw; a
        // material with names A and B maps to "A, B".
        Map<Long, String> materialToPeriodicalNameMap = periodicalNames.stream().collect(Collectors.toMap(MaterialPeriodicalNameDTO::getMaterialId,
            MaterialPeriodicalNameDTO::getPeriodicalName, (existing, other) -> existing + ", " + other));

        // Materials sharing a record each add its id, so the list may hold duplicates and is
        // passed on unchanged.
        List<Long> recordIds = materials.stream().map(Material::getRecordId).collect(Collectors.toList());
        List<BibliographicInformationForMaterialLabelPrint> bibliographicRecords = bibliographicRecordBllResource.fetchBibliographicInformationPOJOs(user.getAgencyId(),
            new PojoTypeWrapper(BibliographicInformationForMaterialLabelPrint.class), recordIds);

        // A material whose record is not returned gets no entry, and a record returned twice
        // doubles its materials. Materials with no name in the map get a null periodical name. For
        // example, materials 1 and 2 on record 7 with record 7 returned once give two entries.
        return bibliographicRecords.stream().flatMap(record -> {
            Long recordId = record.getRecordId().getId();

            return materials.stream().filter(material -> material.getRecordId().equals(recordId))
                .map(material -> new RecordDataForLabelPrint(record, materialToPeriodicalNameMap.get(material.getId()), recordId));
        }).collect(Collectors.toList());
    }

}
