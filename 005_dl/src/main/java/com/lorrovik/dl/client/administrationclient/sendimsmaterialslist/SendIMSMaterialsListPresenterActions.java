/*
 * Marker interface with no members, implemented by the send presenter.
 */
package com.lorrovik.dl.client.administrationclient.sendimsmaterialslist;

public interface SendIMSMaterialsListPresenterActions {


}
