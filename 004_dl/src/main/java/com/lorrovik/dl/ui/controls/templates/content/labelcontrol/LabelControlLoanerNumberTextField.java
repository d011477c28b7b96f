/*
 * A labelled loaner number text field that can both send and receive loaner numbers through the
 * shared transfer state and offers a history button in the field's right slot. Registration and
 * button setup run only when the first-show callbacks fire, so both registration flags must be set
 * before then. Picking an entry in the lazily built history window writes its number into the
 * field and fires a synthetic Enter, so the choice is handled like typed input. Values received
 * through setReceivedValue only set the text and fire no key event.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.LoanerHistoryButton;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistoryList;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistoryWindow;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;
import com.lorrovik.dl.util.CDI;

import javafx.beans.binding.Bindings;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class LabelControlLoanerNumberTextField extends LabelControlTextField implements ReceiveValueControl<String>, TransferValueControl<String> {
    
    /**
     * Stays null until the history button is first pressed, then is reused for every later press.
     */
    private LoanerHistoryWindow loanerHistoryWindow;
    /**
     * The history list is obtained once from the bean container, and the button's disabled state
     * is bound to its size.
     */
    private final LoanerHistoryList loanerHistoryList = CDI.getBean(LoanerHistoryList.class);
    /**
     * Both flags are read only when the first-show callback runs, so changes made after that have
     * no effect on registration.
     */
    private boolean registerAsLoanerNumberReceiveValueControl = true;
    private boolean registerAsLoanerNumberTransferValueControl = true;
    
    public LabelControlLoanerNumberTextField() {
        ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
            if (registerAsLoanerNumberReceiveValueControl) {
                ReceiveTransferValuesState.addLoanerNumberReceiveValueControl(this);
            }
            if (registerAsLoanerNumberTransferValueControl) {
                ReceiveTransferValuesState.addLoanerNumberTransferValueControl(this);
            }
        });
    
        ApplicationLifeCycleManager.setOnFirstShow(this, this::initializeOpenLoanerHistoryButton);
    }
    
    /**
     * Fires a KEY_PRESSED event with the given key code and no modifier keys directly at the node,
     * so its key handlers run as if the key had been pressed.
     */
    private static void pressKey(Node node, KeyCode keyCode) {
        node.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, " ", "\r", keyCode, false, false, false, false));
    }
    
    private void initializeOpenLoanerHistoryButton() {
        var openLoanerHistoryButton = new LoanerHistoryButton();
        // Binding managed to visible means a hidden button also takes no space in the layout.
        openLoanerHistoryButton.managedProperty().bind(openLoanerHistoryButton.visibleProperty());
        // The button is shown only while the field is enabled and editable.
        openLoanerHistoryButton.visibleProperty().bind(disabledProperty().not().and(readonlyProperty().not()));
        // The button stays disabled while the history list is empty and re-enables as soon as it
        // gains an entry.
        openLoanerHistoryButton.disableProperty().bind(Bindings.equal(Bindings.size(loanerHistoryList.getLoanerHistories()), 0));
        openLoanerHistoryButton.setTooltip(new CustomTooltip(Translations.translate("loanerhistory.windowbutton.tooltip")));
        openLoanerHistoryButton.setOnAction(e -> {
            if (loanerHistoryWindow == null) {
                initLoanerHistoryWindow();
            }
            loanerHistoryWindow.show(this);
        });
        // While the inner field has focus the button gets the "search-history-icons-black" style
        // class, and it is removed again when focus leaves.
        getControl().focusedProperty().addListener((observable, oldValue, hasFocus) -> {
            if (hasFocus) {
                openLoanerHistoryButton.getStyleClass().add("search-history-icons-black");
            } else {
                openLoanerHistoryButton.getStyleClass().remove("search-history-icons-black");
            }
        });
        
        getControl().setRight(openLoanerHistoryButton);
    }
    
    private void initLoanerHistoryWindow() {
        loanerHistoryWindow = new LoanerHistoryWindow();
        // The window is hidden before the text is set and Enter is fired, so handling the chosen
        // number happens with the window closed.
        loanerHistoryWindow.setOnSelected(loanerHistory -> {
            loanerHistoryWindow.hide();
            setTextFieldText(loanerHistory.getLoanerNumber());
            // Simulate Enter so the chosen loaner number is processed like typed input
            pressKey(getControl(), KeyCode.ENTER);
        });
    }
    
    @Override
    public Node getTransferOrReceiveNode() {
        return getControl();
    }
    
    @Override
    public String getValueToTransfer() {
        return getTextFieldText();
    }
    
    @Override
    public boolean setReceivedValue(ReceiveValueType receiveValueType, String loanerNumber) {
        setTextFieldText(loanerNumber);
        return true;
    }
    
    public boolean isRegisterAsLoanerNumberReceiveValueControl() {
        return registerAsLoanerNumberReceiveValueControl;
    }
    
    public void setRegisterAsLoanerNumberReceiveValueControl(boolean registerAsLoanerNumberReceiveValueControl) {
        this.registerAsLoanerNumberReceiveValueControl = registerAsLoanerNumberReceiveValueControl;
    }
    
    public boolean isRegisterAsLoanerNumberTransferValueControl() {
        return registerAsLoanerNumberTransferValueControl;
    }
    
    public void setRegisterAsLoanerNumberTransferValueControl(boolean registerAsLoanerNumberTransferValueControl) {
        this.registerAsLoanerNumberTransferValueControl = registerAsLoanerNumberTransferValueControl;
    }
}
