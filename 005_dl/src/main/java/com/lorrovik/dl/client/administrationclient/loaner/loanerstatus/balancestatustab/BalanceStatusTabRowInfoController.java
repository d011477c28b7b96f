/*
 * Shows the details of one selected balance row in a scroll pane loaded from FXML. `init` binds
 * each label once to a string property of the injected presenter. After that, `showBalanceDetails`
 * sets the bill-number warning, updates the revision history of the notes section and then asks
 * the presenter to fill its properties, which the bindings push into the labels. `init` must run
 * before the first `showBalanceDetails`, or the labels never show the presenter's values.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;

import jakarta.inject.Inject;

import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;

@LoadFxml("/fxml/loaner/loanerstatus/balancestatustab/BalanceStatusTabRowInfoView.fxml")
public class BalanceStatusTabRowInfoController implements FbsComponent<ScrollPane> {

    @FXML
    private ScrollPane root;

    @FXML
    private ContentColumnTemplate balanceRowInfo;

    @FXML
    private ContentColumnTemplate notes;

    @FXML
    private LabelControlLabel billNumberLabel;

    @FXML
    private LabelControlLabel dueDateLabel;

    @FXML
    private LabelControlLabel returnDateLabel;

    @FXML
    private LabelControlLabel loanDateLabel;

    @FXML
    private LabelControlLabel balanceDateLabel;

    @FXML
    private LabelControlLabel sentToDebtorSystemLabel;

    @FXML
    private LabelControlLabel compensationAcknowledgedByPatronLabel;

    @FXML
    private LabelControlLabel internalNoteLabel;

    @FXML
    private LabelControlTextArea externalNoteTextArea;

    /**
     * Owns the string properties the labels bind to. The controller only reads them, and the
     * presenter writes them.
     */
    @Inject
    private BalanceStatusTabRowInfoPresenter presenter;

    @Override
    public ScrollPane getRoot() {
        return root;
    }

    /**
     * Needs the FXML fields and the presenter injected first. Bindings are made only here, so one
     * call per controller instance is enough.
     */
    public void init() {
        setupBindings();
    }

    private void setupBindings() {
        billNumberLabel.textProperty().bind(presenter.getBillNumberProperty());
        billNumberLabel.controlTooltipTextProperty().bind(presenter.getBillNumberProperty());
        // The warning mark follows the label's own tooltip text, not the presenter. That text is
        // set or cleared by `markMigratedBalance`, and a null tooltip counts as empty, so the mark
        // is hidden.
        billNumberLabel.showExclamationProperty().bind(billNumberLabel.labelTooltipTextProperty().isNotEmpty());

        dueDateLabel.textProperty().bind(presenter.getBalanceDueDateProperty());
        dueDateLabel.controlTooltipTextProperty().bind(presenter.getBalanceDueDateProperty());

        returnDateLabel.textProperty().bind(presenter.getReturnDateProperty());
        returnDateLabel.controlTooltipTextProperty().bind(presenter.getReturnDateProperty());

        loanDateLabel.textProperty().bind(presenter.getLoanDateProperty());
        loanDateLabel.controlTooltipTextProperty().bind(presenter.getLoanDateProperty());

        balanceDateLabel.textProperty().bind(presenter.getBalanceDateProperty());
        balanceDateLabel.controlTooltipTextProperty().bind(presenter.getBalanceDateProperty());

        // Only this label and the compensation label get no tooltip binding.
        sentToDebtorSystemLabel.textProperty().bind(presenter.getSentToDebtorSystemProperty());

        compensationAcknowledgedByPatronLabel.textProperty().bind(presenter.getCompensationAcknowledgedByPatronProperty());
        // The presenter sets null for non-compensation balances, which hides the whole label. Yes
        // or no makes it visible.
        compensationAcknowledgedByPatronLabel.visibleProperty().bind(presenter.getCompensationAcknowledgedByPatronProperty().isNotEmpty());

        internalNoteLabel.textProperty().bind(presenter.getInternalNoteProperty());
        internalNoteLabel.controlTooltipTextProperty().bind(presenter.getInternalNoteProperty());

        externalNoteTextArea.textProperty().bind(presenter.getExternalNoteProperty());
    }

    /**
     * Flags a balance that has a transition GUID and is in the SENT_TO_COLLECTION state. In every
     * other case the tooltip is reset to null, so a warning from the previously shown balance does
     * not stay on the label.
     */
    private void markMigratedBalance(final Balance balance) {
        if(balance.getTransitionGUID() != null && balance.getState() == BalanceState.SENT_TO_COLLECTION) {
            billNumberLabel.setLabelTooltipText(Translations.translate("lists.balanceoverview.balancedetail.balancebillnumberwarning"));
        } else {
            billNumberLabel.setLabelTooltipText(null);
        }
    }

    /**
     * The warning and the revision history are set straight on the controls. The presenter call
     * then refreshes all bound texts at once.
     */
    public void showBalanceDetails(final Balance balance) {
        markMigratedBalance(balance);
        notes.updateRevisionHistory(balance.getCreatedTime(), balance.getCreatedBy(), balance.getModifiedTime(), balance.getModifiedBy());
        presenter.showBalanceDetails(balance);
    }
}
