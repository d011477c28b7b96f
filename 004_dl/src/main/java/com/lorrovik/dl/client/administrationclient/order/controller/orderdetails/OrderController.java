/*
 * Backs the order tab of the order details view. It hands its JavaFX controls to the
 * OrderPresenter as live properties through OrderPresenter.View, so the presenter can read and
 * drive the status, the note and the button states. Button clicks are forwarded to the presenter.
 * The parent controller calls updateContent with each fetched order, which sets up the presenter's
 * mapper and loads the log entries into the list the log table already shows. Validation errors
 * from the presenter's validator are routed to the note field and the status combo box.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.orderdetails;

import com.lorrovik.dl.administrationclient.textfields.MultiLineText;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.order.presenter.orderdetails.OrderPresenter;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLogEntity;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextArea;

import jakarta.inject.Inject;

public class OrderController implements Initializable, OrderPresenter.View {

    @FXML private ContentMultipleContentTemplate root;
    @FXML private ContentTableDetailsTemplate<OrderLogEntity> orderLogTable;
    @FXML private LabelControlTextArea orderNote;
    @FXML private LabelControlEnumComboBox<OrderStatus> orderStateComboBox;
    @FXML private TableColumn<OrderLogEntity, String> orderLogTableMessageColumn;
    @FXML private Button resendOrderButton;
    @FXML private CancelButton cancelButton;
    @FXML private SaveButton saveButton;

    @Inject
    private OrderPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this view before the table and validation setup run, because both
        // read from the presenter: its log list and its validator.
        presenter.initialize(this);
        initializeTable();
        setupValidationBindings();
        // Registers presenter.setMapperOnFlyin with the lifecycle manager as the callback tied to
        // root becoming visible.
        ApplicationLifeCycleManager.setOnViewVisible(root, presenter::setMapperOnFlyin);
    }

    /**
     * Updates the Presenter with an Order, so it can fetch and show it
     * @param order Order to be shown in this view
     */
    void updateContent(OrderEntity order) {
         // The order goes to the presenter's mapper first, then its log entries are fetched into
         // the list bound to the log table in initializeTable.
         presenter.initMapper(order);
         presenter.fetchOrderLogEntries();
    }

    @Override
    public ObjectProperty<OrderStatus> getOrderStateProperty() {
        // Returns the combo box's own selected-item property, not a copy, so the presenter can
        // both read and set the chosen status.
        return orderStateComboBox.selectedItemProperty();
    }

    @Override
    public StringProperty getOrderNoteProperty() {
        return orderNote.getControl().textProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        // The presenter gets the live disable property and can set or bind it, so whether save is
        // enabled is decided there, not in this view.
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public BooleanProperty resendOrderButtonVisibleProperty() {
        return resendOrderButton.visibleProperty();
    }

    @Override
    public BooleanProperty orderStateReadOnlyProperty() {
        // The read-only flag of the status combo box is also left to the presenter to set.
        return orderStateComboBox.readonlyProperty();
    }

    @FXML
    public void onResendOrderButton() {
        presenter.resendOrder();
    }

    @FXML
    public void onSaveButton() {
        presenter.saveChanges();
    }

    @FXML
    public void onCancelAction() {
        presenter.rollback();
    }

    private void initializeTable() {

        // We don't allow editing
        orderLogTable.getTableView().setEditable(false);
        orderLogTable.getTableView().setIsSingleSelect(true);

        // Binding to a constant true keeps the details area shown whatever the table selection is;
        // once bound, the property cannot be set directly anywhere else.
        orderLogTable.showDetailsProperty().bind(new SimpleBooleanProperty(true));

        // The table shows the presenter's list itself, so entries fetched later appear without
        // rebinding.
        orderLogTable.getTableView().showItems(presenter.getOrderLogs());

        // Message text depends on the log type. A status change stores the status name in
        // newValue, which is turned into a translation key: a newValue of V looks up
        // com.lorrovik.dl.order.domain.OrderStatus.V.
        orderLogTableMessageColumn.setCellValueFactory(cell -> {
            ReadOnlyObjectWrapper<String> r = new ReadOnlyObjectWrapper<>();
            OrderLogEntity cellValue = cell.getValue();
            switch (cellValue.getOrderLogType()) {
                case ORDER_STATUS_CHANGED:
                    r.setValue(Translations.translate(OrderStatus.class.getName() + "." + cellValue.getNewValue()));
                    break;
                // All other log types show newValue as stored, untranslated.
                default:
                    r.setValue(cellValue.getNewValue());
            }
            return r;
        });
        // Each cell renders its message as a MultiLineText whose wrapping width follows the column
        // width, so long messages wrap again when the column is resized.
        orderLogTableMessageColumn.setCellFactory(cell -> new TableCell<OrderLogEntity, String>() {
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                // Cells are reused, so empty or null rows must clear the graphic; otherwise a
                // reused cell would keep the previous row's text.
                if (item != null && !empty) {
                    MultiLineText text = new MultiLineText(item);
                    text.wrappingWidthProperty().bind(orderLogTableMessageColumn.widthProperty());
                    setGraphic(text);
                } else {
                    setGraphic(null);
                }
            }
        });
    }

    private void setupValidationBindings() {
        ValidationBinder<OrderEntity> validator = presenter.getValidator();
        // Note errors are shown on the note text area through the default handler, while status
        // errors use the combo box's own error handler.
        validator.bind(Handlers.defaultErrorHandler(orderNote.getControl()), OrderEntity::getNote);
        validator.bind(orderStateComboBox.getErrorHandler(), OrderEntity::getStatus);
    }
}
