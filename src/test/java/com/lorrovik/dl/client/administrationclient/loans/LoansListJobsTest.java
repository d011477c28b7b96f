/*
 * Drives the loans list presenter against StandInClient, with PreviewView in place of the screen,
 * and checks both the preview's enabled state and what it shows. The presenter writes its state
 * into PreviewView's properties and hands the built print model to showPreviewDialog. That call
 * completes a future, and the test thread waits on it.
 */
package com.lorrovik.dl.client.administrationclient.loans;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoansListPrintType;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.template.model.LoansPrintModel;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.WritableBooleanValue;
import javafx.beans.value.WritableObjectValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.Test;

/** The loans list job through its presenter against the stand-in: the chosen groups' overdue loans reach the preview. */
class LoansListJobsTest {

    @Test
    void previewShowsTheGroupsOverdueLoansAndNeedsAGroup() throws Exception {
        // The client is started before the presenter bean is asked for, since the bean comes from
        // StandInClient.
        StandInClient.start();
        PreviewView view = new PreviewView();
        LoansListPresenter presenter = StandInClient.bean(LoansListPresenter.class);
        // initialize runs inside onFx and returns null only because onFx takes a lambda that
        // returns a value; the asserts after it read the properties the presenter set while
        // initializing.
        onFx(() -> { presenter.initialize(view); return null; });
        // nothing to list before a loaner group is chosen
        assertTrue(view.previewDisabled.get());
        assertTrue(view.recalledOnly.get());

        // Only the id is set on this group, yet the preview reports the name "Adults", so the
        // presenter's job finds the group by its id.
        LoanerGroupEntity adults = new LoanerGroupEntity();
        adults.forceId(1L);
        // The selector function ignores the groups it is given and returns the one group. Choosing
        // and previewing happen in one FX call, so the preview starts with the group already
        // chosen.
        onFx(() -> { presenter.selectLoanerGroups(groups -> List.of(adults)); presenter.preview(); return null; });
        assertFalse(view.previewDisabled.get());

        // Waits at most 30 seconds for showPreviewDialog to complete the future, and throws
        // TimeoutException if the preview never comes.
        LoansPrintModel shown = view.preview.get(30, TimeUnit.SECONDS);
        LoansPrintModel.LoansLoanerGroupPrintModel group = shown.getLoanerGroups().get(0);
        assertEquals("Adults", group.getLoanerGroupName());
        LoansPrintModel.LoansLoanerPrintModel lars = group.getLoaners().stream()
            .filter(l -> l.getLoanerName().equals("Lars Larsen")).findFirst().orElseThrow();
        assertTrue(lars.getLoans().stream().map(LoansPrintModel.LoanerLoansPrintModel::getTitle).toList().contains("Moby Dick"));
        // The null check comes first so that an unset days-overdue value fails the match instead
        // of throwing when it is unboxed.
        assertTrue(lars.getLoans().stream().allMatch(l -> l.getDaysOverdue() != null && l.getDaysOverdue() > 0));
    }

    /** The screen's side of the presenter, keeping what the presenter shows. */
    private static final class PreviewView implements LoansListPresenter.View {
        /**
         * Each property is returned by the matching View method below, so the presenter writes
         * straight into the fields the test reads.
         */
        final ObservableList<LoanerGroupEntity> groups = FXCollections.observableArrayList();
        final SimpleBooleanProperty recalledOnly = new SimpleBooleanProperty();
        final SimpleBooleanProperty longTerm = new SimpleBooleanProperty();
        final SimpleObjectProperty<LoansListPrintType> printAs = new SimpleObjectProperty<>();
        final SimpleBooleanProperty previewDisabled = new SimpleBooleanProperty();
        final SimpleBooleanProperty printDisabled = new SimpleBooleanProperty();
        final CompletableFuture<LoansPrintModel> preview = new CompletableFuture<>();

        @Override public ObservableList<LoanerGroupEntity> selectedLoanerGroupsProperty() { return groups; }
        @Override public WritableBooleanValue recalledOnlyProperty() { return recalledOnly; }
        @Override public WritableBooleanValue includeLongTermLoansProperty() { return longTerm; }
        @Override public WritableObjectValue<LoansListPrintType> printAsProperty() { return printAs; }
        @Override public WritableBooleanValue previewDisableProperty() { return previewDisabled; }
        @Override public WritableBooleanValue printDisableProperty() { return printDisabled; }
        @Override public void showPreviewDialog(LoansPrintModel loansPrintModel) { preview.complete(loansPrintModel); }
        /**
         * Answering no to the print question keeps the job at preview only.
         */
        @Override public boolean askIfUserWantsToPrint() { return false; }
    }
}
