/*
 * Derives the enabled state and label of the message list's menu and of its handle and print
 * actions from the current set of selected messages. onSelectionChanged stores the selection, and
 * update recomputes every bound view property from it through MessageListSelection. setView must
 * be called before the first selection change, because update writes straight into the view's
 * properties.
 */
package com.lorrovik.dl.client.administrationclient.communication.presenter;

import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;

import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

import static com.lorrovik.dl.client.administrationclient.communication.presenter.MessageListSelection.forItems;
import static com.lorrovik.dl.translation.client.Translations.translate;

public class ProcessMessageEntityPresenter {


    public static final String HANDLE_SELECTED = translate("desk.loaner.messages.handleSelected");
    public static final String UNHANDLE_SELECTED = translate("desk.loaner.messages.unhandleSelected");

    private View view;

    private Set<MessageQueueViewModel> messages;

    public void setView(View view) {
        this.view = view;
    }

    public void onSelectionChanged(Set<MessageQueueViewModel> messages) {
        this.messages = messages;
        update();
    }

    public void update() {
        MessageListSelection selection = forItems(messages);

        view.menuDisableProperty().set(selection.none());
        // Because && binds tighter than ||, handling is disabled when the selection mixes handled
        // and failed messages, or when it holds any message of another kind.
        boolean conflictingOrInvalidTypesSelected = selection.anyHandled() && selection.anyFailed() || selection.anyOther();
        view.handleDisableProperty().set(conflictingOrInvalidTypesSelected);
        // Printing is disabled, and the action label switches to "unhandle", exactly when
        // selection.onlyHandled() is true.
        view.printDisableProperty().set(selection.onlyHandled());
        view.handleTextProperty().set(selection.onlyHandled() ? UNHANDLE_SELECTED : HANDLE_SELECTED);
    }

    public interface View {
        void onSelectionChanged(Set<MessageQueueViewModel> items);

        void onSelectionChanged(MessageQueueViewModel item);

        BooleanProperty menuDisableProperty();

        BooleanProperty handleDisableProperty();

        BooleanProperty printDisableProperty();

        BooleanProperty resendDisableProperty();

        StringProperty handleTextProperty();
    }

}
