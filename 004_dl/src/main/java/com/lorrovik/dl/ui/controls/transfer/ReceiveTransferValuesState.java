/*
 * Keeps, as static state shared by every caller, which controls currently offer a value to
 * transfer and which control currently receives one, separately for each of four kinds:
 * reservation ids, loaner numbers, material numbers and FaustNumberInfo records. Controls are
 * registered with ApplicationLifeCycleManager against their node, with one callback that marks
 * them active and one that withdraws them; the add/removeActive methods change the same state
 * directly. Readers get the value of the most recently activated transfer control, and writers
 * push a value into the single active receive control, which may then get synthetic Escape and
 * Enter key presses.
 */
package com.lorrovik.dl.ui.controls.transfer;

import static com.lorrovik.dl.ui.controls.transfer.ReceiveValueType.FAUST_NUMBER_INFO;
import static com.lorrovik.dl.ui.controls.transfer.ReceiveValueType.LOANER_NUMBER;
import static com.lorrovik.dl.ui.controls.transfer.ReceiveValueType.MATERIAL_NUMBER;
import static com.lorrovik.dl.ui.controls.transfer.ReceiveValueType.RESERVATION_ID;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Region;

public class ReceiveTransferValuesState {

    /**
     * Transfer controls are kept in activation order; the getters read the last element, so the
     * most recently activated one wins while earlier ones stay queued behind it.
     */
    private static List<TransferValueControl<String>> activeLoanerNumberTransferValueControls = new ArrayList<>();
    /**
     * Only one receiver per kind: a newer activation overwrites this slot, and a deactivation
     * callback sets it to null.
     */
    private static ReceiveValueControl<String> activeLoanerNumberReceiveValueControl;
    private static List<TransferValueControl<String>> activeMaterialNumberTransferValueControls = new ArrayList<>();
    private static ReceiveValueControl<String> activeMaterialNumberReceiveValueControl;
    private static List<TransferValueControl<FaustNumberInfo>> activeFaustNumberInfoTransferValueControls = new ArrayList<>();
    private static ReceiveValueControl<FaustNumberInfo> activeFaustNumberInfoReceiveValueControl;
    private static List<TransferValueControl<Long>> activeReservationIdTransferValueControls = new ArrayList<>();
    private static ReceiveValueControl<Long> activeReservationIdReceiveValueControl;

    /**
     * Marks a control active without the lifecycle hook; pair each call with the matching remove,
     * because the list keeps duplicates and List.remove drops only the first occurrence.
     */
    public static void addActiveReservationIdTransferValueControl(TransferValueControl<Long> transferValueControl) {
        activeReservationIdTransferValueControls.add(transferValueControl);
    }

    public static void removeActiveReservationIdTransferValueControl(TransferValueControl<Long> transferValueControl) {
        activeReservationIdTransferValueControls.remove(transferValueControl);
    }

    /**
     * Does not make the control active now; it hands ApplicationLifeCycleManager an activation
     * callback that appends the control to the list and a deactivation callback that removes it,
     * both tied to the control's node.
     */
    public static void addReservationIdTransferValueControl(TransferValueControl<Long> transferValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                transferValueControl.getTransferOrReceiveNode(),
                () -> activeReservationIdTransferValueControls.add(transferValueControl),
                () -> activeReservationIdTransferValueControls.remove(transferValueControl));
    }

    /**
     * Same scheme for the receiver: the activation callback stores the control in the single slot,
     * and the deactivation callback sets the slot to null.
     */
    public static void addReservationIdReceiveValueControl(ReceiveValueControl<Long> receiveValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                receiveValueControl.getTransferOrReceiveNode(),
                () -> activeReservationIdReceiveValueControl = receiveValueControl,
                () -> activeReservationIdReceiveValueControl = null);
    }

    /**
     * Returns null when no transfer control is active, otherwise the value of the last one in the
     * list; with controls A then B activated it returns B's value, and after B is removed, A's
     * value.
     */
    public static Long getReservationIdFromActiveTransferControl() {
        return activeReservationIdTransferValueControls.isEmpty()
                ? null
                : activeReservationIdTransferValueControls.get(activeReservationIdTransferValueControls.size() - 1).getValueToTransfer();
    }

    /**
     * firstValueSet and lastValueSet mark this value's place in a run of values sent one after
     * another; they drive the key presses described at setValueToActiveReceiveControl.
     */
    public static void setReservationIdToActiveReceiveControl(Long reservationId, boolean firstValueSet, boolean lastValueSet) {
        setValueToActiveReceiveControl(
                activeReservationIdReceiveValueControl,
                RESERVATION_ID,
                reservationId,
                firstValueSet,
                lastValueSet);
    }

    /**
     * Lets a caller check beforehand whether a value sent now would land anywhere, since the
     * setter silently does nothing when the slot is null.
     */
    public static boolean hasActiveReservationIdReceiveControl() {
        return activeReservationIdReceiveValueControl != null;
    }

    public static void addActiveLoanerNumberTransferValueControl(TransferValueControl<String> transferValueControl) {
        activeLoanerNumberTransferValueControls.add(transferValueControl);
    }

    public static void removeActiveLoanerNumberTransferValueControl(TransferValueControl<String> transferValueControl) {
        activeLoanerNumberTransferValueControls.remove(transferValueControl);
    }

    /**
     * Loaner numbers follow the same activation pattern as reservation ids, with their own list
     * and slot.
     */
    public static void addLoanerNumberTransferValueControl(TransferValueControl<String> transferValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                transferValueControl.getTransferOrReceiveNode(),
                () -> activeLoanerNumberTransferValueControls.add(transferValueControl),
                () -> activeLoanerNumberTransferValueControls.remove(transferValueControl));
    }

    public static void addLoanerNumberReceiveValueControl(ReceiveValueControl<String> receiveValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                receiveValueControl.getTransferOrReceiveNode(),
                () -> activeLoanerNumberReceiveValueControl = receiveValueControl,
                () -> activeLoanerNumberReceiveValueControl = null);
    }

    /**
     * Null when the list is empty, otherwise the value of the most recently activated loaner
     * number transfer control.
     */
    public static String getLoanerNumberFromActiveTransferControl() {
        return activeLoanerNumberTransferValueControls.isEmpty()
                ? null
                : activeLoanerNumberTransferValueControls.get(activeLoanerNumberTransferValueControls.size() - 1).getValueToTransfer();
    }

    public static void setLoanerNumberToActiveReceiveControl(String loanerNumber, boolean firstValueSet, boolean lastValueSet) {
        setValueToActiveReceiveControl(
                activeLoanerNumberReceiveValueControl,
                LOANER_NUMBER,
                loanerNumber,
                firstValueSet,
                lastValueSet);
    }

    public static boolean hasActiveLoanerNumberReceiveControl() {
        return activeLoanerNumberReceiveValueControl != null;
    }

    public static void addActiveMaterialNumberTransferValueControl(TransferValueControl<String> transferValueControl) {
        activeMaterialNumberTransferValueControls.add(transferValueControl);
    }

    public static void removeActiveMaterialNumberTransferValueControl(TransferValueControl<String> transferValueControl) {
        activeMaterialNumberTransferValueControls.remove(transferValueControl);
    }

    /**
     * Material numbers use the same pattern again, with a separate list and slot, so activating
     * one kind never affects another.
     */
    public static void addMaterialNumberTransferValueControl(TransferValueControl<String> transferValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                transferValueControl.getTransferOrReceiveNode(),
                () -> activeMaterialNumberTransferValueControls.add(transferValueControl),
                () -> activeMaterialNumberTransferValueControls.remove(transferValueControl));
    }

    public static void addMaterialNumberReceiveValueControl(ReceiveValueControl<String> receiveValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                receiveValueControl.getTransferOrReceiveNode(),
                () -> activeMaterialNumberReceiveValueControl = receiveValueControl,
                () -> activeMaterialNumberReceiveValueControl = null);
    }

    public static String getMaterialNumberFromActiveTransferControl() {
        return activeMaterialNumberTransferValueControls.isEmpty()
                ? null
                : activeMaterialNumberTransferValueControls.get(activeMaterialNumberTransferValueControls.size() - 1).getValueToTransfer();
    }

    public static void setMaterialNumberToActiveReceiveControl(String materialNumber, boolean firstValueSet, boolean lastValueSet) {
        setValueToActiveReceiveControl(
                activeMaterialNumberReceiveValueControl,
                MATERIAL_NUMBER,
                materialNumber,
                firstValueSet,
                lastValueSet);
    }

    public static boolean hasActiveMaterialNumberReceiveControl() {
        return activeMaterialNumberReceiveValueControl != null;
    }

    public static void addActiveFaustNumberInfoTransferValueControl(TransferValueControl<FaustNumberInfo> transferValueControl) {
        activeFaustNumberInfoTransferValueControls.add(transferValueControl);
    }

    public static void removeActiveFaustNumberInfoTransferValueControl(TransferValueControl<FaustNumberInfo> transferValueControl) {
        activeFaustNumberInfoTransferValueControls.remove(transferValueControl);
    }

    /**
     * Here the callbacks go through the public add/remove methods instead of touching the list
     * inline; the effect on the list is the same.
     */
    public static void addFaustNumberInfoTransferValueControl(TransferValueControl<FaustNumberInfo> transferValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                transferValueControl.getTransferOrReceiveNode(),
                () -> addActiveFaustNumberInfoTransferValueControl(transferValueControl),
                () -> removeActiveFaustNumberInfoTransferValueControl(transferValueControl));
    }

    public static void addFaustNumberInfoReceiveValueControl(ReceiveValueControl<FaustNumberInfo> receiveValueControl) {
        ApplicationLifeCycleManager.setOnViewFocus(
                receiveValueControl.getTransferOrReceiveNode(),
                () -> activeFaustNumberInfoReceiveValueControl = receiveValueControl,
                () -> activeFaustNumberInfoReceiveValueControl = null);
    }

    public static FaustNumberInfo getFaustNumberInfoFromActiveTransferControl() {
        return activeFaustNumberInfoTransferValueControls.isEmpty()
                ? null
                : activeFaustNumberInfoTransferValueControls.get(activeFaustNumberInfoTransferValueControls.size() - 1).getValueToTransfer();
    }

    /**
     * The FAUST_NUMBER_INFO type is passed along so the receiver can tell which kind of value it
     * is getting.
     */
    public static void setFaustNumberInfoToActiveReceiveControl(FaustNumberInfo faustNumberInfo, boolean firstValueSet, boolean lastValueSet) {
        setValueToActiveReceiveControl(
                activeFaustNumberInfoReceiveValueControl,
                FAUST_NUMBER_INFO,
                faustNumberInfo,
                firstValueSet,
                lastValueSet);
    }

    public static boolean hasActiveFaustNumberInfoReceiveControl() {
        return activeFaustNumberInfoReceiveValueControl != null;
    }

    /**
     * Sends one value to a receiver and simulates the keys a user would press. In a search context
     * Escape is pressed before the first value and Enter only after the last, so a run of values
     * fills the search before it is submitted once; elsewhere Enter follows every value. Trace for
     * three values into a search receiver: call 1 (first) gives Escape then set; call 2 gives set
     * only; call 3 (last) gives set then Enter. Enter is skipped whenever setReceivedValue returns
     * false.
     */
    private static <T> void setValueToActiveReceiveControl(ReceiveValueControl<T> receiveValueControl, ReceiveValueType receiveValueType, T value, boolean firstValueSet, boolean lastValueSet) {
        // No active receiver: the value is dropped without error and no keys are pressed.
        if (receiveValueControl == null) {
            return;
        }
        // Computed once, before the value is set, so the Escape and Enter decisions both use the
        // same answer.
        boolean isInSearchContext = isInSearchContext(receiveValueControl.getTransferOrReceiveNode());
        if (firstValueSet && isInSearchContext) {
            pressKey(receiveValueControl.getTransferOrReceiveNode(), KeyCode.ESCAPE);
        }
        // The receiver itself decides whether Enter may follow; the type tells it which kind of
        // value arrives.
        boolean pressEnterAllowed = receiveValueControl.setReceivedValue(receiveValueType, value);
        if (pressEnterAllowed && (!isInSearchContext || lastValueSet)) {
            pressKey(receiveValueControl.getTransferOrReceiveNode(), KeyCode.ENTER);
        }
    }

    /**
     * True when some ancestor is a ContentColumnTemplate with a SearchButton among its right
     * actions. The walk starts at the parent and keeps going up past templates without a search
     * button; a node with no parent yields false.
     */
    private static boolean isInSearchContext(Node receiverNode) {
        Parent parent = receiverNode.getParent();
        while (parent != null) {
            if (parent instanceof ContentColumnTemplate) {
                ContentColumnTemplate contentColumnTemplate = (ContentColumnTemplate) parent;
                for (Region rightAction : contentColumnTemplate.getRightActions()) {
                    if (rightAction instanceof SearchButton) {
                        return true;
                    }
                }
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Fires a synthetic key-pressed event with no modifier keys on the node, so its handlers and,
     * through JavaFX event bubbling, its ancestors' handlers react as to a real key press.
     */
    private static void pressKey(Node node, KeyCode keyCode) {
        node.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, " ", "\r", keyCode, false, false, false, false));
    }
}
