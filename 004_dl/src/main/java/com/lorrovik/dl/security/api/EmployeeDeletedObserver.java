/*
 * Callback contract that receives the realm employee entity for an employee deletion.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.userrealm.RealmEmployeeEntity;

public interface EmployeeDeletedObserver {

    void employeeDeleted(RealmEmployeeEntity realmEmployeeEntity);
}
