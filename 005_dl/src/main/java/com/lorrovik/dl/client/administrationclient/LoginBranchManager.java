/*
 * Defines how the client holds its login branch as a BranchId and as a name, plus a default branch
 * id and two read-only JavaFX string properties that views can observe.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.api.identifiers.BranchId;

import javafx.beans.property.ReadOnlyStringProperty;

public interface LoginBranchManager {

    BranchId getLoginBranch();

    void setLoginBranch(BranchId loginBranch);

    String getLoginBranchName();

    void setLoginBranchName(String loginBraneName);

    ReadOnlyStringProperty currentBranchProperty();

    ReadOnlyStringProperty currenctBranchNameProperty();

    void setDefaultLoginBranchId(BranchId defaultLoginBranchId);

    BranchId getDefaultLoginBranchId();

}
