/*
 * Declares the actions that the group loan checkout view can trigger on its presenter, bound to
 * GroupLoanPresenter.View through Presenter. These cover adding and removing loaners and
 * materials, searches, barcode and library card scans, date picker edits in table cells, merging
 * materials, and cancelling or completing the group checkout.
 */
package com.lorrovik.dl.client.administrationclient.checkout.presenter;

import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerFocusedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerInCellChangedEvent;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialAndLoanerUI;
import com.lorrovik.dl.client.mvp.Presenter;

public interface GroupLoanPresenterActions extends Presenter<GroupLoanPresenter.View> {

    void onAddLoanerGroupsLoanerToTable();

    void onQuickLoanerSearchClicked();

    void onSearchLoanerClicked();

    void onSearchMaterialClicked();

    void onRemoveLoanerFromTable();

    void onRemoveMaterialFromTable();

    void onMaterialBarcodeScanned();

    void onCancelGroupLoanCheckout();

    void onSwitchMaterialsOrMerge();

    /**
     * Both date picker callbacks carry events typed to MaterialAndLoanerUI, so each event refers
     * to the table row whose cell was edited or focused.
     */
    void onDatePickerValueChanged(DatePickerInCellChangedEvent<MaterialAndLoanerUI> event);

    void onDatePickerFocused(DatePickerFocusedEvent<MaterialAndLoanerUI> event);

    void onGroupLoanCheckout(boolean handleAllFailure);

    void findLoanerForScannedLibraryCard(String libraryCardBarCode);

}
