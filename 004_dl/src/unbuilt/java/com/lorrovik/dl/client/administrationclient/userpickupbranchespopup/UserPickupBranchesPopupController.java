/*
 * Controller for a modal popup that picks a user's pickup branches with a two-list selection
 * control. initialize registers it with the presenter, styles the header, and builds one
 * application-modal stage around the root, which is reused for each showing. showDialog sets the
 * header text from the name, stores the callback, has the presenter fill both lists, and then
 * blocks until the stage closes. Confirming passes a copy of the selected list to the callback and
 * closes the stage. Cancelling closes the stage without calling the callback.
 */
package com.lorrovik.dl.client.administrationclient.userpickupbranchespopup;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.SelectionList;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.inject.Inject;

@LoadFxml(value = "/fxml/userpickupbranchespopup/UserPickupBranchesPopupView.fxml")
public class UserPickupBranchesPopupController
        implements Initializable, UserPickupBranchesPopupPresenter.View, FbsComponent<VBox>
{


    @FXML
    private LabelControlLabel popupHeaderLabel;

    @FXML
    private VBox root;

    @FXML
    private SelectionList<BranchEntity> branchesSelectionList;

    @Inject
    private UserPickupBranchesPopupPresenter presenter;

    private Stage stage;

    /**
     * showDialog sets this callback before the stage is shown, and each call replaces the previous
     * one.
     */
    private Consumer<List<BranchEntity>> onAddBranches;

    @Override
    public void initialize(final URL location, final ResourceBundle resources)
    {
        presenter.initialize(this);

        ((Label) popupHeaderLabel.getControl()).getStyleClass().add("label-headline");

        // The stage is created once here, and every showDialog call shows it again.
        stage = new DialogBuilder().component(root).modality(Modality.APPLICATION_MODAL).build();
        stage.setTitle(Translations.translate("administration.users.label.loanerDataAccessBranches"));
    }

    @Override
    public VBox getRoot()
    {
        return root;
    }

    @FXML
    private void onCancel()
    {
        stage.close();
    }

    @FXML
    private void onAddBranches()
    {
        // The copy gives the consumer a list independent of the control's items, which the next
        // showDialog overwrites.
        onAddBranches.accept(new ArrayList<>(branchesSelectionList.getSelectedListView().getItems()));
        stage.close();
    }


    public void showDialog(final String name,
                           final Collection<BranchId> branchIdsOnUser,
                           final Consumer<List<BranchEntity>> onAddBranches)
    {
        popupHeaderLabel.setText(Translations.translate("administration.users.pickupbranches.popup.information", name));
        this.onAddBranches = onAddBranches;
        // The lists are filled before showAndWait, because showAndWait does not return until the
        // dialog is closed.
        presenter.setupBranches(branchIdsOnUser);
        stage.showAndWait();
    }

    /**
     * The presenter writes directly into these live lists, which fills the control.
     */
    @Override
    public ObservableList<BranchEntity> getSelectionListAvailableItems()
    {
        return branchesSelectionList.getAvailableListView().getItems();
    }

    @Override
    public ObservableList<BranchEntity> getSelectionListSelectedItems()
    {
        return branchesSelectionList.getSelectedListView().getItems();
    }

}
