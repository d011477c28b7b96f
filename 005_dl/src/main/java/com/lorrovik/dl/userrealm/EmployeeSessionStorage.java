/*
 * Contract for saving an employee session and finding an active one by its id.
 */
package com.lorrovik.dl.userrealm;

public interface EmployeeSessionStorage {

  void storeSession(EmployeeSessionEntity employeeSession);

  EmployeeSessionEntity findActiveSessionBySessionId(String id);

}
