/*
 * Labelled combo box of HomeboundDeliveryRouteInfoDTO entries, with a translated label and
 * HomeboundDeliveryRouteProvider as the data source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryRouteProvider;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.translation.client.Translations;

public class LabelControlHomeboundDeliveryRouteComboBox extends LabelControlCiceroComboBox<HomeboundDeliveryRouteInfoDTO> {

    public LabelControlHomeboundDeliveryRouteComboBox() {
        super();
        setLabelText(Translations.translate("desk.loanerview.label.homebound.route"));
        // No converter is set here, so how each route is shown is left to the inherited combo box.
        setDataSource(HomeboundDeliveryRouteProvider.class);
    }
}
