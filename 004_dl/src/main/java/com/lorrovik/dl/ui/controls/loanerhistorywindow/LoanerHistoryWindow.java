/*
 * A popup window that lists the shared recent-loaner history. Each entry is shown by its display
 * name, and removing an entry deletes it from the shared list and closes the window.
 */
package com.lorrovik.dl.ui.controls.loanerhistorywindow;

import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.popupselector.EntityPopupCell;
import com.lorrovik.dl.ui.controls.popupselector.FetchPopupSelectorWindow;
import com.lorrovik.dl.util.CDI;

public class LoanerHistoryWindow extends FetchPopupSelectorWindow<LoanerHistory, Void> {

    private final LoanerHistoryList loanerHistoryList = CDI.getBean( LoanerHistoryList.class );

    public LoanerHistoryWindow() {
        // Each cell renders its entry with getDisplayName.
        super( view -> new EntityPopupCell<>( LoanerHistory::getDisplayName ) );
        setTitle( Translations.translate( "loanerhistory.window.title" ) );
        // Shows the shared observable list itself, so the window follows additions and removals
        // made elsewhere.
        setList( loanerHistoryList.getLoanerHistories() );
        setOnRemove( loanerHistory -> {
            loanerHistoryList.removeLoanerHistory( loanerHistory );
            hide();
        } );
    }
}
