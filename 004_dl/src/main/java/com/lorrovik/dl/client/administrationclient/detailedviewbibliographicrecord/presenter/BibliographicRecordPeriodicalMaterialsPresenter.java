/*
 * Shows the physical materials of a periodical record, on top of the shared edition list and
 * year/volume filters from the parent presenter. Picking an edition starts a background fetch of
 * that edition's materials, which get translated state text before being handed to the view.
 * Picking a material for editing fetches its full info and opens it in the view. Checked editions
 * or checked materials become reservation items added to the basket for the selected loaner; the
 * checks are then cleared and a message reports whether the basket changed. initialize must run
 * before any reload or selection, because it wires the tasks' execute and success callbacks.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.stockmanagement.domain.MaterialPeriodicalNameDTO;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalMaterial;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class BibliographicRecordPeriodicalMaterialsPresenter extends CommonPeriodicalEditionsPresenter<BibliographicRecordPeriodicalMaterialsPresenter.View> {

    /**
     * Adds the material list, the edition and material checkboxes and the reservation messages to
     * the shared edition view operations.
     */
    public interface View extends CommonPeriodicalEditionsView {

        void hideMaterials();

        void showMaterials(ObservableList<PeriodicalMaterial> materials);

        List<PeriodicalEdition> getCheckedPeriodicalEditions();

        void clearCheckedPeriodicalEditions();

        List<PeriodicalMaterial> getCheckedPeriodicalMaterials();

        void clearCheckedPeriodicalMaterials();

        /**
         * The flag is the value returned by addReservationsToBasket, so the view can tell an add
         * that changed the basket from one that did not.
         */
        void showEditionsReservedMessage(boolean reservationBasketContentChanged);

        void showMaterialsReservedMessage(boolean reservationBasketContentChanged);

        PeriodicalMaterial getSelectedPeriodicalMaterial();

        void createMaterialInfo();

        void editMaterialInfo(MaterialInfo materialInfo);

    }

    /**
     * Observable copy of the last fetched materials; null until the first material fetch succeeds.
     */
    private ObservableList<PeriodicalMaterial> periodicalMaterials;
    /**
     * Copied from the view when an edit is requested, so fetchMaterial reads the value captured at
     * request time rather than the view's live selection.
     */
    private PeriodicalMaterial selectedPeriodicalMaterial;
    @Inject
    private IBusyTask<List<PeriodicalMaterial>> fetchMaterialsTask;
    @Inject
    private IBusyTask<MaterialInfo> fetchMaterialTask;
    @Inject
    private IBusyTask<List<MaterialPeriodicalNameDTO>> fetchMaterialPeriodicalNamesTask;
    @Inject
    private ReservationBasket reservationBasket;

    @Override
    public void initialize(View view) {
        // The parent call comes first so the view is stored and the edition tasks are wired before
        // the material tasks.
        super.initialize(view);
        fetchMaterialsTask.onExecute(this::fetchMaterials);
        fetchMaterialsTask.onSucceeded(this::showMaterials);
        fetchMaterialTask.onExecute(this::fetchMaterial);
        fetchMaterialTask.onSucceeded(this::showMaterial);
    }

    @Override
    public void reloadAll() {
        super.reloadAll();
        // Refetches materials for the currently held edition as well; with no edition selected
        // fetchMaterials returns an empty list, so the view is shown an empty material list.
        fetchMaterialsTask.run();
    }

    public void onEditionChanged() {
        // Stored in the inherited field, which fetchMaterials reads when the task executes.
        selectedEdition = view.getSelectedEdition();
        if (selectedEdition == null) {
            // With no edition there is nothing to fetch, so the material list is hidden instead.
            view.hideMaterials();
            return;
        }
        fetchMaterialsTask.run();
    }

    public void onEditSelectedMaterial() {
        selectedPeriodicalMaterial = view.getSelectedPeriodicalMaterial();
        if (selectedPeriodicalMaterial == null) {
            return;
        }
        fetchMaterialTask.run();
    }

    public void onAddToReservationEditions() {
        // Each checked edition becomes one reservation item without a material id: the periodical
        // name is used as the author and the other fields come from the record.
        List<ReservationItemInfo> reservationItemInfos = view.getCheckedPeriodicalEditions().stream().map(edition -> {
            ReservationItemInfo info = new ReservationItemInfo(
                    bibliographicInformation.getTitle(),
                    new Author(edition.getPeriodicalName()),
                    bibliographicInformation.getMaterialTypes(),
                    bibliographicInformation.getFirstClassification(),
                    bibliographicInformation.getShelvingInformation(),
                    bibliographicInformation.getRecordId(),
                    reservationBasket.getDefaultInterestDate(),
                    bibliographicInformation.isMaterialCategoryFlagSet(),
                    bibliographicInformation.isPeriodical());
            // Year, volume and number identify which edition of the periodical is reserved.
            info.makePeriodical(edition.getYear(), edition.getVolume(), edition.getNumber());
            // Only edition reservations carry the record query parameters; material reservations
            // leave them unset.
            info.setBibliographicRecordQueryParameters(getBibliographicRecordQueryParameters());
            return info;
        }).collect(Collectors.toList());
        boolean reservationBasketContentChanged = reservationBasket.addReservationsToBasket(reservationItemInfos, selectedLoaner);
        // Checks are cleared after the add, so a repeated click starts from an empty selection.
        view.clearCheckedPeriodicalEditions();
        view.showEditionsReservedMessage(reservationBasketContentChanged);
    }

    public void onAddToReservationMaterials() {
        // The edition is read from the view once, and its year, volume and number are applied to
        // every checked material.
        PeriodicalEdition edition = view.getSelectedEdition();
        List<ReservationItemInfo> reservationItemInfos = view.getCheckedPeriodicalMaterials().stream().map(material -> {
            ReservationItemInfo info = new ReservationItemInfo(
                    bibliographicInformation.getTitle(),
                    new Author(material.getPeriodicalName()),
                    bibliographicInformation.getMaterialTypes(),
                    bibliographicInformation.getFirstClassification(),
                    bibliographicInformation.getShelvingInformation(),
                    bibliographicInformation.getRecordId(),
                    reservationBasket.getDefaultInterestDate(),
                    Long.valueOf(material.getMaterialId()),
                    material.getMaterialNumber(),
                    bibliographicInformation.isMaterialCategoryFlagSet(),
                    bibliographicInformation.isPeriodical());
            info.makePeriodical(edition.getYear(), edition.getVolume(), edition.getNumber());
            return info;
        }).collect(Collectors.toList());
        boolean reservationBasketContentChanged = reservationBasket.addReservationsToBasket(reservationItemInfos, selectedLoaner);
        view.clearCheckedPeriodicalMaterials();
        view.showMaterialsReservedMessage(reservationBasketContentChanged);
    }

    private List<PeriodicalMaterial> fetchMaterials() {
        // Runs inside the task; an empty list keeps the success handler working when no edition is
        // selected.
        if (selectedEdition == null) {
            return new ArrayList<>();
        }
        return stockManagementResource.fetchPeriodicalMaterials(
                user.getAgencyId(),
                getRecordId(),
                selectedEdition.getYear(),
                selectedEdition.getVolume(),
                selectedEdition.getNumber());
    }

    private MaterialInfo fetchMaterial() {
        if (selectedPeriodicalMaterial == null) {
            // A null result still reaches showMaterial, so editMaterialInfo is then called with
            // null.
            return null;
        }
        return stockManagementResource.fetchMaterial(user.getAgencyId(), selectedPeriodicalMaterial.getMaterialId());
    }

    private void showMaterial(MaterialInfo materialInfo) {
        view.editMaterialInfo(materialInfo);
    }

    private void showMaterials(Collection<PeriodicalMaterial> periodicalMaterials) {
        this.periodicalMaterials = FXCollections.observableArrayList(periodicalMaterials);
        // Loops over the fetched elements, which are the same objects held in the observable copy,
        // so the text set here shows in the view; a state named X is looked up under the key
        // materialState.X.
        periodicalMaterials
                .forEach(material -> material.setStateAsDisplayText(
                                Translations.translate("materialState." + material.getState().name())));
        view.showMaterials(this.periodicalMaterials);
    }

    public ReadOnlyObjectProperty<ObservableList<PeriodicalMaterial>> materialInfoListProperty() {
        // A new wrapper is built on each call around the list held at that moment; a later
        // showMaterials replaces the field but not this wrapper.
        return new ReadOnlyObjectWrapper<>(periodicalMaterials);
    }
}
