/*
 * Hosts the fly-in for one configuration parameter. It sets the title label, asks the presenter
 * for the value editor that matches the parameter's key, and hands the parameter and editor to one
 * of two nested detail controllers. Those controllers place their own content into this
 * component's root.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter.ConfigurationDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import jakarta.inject.Inject;

@LoadFxml("/fxml/configuration/ConfigurationDetailsView.fxml")
public class ConfigurationDetailsController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, ConfigurationDetailsPresenter.View {

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private Label agencyConfigurationParameterName;

    /**
     * Filled by FXMLLoader from an fx:include, following the JavaFX rule that a nested controller
     * field is named after the include's fx:id plus Controller.
     */
    @FXML
    private AgencyConfigurationDetailsController agencyConfigurationDetailsController;

    @FXML
    private BranchAgencyConfigurationDetailsController branchConfigurationDetailsController;

    @Inject
    private ConfigurationDetailsPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
    }

    public void show(AgencyConfigurationParameter itemActivated) {
        agencyConfigurationParameterName.setText(itemActivated.getName());
        ConfigurationValueControl valueEditorForKey = presenter.getValueEditorForKey(itemActivated.getKey());
        // Only AGENCY_AND_GLOBAL goes to the agency view, and every other modifier level goes to
        // the branch view. The editor is resolved once, before the branch, so whichever view is
        // chosen receives that single instance.
        if (itemActivated.getModifier() == ModifierLevel.AGENCY_AND_GLOBAL) {
            agencyConfigurationDetailsController.show(itemActivated, this, valueEditorForKey);
        } else {
            branchConfigurationDetailsController.show(itemActivated, this, valueEditorForKey);
        }
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

}
