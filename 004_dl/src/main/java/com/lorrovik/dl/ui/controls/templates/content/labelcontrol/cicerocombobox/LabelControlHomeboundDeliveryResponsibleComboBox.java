/*
 * Labelled combo box for choosing the responsible person on a homebound delivery, as
 * HomeboundDeliveryResponsibleNameInfoDTO entries. It is set up with a translated label, a
 * name-info converter and HomeboundDeliveryResponsibleNameInfoProvider.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryResponsibleNameInfoProvider;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleNameInfoDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.HomeboundDeliveryResponsibleNameInfoConverter;

public class LabelControlHomeboundDeliveryResponsibleComboBox extends LabelControlCiceroComboBox<HomeboundDeliveryResponsibleNameInfoDTO> {

    public LabelControlHomeboundDeliveryResponsibleComboBox() {
        super();
        setLabelText(Translations.translate("administration.routes.homebound.loanerresponsible"));
        setConverter(new HomeboundDeliveryResponsibleNameInfoConverter());
        // Only the provider class is given; fetching the entries is left to the inherited data
        // source handling.
        setDataSource(HomeboundDeliveryResponsibleNameInfoProvider.class);
    }
}
