package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.bookingbll.domain.BookingFulfillInfo;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.template.model.BookingFulfillOutputModel;

import java.util.List;

/**
 * Operations the fulfill tab view calls on its presenter; material numbers arrive by barcode, RFID
 * or typed input.
 */
public interface BookingFulfillDetailsPresenterActions extends Presenter<BookingFulfillDetailsPresenter.View>
{
   void onCheckoutMaterial();

   void onCheckinButtonClicked(List<BookingFulfillInfo> selectedItems);

   void onTabSelected();

   /**
    * Called on the FX thread; the view switches threads before calling it.
    */
   void onRFIDMaterialScanned(String materialNumber);

   void onRejectButtonClicked();

   void onFulfillButtonClicked();

   void onAutoForwardLoanButtonClicked();

   BookingFulfillOutputModel getSearchOutputModel();

   void onBarcodeScanned(String materialNumber);
}
