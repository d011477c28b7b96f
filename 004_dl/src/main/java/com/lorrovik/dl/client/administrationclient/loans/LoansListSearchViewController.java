/*
 * FXML controller for the loans-list search form, implementing LoansListPresenter.View by handing
 * out the controls' own properties and lists. The presenter writes into these directly, so what
 * the controls show is the presenter's state. Button handlers only forward to the presenter.
 * Loaner groups are added through a hierarchy popup wrapped in a selection delegate. The preview
 * is shown through the injected LoansListPrintPreviewController.
 */
package com.lorrovik.dl.client.administrationclient.loans;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoansListPrintType;
import com.lorrovik.dl.template.model.LoansPrintModel;
import com.lorrovik.dl.ui.controls.buttons.PreviewButton;
import com.lorrovik.dl.ui.controls.buttons.PrintButton;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.WritableBooleanValue;
import javafx.beans.value.WritableObjectValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class LoansListSearchViewController implements Initializable, LoansListPresenter.View {

    @Inject
    private MessageService messageService;

    @FXML
    private LabelControlMultiPopupSelection<LoanerGroupEntity> loanerGroups;

    @FXML
    private LabelControlCheckBox recalledOnly;
    @FXML
    private LabelControlCheckBox includeLongTermLoans;

    @FXML
    private PreviewButton preview;
    @FXML
    private PrintButton print;
    @FXML
    private LabelControlEnumComboBox<LoansListPrintType> printAs;

    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupPopup;

    @Inject
    private LoansListPresenter presenter;
    @Inject
    private LoansListPrintPreviewController previewController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter reads the @FXML controls through the View methods, so this must run after
        // FXML injection, which initialize guarantees.
        presenter.initialize(this);
    }

    @FXML
    private void onAddLoanerGroups() {
        // The delegate receives the current selection and returns it unchanged unless the popup
        // ends with OK; only then does the popup's selection replace it.
        presenter.selectLoanerGroups(currentSelection -> {
            boolean selectionChanged = addLoanerGroupPopup.showAddFromHierarchyPopup(currentSelection) == HierarchyPopUpResult.OK;
            return selectionChanged ? addLoanerGroupPopup.getSelectedItems() : currentSelection;
        });
    }

    @FXML
    public void onReset() {
        presenter.reset();
    }

    @FXML
    public void onPreview() {
        presenter.preview();
    }

    @FXML
    public void onPrint() {
        presenter.print();
    }

    @Override
    public ObservableList<LoanerGroupEntity> selectedLoanerGroupsProperty() {
        // The list view's item list itself serves as the selection, so the presenter's listener
        // sees edits made through the control.
        return loanerGroups.getControl().getListView().getItems();
    }

    @Override
    public WritableBooleanValue recalledOnlyProperty() {
        return recalledOnly.selectedProperty();
    }

    @Override
    public WritableBooleanValue includeLongTermLoansProperty() {
        return includeLongTermLoans.selectedProperty();
    }

    @Override
    public WritableObjectValue<LoansListPrintType> printAsProperty() {
        // The presenter both sets the default layout here and reads it when it builds a print
        // model.
        return printAs.valueProperty();
    }

    @Override
    public WritableBooleanValue previewDisableProperty() {
        return preview.disableProperty();
    }

    @Override
    public WritableBooleanValue printDisableProperty() {
        return print.disableProperty();
    }

    @Override
    public void showPreviewDialog(LoansPrintModel loansPrintModel) {
        // The call returns only after the preview dialog closes, because showDialog uses
        // showAndWait.
        this.previewController.showDialog(loansPrintModel);
    }

    @Override
    public boolean askIfUserWantsToPrint() {
        // Returns the answer from MessageService.ask; the presenter prints only when this is true.
        return messageService.ask(
                translate("lists.loanslistsearchview.printLargAmountOfData.question.caption"),
                translate("lists.loanslistsearchview.printLargAmountOfData.question.message"));
    }

}
