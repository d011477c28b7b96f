/*
 * Material acquisition variant of the search presenter. It submits checked records only when every
 * one of them belongs to the user's agency. Otherwise it shows an error and adds nothing.
 */
package com.lorrovik.dl.client.administrationclient.search.presenter;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordOwnerChecker;

import java.util.Collection;
import java.util.LinkedList;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class MaterialAcquisitionSearchPresenter extends AbstractAcquisitionSearchPresenter<AbstractAcquisitionSearchPresenter.View> {

    @Inject
    private BibliographicRecordOwnerChecker bibliographicRecordOwnerChecker;

    @Override
    public void addBibliographicRecordsToList() {
        final Collection<RecordId> recordsToAdd = new LinkedList<>();
        final Collection<RecordId> recordsBelongingToOtherAgency = new LinkedList<>();

        // Each checked item is sorted by whether its producer id passes the agency ownership
        // check.
        view.getCheckedItems().forEach(item -> {
            if (bibliographicRecordOwnerChecker.doesRecordBelongToAgency(item.getProducerId())) {
                recordsToAdd.add(item.getRecordId());
            } else {
                recordsBelongingToOtherAgency.add(item.getRecordId());
            }
        });

        // All or nothing. With 5 checked and 2 foreign, the error reports 2 and none of the 5 are
        // added. With nothing checked, the task still runs with an empty collection.
        if (!recordsBelongingToOtherAgency.isEmpty()) {
            messageService.showErrorMessage(
                    translate("materialacquisition.search.addtomaterialselectionlist.error.recordbelongstootheragency.caption"),
                    translate("materialacquisition.search.addtomaterialselectionlist.error.recordbelongstootheragency.message", recordsBelongingToOtherAgency.size()));
        } else {
            addBibliographicRecordsToListTask.runWith(recordsToAdd);
        }
    }
}
