/*
 * Controls a fly-in pane that shows the details of one queued message. The injected presenter is
 * initialized with this controller as its view and fills the fields through the text properties
 * returned here. showPane hands over the list presenter, slides the pane in and then loads the
 * message. Loading the message also passes it to the embedded process control, so that its menu
 * matches the message shown. The action methods only forward to the presenter.
 */
package com.lorrovik.dl.client.administrationclient.communication.controller;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.communication.ProcessMessageEntityControl;
import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;
import com.lorrovik.dl.client.administrationclient.communication.presenter.MessageDetailsViewPresenter;
import com.lorrovik.dl.client.administrationclient.communication.presenter.MessagesListViewPresenter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHTMLOrPlainText;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

@LoadFxml(value = "/fxml/communication/view/MessageDetailsView.fxml")
public class MessageDetailsViewController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, MessageDetailsViewPresenter.View
{

    @FXML
    private LabelControlLabel loanerName;
    @FXML
    private LabelControlLabel loanerNumber;
    @FXML
    private LabelControlLabel messageState;
    @FXML
    private LabelControlLabel lastUpdate;
    @FXML
    private LabelControlLabel messageType;
    @FXML
    private LabelControlLabel messageProtocol;
    @FXML
    private LabelControlTextArea failReason;
    @FXML
    private LabelControlLabel messageSubject;
    @FXML
    private LabelControlTextArea messageBody;
    @FXML
    private LabelControlHTMLOrPlainText messagePreview;

    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private ProcessMessageEntityControl processControl;
    @FXML
    private HeaderDetailsText messageHeaderDetail;

    /**
     * Hosts this controller as a sliding pane; the same pane instance is used for both showing and
     * hiding.
     */
    @Inject
    private SlidingPane slidingPane;

    @Override
    public NoTabsFlyInTemplate getRoot()
    {
        return root;
    }

    @Inject
    private MessageDetailsViewPresenter presenter;

    /**
     * Handed to the sliding pane when the pane is shown, and reset to false each time a new
     * message is loaded.
     */
    private BooleanProperty formHasChanged = new SimpleBooleanProperty();
    /**
     * The presenter sets this through showSubjectProperty to show or hide the subject row.
     */
    private BooleanProperty showSubject = new SimpleBooleanProperty();

    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        // Runs after FXML injection, so the presenter can already reach every field through the
        // view methods.
        presenter.initialize(this);
        // Managed is bound as well as visible, so a hidden subject takes no space in the layout.
        messageSubject.visibleProperty().bind(showSubject);
        messageSubject.managedProperty().bind(showSubject);
    }

    public void setModel(MessageQueueViewModel messageQueueViewModel)
    {
        // The change flag is cleared before the presenter loads the new message.
        formHasChanged.setValue(Boolean.FALSE);
        presenter.setModel(messageQueueViewModel);
        // Gives the process control this single message as its selection, so its enabled items
        // match the message on display.
        processControl.onSelectionChanged(messageQueueViewModel);
    }

    public void showPane(MessageQueueViewModel messageQueueViewModel, MessagesListViewPresenter listViewPresenter)
    {
        // The list presenter is set before the pane is shown and filled, and setModel runs last.
        presenter.setListPresenter(listViewPresenter);
        slidingPane.show(this, formHasChanged);
        setModel(messageQueueViewModel);
    }

    /**
     * This method and the other action methods below contain no logic and only forward to the
     * presenter.
     */
    public void onHandleMessage()
    {
        presenter.onHandleMessage();
    }

    public void onPrintMessage()
    {
        presenter.onPrintMessage();
    }

    public void onResendMessage()
    {
        presenter.onResendMessage();
    }

    public void onDeleteMessage()
    {
        presenter.onDeleteMessage();
    }

    @Override
    public void hidePane()
    {
        // Hiding is requested through tryHide on the same sliding pane that received
        // formHasChanged in showPane.
        slidingPane.tryHide();
    }

    @Override
    public StringProperty loanerNameTextProperty()
    {
        return loanerName.textProperty();
    }

    @Override
    public StringProperty loanerNumberTextProperty()
    {
        return loanerNumber.textProperty();
    }

    @Override
    public StringProperty messageStateTextProperty()
    {
        return messageState.textProperty();
    }

    @Override
    public StringProperty lastUpdateTextProperty()
    {
        return lastUpdate.textProperty();
    }

    @Override
    public StringProperty messageTypeTextProperty()
    {
        return messageType.textProperty();
    }

    @Override
    public StringProperty messageProtocolTextProperty()
    {
        return messageProtocol.textProperty();
    }

    @Override
    public StringProperty failReasonTextProperty()
    {
        return failReason.textProperty();
    }

    @Override
    public StringProperty messageSubjectTextProperty()
    {
        return messageSubject.textProperty();
    }

    @Override
    public BooleanProperty showSubjectProperty()
    {
        return showSubject;
    }

    @Override
    public StringProperty messageBodyTextProperty()
    {
        return messageBody.textProperty();
    }

    @Override
    public StringProperty messageCreatedTimeTextProperty()
    {
        // The created time is shown in the header detail text, not in a label of the form.
        return messageHeaderDetail.textProperty();
    }

    @Override
    public void setMessagePreviewText(String previewText)
    {
        // The preview is the only field set by a method call instead of through a returned
        // property.
        messagePreview.setContentText(previewText);
    }
}
