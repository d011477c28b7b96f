package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

/**
 * A LabelControl, which uses the FetchCprInformationControl as it's required control, when using the label control.
 * For more information, see the FetchCprInformationControl class and the LabelControl class.
 */
public class LabelControlFetchCprInformation extends LabelControl<FetchCprInformationControl> {

    public LabelControlFetchCprInformation() {
        super(new FetchCprInformationControl());
        initializeLabel();
    }

    private void initializeLabel() {
        setLabelText(Translations.translate("desk.loanerview.label.identifier.PERSON"));
        // The info icon and its tooltip both follow the replacement flag, and the tooltip is
        // cleared when the flag turns false.
        showInfoIconProperty().bind(getControl().isReplacementCprNumberProperty());
        getControl().isReplacementCprNumberProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                setLabelTooltipText(Translations.translate("desk.loaner.cpr.tooltip"));
            } else {
                setLabelTooltipText("");
            }
        });
    }


}
