/*
 * Shows an employee name info by its name through toStringOrEmpty. fromString returns null for
 * every input, so typed text never selects a value.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.security.api.EmployeeNameInfo;

import javafx.util.StringConverter;

public class EmployeeNameInfoConverter extends StringConverter<EmployeeNameInfo> {
    @Override
    public String toString(EmployeeNameInfo employeeNameInfo) {
        return toStringOrEmpty(employeeNameInfo, EmployeeNameInfo::getName);
    }

    @Override
    public EmployeeNameInfo fromString(String string) {
        return null;
    }
}
