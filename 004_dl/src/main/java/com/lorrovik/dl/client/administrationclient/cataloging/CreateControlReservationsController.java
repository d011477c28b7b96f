/*
 * Offers a button that, for a given bibliographic record, puts reservations for its non-discarded
 * materials into the reservation basket. The owner sets the record id and controls the button's
 * visibility. Pressing the button runs a busy task whose execute step fetches the materials for
 * the user's agency. Its success step maps each material to a reservation item, adds the items to
 * the basket and shows a notification with the count.
 */
package com.lorrovik.dl.client.administrationclient.cataloging;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDetails;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

/******************************************************************************
 * Contains button visible after bibliographic record is created.
 * Allows to automatically reserve materials connected to created bibliographic record.
 ******************************************************************************/
public class CreateControlReservationsController implements Initializable {

    @FXML
    private SecondaryButton reservationsButton;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private ReservationBasket reservationBasket;

    @Inject
    private IBusyTask<List<MaterialInfo>> fetchMaterialsTask;

    @Inject
    private MessageService messageService;

    @Inject
    private User user;

    /**
     * Set from outside through setBibliographicRecordId; it must hold a value RecordId.valueOf
     * accepts before the button is pressed.
     */
    private String bibliographicRecordId;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Callbacks are registered once here, and the same task is reused for every button press.
        fetchMaterialsTask.onExecute(this::fetchMaterialsTaskOnExecute);
        fetchMaterialsTask.onSucceeded(this::onFetchMaterialsSucceded);
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        this.bibliographicRecordId = bibliographicRecordId;
    }

    public BooleanProperty buttonVisibleProperty() {
        // Exposed so the owning view can bind or set when the reservations button is shown.
        return reservationsButton.visibleProperty();
    }

    @FXML
    private void onCreateReservations() {
        fetchMaterialsTask.run();
    }

    private List<MaterialInfo> fetchMaterialsTaskOnExecute() {
        // Fetches materials of the injected user's agency that belong to the current record id;
        // the second argument is passed as null.
        return stockManagementBllResource.fetchNonDiscardedMaterials(user.getAgencyId(), null,
            RecordId.valueOf(bibliographicRecordId));
    }

    private void onFetchMaterialsSucceded(List<MaterialInfo> materialInfos) {
        // Each material becomes one basket item; an empty result still adds an empty collection
        // and reports a count of zero.
        Collection<ReservationItemInfo> reservationItemInfos = materialInfos.stream()
            .map(this::mapMaterialInfoToReservationItemInfo)
            .collect(Collectors.toList());
        reservationBasket.addReservationsToBasket(reservationItemInfos);
        messageService.showInformalNotification(Translations.translate("materialacquisition.cataloging.reservations.added.notification", materialInfos.size()));
    }

    private ReservationItemInfo mapMaterialInfoToReservationItemInfo(MaterialInfo materialInfo) {
        MaterialDetails materialDetails = materialInfo.getMaterialDetails();
        Material material = materialInfo.getMaterial();
        boolean isPeriodical = materialDetails.isPeriodical();
        // For periodicals the author slot holds an Author built from the periodical name. The
        // interest date is the basket's default, and the material id, item number and category
        // come from the Material rather than the details.
        ReservationItemInfo result = new ReservationItemInfo(materialDetails.getTitle(),
            isPeriodical ? new Author(materialDetails.getPeriodicalName()) : materialDetails.getAuthor(),
            materialDetails.getMaterialTypes(),
            materialDetails.getClassification(),
            materialDetails.getShelvingInformation(),
            materialDetails.getRecordId(),
            reservationBasket.getDefaultInterestDate(),
            material.getId(),
            material.getItemNumber(),
            material.getMaterialCategory(),
            isPeriodical,
            Boolean.TRUE);
        // Year, volume and number are added after construction because the constructor takes only
        // the periodical flag.
        if (isPeriodical) {
            result.makePeriodical(materialDetails.getPeriodicalYear(), materialDetails.getPeriodicalVolume(),
                materialDetails.getPeriodicalNumber());
        }
        return result;
    }

}
