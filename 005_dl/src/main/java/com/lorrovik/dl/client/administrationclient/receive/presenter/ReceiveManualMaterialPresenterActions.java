/*
 * Declares what a manual receive presenter offers: attaching and returning the shared table
 * presenter, and two searches, one by supplier and text fields, one by order number.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.mvp.Presenter;

public interface ReceiveManualMaterialPresenterActions extends Presenter<ManualReceiveMaterialPresenter.View> {
  void setTablePresenter(ReceiveMaterialTablePresenterActions tablePresenter);
  
  ReceiveMaterialTablePresenterActions getTablePresenter();
  
  void searchForMaterials(Long supplierInfoId, String title, String ageBase, String vpGroup, boolean includeReceivedMaterials, String title2);
    
  void searchForMaterials(boolean includeReceivedMaterials, String orderNumber);	
}
