package com.lorrovik.dl.client.administrationclient.homebounddelivery.loanersearch;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.search.QuickSearchHomeboundDeliveryLoanerTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlHomeboundDeliveryResponsibleComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlHomeboundDeliveryRouteComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.stage.Stage;

/**
 * Dialog for searching a homebound delivery loaner by name, number, responsible or route
 * and selecting a single one.
 */
@LoadFxml(
        value = "/fxml/homebounddelivery/HomeboundDeliverySearchLoanerForSearchView.fxml")
public class QuickSearchHomeboundDeliveryLoanerForSearchDialog implements Initializable, FbsComponent<QuickSearchHomeboundDeliveryLoanerTemplate> {

    /**
     * Result of the last dialog session; reset by clear before each show so a cancelled dialog
     * returns empty.
     */
    private LoanerEntity selectedLoaner;

    @FXML
    private QuickSearchHomeboundDeliveryLoanerTemplate root;
    @FXML
    private LabelControlTextField nameTextField;
    @FXML
    private LabelControlTextField numberTextField;
    @FXML
    private LabelControlHomeboundDeliveryResponsibleComboBox responsibleComboBox;
    @FXML
    private LabelControlHomeboundDeliveryRouteComboBox routeComboBox;

    /**
     * When set, receives focus on show instead of the template's default focus target; clear
     * resets it each time.
     */
    private Node focusOverride;

    private Stage stage;

    /**
     * Builds the dialog stage around the template and wires the template's cancel, search and add actions.
     *
     * @param location  The location used to resolve relative paths for the root object, or
     *                  null if the location is not known.
     * @param resources The resources used to localize the root object, or null if
     *                  the root object was not localized.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // The stage is built once and reused for every show, so all per-session state has to be
        // reset in clear.
        this.stage = new DialogBuilder()
                .component(root)
                .build();
        this.stage.setTitle(Translations.translate("administration.routes.homebound.addloaner"));

        root.setCancelButtonAction(event -> {
            stage.close();
        });

        this.root.setOnFillSearchParameterConsumer(this::onFilloutSearchParameters);
        this.root.setOnLoanersAddedConsumer(this::onLoanersAdded);
        // Single selection keeps the add callback to at most one loaner, which onLoanersAdded
        // relies on when it takes the first entry.
        this.root.setSingleSelection(true);
        this.root.setAddButtonText(Translations.translate("quick.search.loaner.dialog.select"));

        // Focus is requested only once the stage is shown, because nodes in a stage that is not
        // yet showing cannot take focus.
        this.stage.setOnShown(event -> focus());
    }

    @Override
    public QuickSearchHomeboundDeliveryLoanerTemplate getRoot() {
        return this.root;
    }

    /**
     * Shows the dialog and waits until it is closed.
     *
     * @return an Optional which provides the selected loaner, if any.
     */
    public Optional<LoanerEntity> showDialog() {

        clear();

        this.stage.showAndWait();

        return Optional.ofNullable(selectedLoaner);
    }

    public Optional<LoanerEntity> showDialogAndSearchFor(final String searchTerm) {

        clear();

        // Any digit, for example "ab12", routes the whole term to the number field; otherwise it
        // is treated as a name. A null term throws here.
        if (containsAtLeastOneDigit(searchTerm)) {
            numberTextField.setTextFieldText(searchTerm);
            focusOverride = numberTextField;
        } else {
            nameTextField.setTextFieldText(searchTerm);
        }
        // The search is fired before the modal show, so results are already loading when the
        // dialog appears.
        this.root.fireSearch();

        this.stage.showAndWait();

        return Optional.ofNullable(selectedLoaner);
    }

    private static boolean containsAtLeastOneDigit(final String userId) {
        return userId.matches(".*[0-9].*");
    }

    /**
     * Event consumer that gets informed about fired search events. Reads from the additional UI elements and passes it into the mandatory
     * search parameter instance.
     *
     * @param searchParameters search parameters of UI components to apply.
     */
    private void onFilloutSearchParameters(HomeboundDeliveryLoanerSearchParameters searchParameters) {
        searchParameters.setName(nameTextField.getTextFieldText());
        searchParameters.setNumber(numberTextField.getTextFieldText());
        // The combo values are cast to their DTO types, so the boxes must only ever hold those
        // types; an empty selection sends no filter.
        searchParameters.setResponsibleId(responsibleComboBox.getValue() == null ? null : Long.valueOf(responsibleComboBox.getValue().getId()));
        searchParameters.setRouteId(routeComboBox.getValue() == null ? null : Long.valueOf(routeComboBox.getValue().getRouteId()));
    }

    /**
     * Event consumer that gets informed about add events.
     *
     * @param loanersAdded the selected {@link LoanerEntity}, always only one, but realized as a list for convenience reasons.
     */
    private void onLoanersAdded(List<LoanerEntity> loanersAdded) {
        // An empty list closes the dialog with no selection, the same as cancel.
        selectedLoaner = loanersAdded.size() == 0 ? null : loanersAdded.get(0);
        this.stage.close();
    }


    /**
     * Clears the fields before fireReset so the reset template does not keep the previous
     * session's search criteria.
     */
    private void clear() {
        focusOverride = null;
        selectedLoaner = null;
        nameTextField.setTextFieldText("");
        numberTextField.setTextFieldText("");
        responsibleComboBox.clearSelection();
        routeComboBox.clearSelection();
        root.fireReset();
    }

    private void focus() {
        if (focusOverride != null) {
            focusOverride.requestFocus();
        } else {
            FxUtils.applyFocusSync(this.root);
        }
    }
}
