/*
 * Busy task over EmployeeUserInfo and LoginDTO that also holds a Runnable callback, which callers
 * set and read back through the accessors.
 */
package com.lorrovik.dl.client.loginmanager;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.security.api.EmployeeUserInfo;
import com.lorrovik.dl.security.api.LoginDTO;

import jakarta.enterprise.inject.Typed;

@Typed(UserRelogTask.class)
public class UserRelogTask
    extends
    BusyTask<EmployeeUserInfo, LoginDTO> {


    /**
     * Null until the setter is called, so anyone reading it through the getter must allow for
     * null.
     */
    private Runnable runOnSucceeded;

    public Runnable getRunOnSucceeded() {
	return runOnSucceeded;
    }

    public void setRunOnSucceeded(Runnable runOnSucceeded) {
	this.runOnSucceeded = runOnSucceeded;
    }
}
