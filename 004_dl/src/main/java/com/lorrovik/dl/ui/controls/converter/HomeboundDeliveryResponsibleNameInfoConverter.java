/*
 * Shows a homebound delivery responsible name info by its name through
 * StringConverters.toStringOrEmpty. Typed text is never parsed: fromString returns null whatever
 * string it receives.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleNameInfoDTO;

import javafx.util.StringConverter;

public class HomeboundDeliveryResponsibleNameInfoConverter  extends StringConverter<HomeboundDeliveryResponsibleNameInfoDTO> {


        @Override
        public String toString(HomeboundDeliveryResponsibleNameInfoDTO responsibleNameInfo) {
            return StringConverters.toStringOrEmpty(responsibleNameInfo, HomeboundDeliveryResponsibleNameInfoDTO::getName);
        }

        @Override
        public HomeboundDeliveryResponsibleNameInfoDTO fromString(String string) {
            return null;
        }

}
