/*
 * Shows a reservation's change log as a single-page table with the newest entry first. The user
 * can print it or export it as HTML, CSV or XML through SearchOutputPresenter, which is given
 * getSearchOutputModel to build its data from the current table view. Each entry is wrapped in
 * ChangeLogEntryItem, which computes readable before and after values according to the change
 * type. The change-type and value columns sort by translated or case-insensitive text instead of
 * their raw values.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservationregistry.domain.ReservationChangeType;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.utils.DateUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;

import org.apache.commons.lang3.StringUtils;

public class ReservationChangeLogTabController implements Initializable {

    @FXML
    private TableColumn<?, String> columnValueBeforeChange;
    @FXML
    private TableColumn<?, String> columnValueAfterChange;
    @FXML
    private TableColumn<?, ReservationChangeType> columnChangeType;
    @FXML
    private ContentTableDetailsTemplate<ReservationDetails.ChangeLogEntry> root;
    @Inject @Login
    private BranchProvider branchProvider;
    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    /**
     * An inner, non-static class, so the display conversion can reach the controller's
     * branchProvider.
     */
    public class ChangeLogEntryItem extends ReservationDetails.ChangeLogEntry {
        /**
         * Field initializers run after the super constructor call, so the copied change type and
         * values are already set when these strings are computed.
         */
        private String displayValueBeforeChange = getDisplayValue(getValueBeforeChange());
        private String displayValueAfterChange = getDisplayValue(getValueAfterChange());

        public String getDisplayValueBeforeChange() {
            return displayValueBeforeChange;
        }

        public String getDisplayValueAfterChange() {
            return displayValueAfterChange;
        }

        private ChangeLogEntryItem(ReservationDetails.ChangeLogEntry entry) {
            super(entry.getDateTimeOfChange(), entry.getChangeType(), entry.getValueBeforeChange(),
                    entry.getValueAfterChange(), entry.getChangedByUser(), entry.getAssignedMaterialItemNumber());
        }

        private String getDisplayValue(String value) {
            switch (getChangeType()) {
                case STATE:
                    // A state value becomes the translation key made of the ReservationState class
                    // name, a dot and the value; for example, ACTIVE looks up the key ending in
                    // ReservationState.ACTIVE.
                    return Translations.translate(ReservationState.class.getName() + "." + value);
                case DATE_OF_INTEREST:
                case ACTIVATION_DATE:
                    // Date values are parsed as ISO LocalDate text and reformatted by DateUtils; a
                    // null value stays null.
                    return value == null ? null : DateUtils.dateToString(LocalDate.parse(value));
                case PICKUP_BRANCH:
                    BranchEntity branch = branchProvider.findBranchEntity(BranchId.valueOf(value));
                    // If the provider knows no branch for the id, the raw id text is shown
                    // instead.
                    return branch != null ? branch.getShortName() : value;
                default:
                    return value;
            }
        }
    }

    @FXML
    private void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        searchOutputPresenter.initialize(this::getSearchOutputModel);
        // Change types are ordered by their translated names, which is the text the user actually
        // sees.
        columnChangeType.setComparator(Comparator.comparing(t -> Translations.translateEnumValue(t)));
        // Values are trimmed and lower-cased before comparing, and null counts as an empty string;
        // for example, null sorts before " b", which compares as "b".
        columnValueBeforeChange.setComparator(Comparator.comparing(s -> StringUtils.trimToEmpty(s).toLowerCase()));
        columnValueAfterChange.setComparator(Comparator.comparing(s -> StringUtils.trimToEmpty(s).toLowerCase()));
    }

    private SearchOutputModel getSearchOutputModel() {
        // The model is built on each print or export request from the table view as it is at that
        // moment, with the title from getPrintTitle.
        TableViewModel model = ModelBuilder.buildFromTableView(root.tableView());
        return new DefaultSearchOutputModel(this.getPrintTitle(), null, model.getHeaders(), model.getRows());
    }

    private String getPrintTitle() {
        return Translations.translate("mainpanel.button.desk") + " / " + Translations.translate("desk.tab.reservationsearch") + " / " +
                Translations.translate("reservation.changelog.tab.title");
    }

    public void setReservationDetailsAndUpdateView(ReservationDetails reservationDetails) {
        PaginationModel<ReservationDetails.ChangeLogEntry> paginationModel = new PaginationModel<>();

        List<ChangeLogEntryItem> changeLog = reservationDetails.getChangeLog().stream()
                .map(ChangeLogEntryItem::new)
                .sorted(Comparator.comparing(ReservationDetails.ChangeLogEntry::getDateTimeOfChange).reversed())
                .collect(Collectors.toList());

        // An empty log adds no page, so pagination starts with an empty model.
        if (!changeLog.isEmpty()) {
            // The whole log is added as one page, with 0 and its size as the other arguments; for
            // example, 12 entries give addPage(list, 0, 12, 12).
            paginationModel.addPage(changeLog, 0, changeLog.size(), changeLog.size());
        }
        // The page-request callback is empty, so this controller fetches no further pages.
        root.tableView().startPagination(sp -> {}, paginationModel);
    }
}
