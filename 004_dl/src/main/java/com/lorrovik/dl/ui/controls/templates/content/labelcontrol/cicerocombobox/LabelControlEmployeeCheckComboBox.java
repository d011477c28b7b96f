/*
 * Labelled combo box of EmployeeInfo entries drawn from EmployeeProvider. As soon as it is built,
 * the logged-in employee is selected.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.util.CDI;

public class LabelControlEmployeeCheckComboBox extends LabelControlCiceroComboBox<EmployeeInfo> {

    /**
     * Looked up once, when the class is loaded, through CDI with the Login qualifier, and shared
     * by every instance.
     */
    private static final EmployeeProvider EMPLOYEE_PROVIDER = CDI.getBean(EmployeeProvider.class, new Login.Literal());

    public LabelControlEmployeeCheckComboBox() {
        super();
        setDataSource(EmployeeProvider.class);
        selectDefaultEmployee();
    }

    /**
     * Final, so a subclass cannot override a method the constructor calls; it can be called again
     * later to put the selection back on the logged-in employee.
     */
    public final void selectDefaultEmployee() {
        EmployeeInfo employeeInfo = EMPLOYEE_PROVIDER.getLoggedInEmployeeInfo();
        this.setSelectedItem(employeeInfo);
    }
}
