package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

/**
 * A details pane that the configuration fly-in shows a parameter in.
 */
public interface ConfigurationFlyinDetailsController {

    /**
     * Puts the pane into the fly-in, shows the parameter with the given editor and opens the fly-in.
     */
    void show(AgencyConfigurationParameter itemActivated, FbsComponent<NoTabsFlyInTemplate> fbsComponent,
            ConfigurationValueControl valueEditor);
}
