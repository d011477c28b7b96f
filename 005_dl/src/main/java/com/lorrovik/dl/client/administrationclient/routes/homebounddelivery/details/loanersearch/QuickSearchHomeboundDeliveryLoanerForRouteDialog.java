/*
 * Shows a dialog for searching loaners to add to a route and returns the loaners chosen in it.
 * initialize builds the Stage around the FXML-injected template and registers three callbacks on
 * it: cancel closes the stage, the template asks this class to copy the form fields into its
 * search parameters, and the template hands over the loaners it adds, which are collected before
 * the stage closes. showDialog resets the collected list, blocks in showAndWait until the stage
 * closes, then returns that list, so it needs initialize to have run first.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.loanersearch;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.search.QuickSearchHomeboundDeliveryLoanerTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlHomeboundDeliveryResponsibleComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.stage.Stage;

@LoadFxml("/fxml/routes/homebounddelivery/HomeboundDeliverySearchLoanerForRouteView.fxml")
public class QuickSearchHomeboundDeliveryLoanerForRouteDialog
        implements Initializable, FbsComponent<QuickSearchHomeboundDeliveryLoanerTemplate> {

    /**
     * Collects the loaners chosen during one showDialog call. It stays null until showDialog first
     * runs, and onLoanersAdded appends to it.
     */
    private ArrayList<LoanerEntity> selectedLoaners;

    @FXML
    private QuickSearchHomeboundDeliveryLoanerTemplate root;
    @FXML
    private LabelControlTextField nameTextField;
    @FXML
    private LabelControlTextField addressTextField;
    @FXML
    private LabelControlTextField zipcodeTextField;
    @FXML
    private LabelControlTextField phoneTextField;
    @FXML
    private LabelControlTextField numberTextField;
    @FXML
    private LabelControlHomeboundDeliveryResponsibleComboBox responsibleComboBox;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeStage();
        // Cancel only closes the stage, so showDialog returns the empty list it created.
        root.setCancelButtonAction(event -> stage.close());
        root.setOnFillSearchParameterConsumer(this::onFilloutSearchParameters);
        root.setOnLoanersAddedConsumer(this::onLoanersAdded);
    }

    @Override
    public QuickSearchHomeboundDeliveryLoanerTemplate getRoot() {
        return root;
    }

    public List<LoanerEntity> showDialog() {
        // A new list on each call keeps loaners from an earlier opening out of this call's result.
        selectedLoaners = new ArrayList<>();
        // Blocks until the stage is closed, either by cancel or by onLoanersAdded.
        stage.showAndWait();
        return selectedLoaners;
    }

    private void initializeStage() {
        stage = new DialogBuilder()
                .component(root)
                .build();
        stage.setTitle(Translations.translate("administration.routes.homebound.addloaner"));
        // Focus is applied only once the window has been shown.
        stage.setOnShown(event -> FxUtils.applyFocus(root));
    }

    private void onFilloutSearchParameters(HomeboundDeliveryLoanerSearchParameters searchParameters) {
        searchParameters.setName(nameTextField.getTextFieldText());
        searchParameters.setAddress(addressTextField.getTextFieldText());
        searchParameters.setZipcode(zipcodeTextField.getTextFieldText());
        searchParameters.setTelephoneNumber(phoneTextField.getTextFieldText());
        searchParameters.setNumber(numberTextField.getTextFieldText());
        // The responsible id is null when nothing is picked in the combo box, and otherwise the
        // chosen item's id.
        searchParameters.setResponsibleId(responsibleComboBox.getValue() == null ? null : responsibleComboBox.getValue().getId());
    }

    /**
     * Appending before closing means the loaners are already in the list when showAndWait returns
     * in showDialog.
     */
    private void onLoanersAdded(List<LoanerEntity> loanersAdded) {
        selectedLoaners.addAll(loanersAdded);
        stage.close();
    }
}
