/*
 * Declares a single no-argument operation for clearing expired employee sessions.
 */
package com.lorrovik.dl.userrealm;

public interface EmployeeSessionManager {

  void clearExpiredSessions();

}
