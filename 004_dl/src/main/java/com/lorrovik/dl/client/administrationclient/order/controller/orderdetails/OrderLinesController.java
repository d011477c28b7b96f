/*
 * Backs the order lines tab: a single-select table of the presenter's OrderLineInfo list, with a
 * details pane that appears only while a row is selected. The presenter drives it through
 * OrderLinesPresenter.View by calling setFields, setTotalPrice and refreshTable, and by reading
 * the selected row and the status combo box through the exposed properties. updateContent hands
 * each order from the parent to the presenter, and save and cancel clicks are forwarded to it.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.orderdetails;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.order.presenter.orderdetails.OrderLinesPresenter;
import com.lorrovik.dl.client.administrationclient.price.MoneyConverter;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfo;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineStatus;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.sun.javafx.collections.ObservableListWrapper;

import java.net.URL;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import jakarta.inject.Inject;

public class OrderLinesController implements Initializable, OrderLinesPresenter.View {

    @FXML private ContentTableDetailsTemplate<OrderLineInfo> root;

    @FXML private Label totalPriceValue;

    @FXML private LabelControlLabel title;
    @FXML private LabelControlLabel author;
    @FXML private LabelControlLabel edition;
    @FXML private LabelControlLabel publisher;
    @FXML private LabelControlLabel placement;
    @FXML private LabelControlLabel type;
    @FXML private LabelControlLabel faustNumber;
    @FXML private LabelControlLabel numbersOrdered;
    @FXML private LabelControlEnumComboBox<OrderLineStatus> orderLineStateComboBox;
    @FXML private LabelControlLabel unitPrice;
    @FXML private LabelControlLabel subtotal;
    @FXML private LabelControlLabel accountNumber;
    @FXML private LabelControlLabel orderLineNumber;
    @FXML private LabelControlLabel numbersReceived;

    @FXML private CancelButton cancelButton;
    @FXML private SaveButton saveButton;

    @Inject
    private OrderLinesPresenter presenter;

    @Inject
    private MoneyConverter moneyConverter;

    /**
     * Only these three statuses are offered in the combo box. A new list is built on each call, in
     * EnumSet order, which is the enum's declaration order.
     */
    private static List<OrderLineStatus> getSelectableStates() {
        return new ArrayList<>(EnumSet.of(OrderLineStatus.SOLD_OUT, OrderLineStatus.NOT_ACQUIRABLE, OrderLineStatus.CANCELLED));
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter is initialized before the view setup and the table binding, because both
        // read from it.
        presenter.initialize(this);
        setupView();
        ApplicationLifeCycleManager.setOnViewVisible(root, presenter::setMapperOnFlyin);
        // The table is bound once to the presenter's list, so each later fetch fills it through
        // that same list.
        root.getTableView().showItems(presenter.getOrderLineInfos());
    }

    private void setupView() {
        root.getTableView().setIsSingleSelect(true);
        // Wraps the selectable states as an ObservableList, the type the combo box expects.
        this.orderLineStateComboBox.setItems(new ObservableListWrapper<>(getSelectableStates()));

        // The details pane is visible only while a row is selected, and clearing the selection
        // hides it again.
        this.root.showDetailsProperty().bind(this.root.getTableView().getSelectionModel().selectedItemProperty().isNotNull());

        // the placement tooltip shows the placement text
        this.placement.controlTooltipTextProperty().bind(placement.textProperty());
    }

    /**
     * Updates the Presenter with an Order, so it can fetch and show it
     * @param order Order to be shown in this view
     */
    void updateContent(OrderEntity order) {
        // Only the presenter fetches here; the table updates through its bound list.
        presenter.fetchOrderLineInfos(order);
    }

    @FXML
    public void onSaveButton() {
        presenter.saveChanges();
    }

    @FXML
    public void onCancelAction() {
        presenter.rollback();
    }

    @Override
    public void setFields(OrderLineInfo orderLineInfo) {
        // Every field is overwritten on each call, so nothing from the previously selected row
        // remains. Every getter chain except placement is dereferenced without a null check, so
        // each of those values must be present.
        title.setText(orderLineInfo.getOrderLineRecordData().getTitle().getValue());
        author.setText(orderLineInfo.getOrderLineRecordData().getAuthor().getValue());
        edition.setText(orderLineInfo.getOrderLineRecordData().getEdition());
        publisher.setText(orderLineInfo.getOrderLineRecordData().getPublisher());
        // A line without a placement shows empty text, and with it an empty tooltip through the
        // binding in setupView.
        placement.setText((orderLineInfo.getPlacement() == null) ? "" : orderLineInfo.getPlacement().formatPlacement());
        type.setText(presenter.buildTypeText(orderLineInfo));
        faustNumber.setText(orderLineInfo.getOrderLineRecordData().getRecordId().toString());
        numbersOrdered.setText(orderLineInfo.getOrderLine().getNumberOfCopies().toString());
        // Sets the line's status even when it is not one of the three selectable items.
        orderLineStateComboBox.setValue(orderLineInfo.getOrderLine().getStatus());
        // Unit price and subtotal use MoneyFormatter with grouping, while setTotalPrice goes
        // through the injected MoneyConverter, so the two can format differently.
        unitPrice.setText(MoneyFormatter.formatWithGrouping(orderLineInfo.getOrderLine().getPriceVatIncl()));
        subtotal.setText(MoneyFormatter.formatWithGrouping(orderLineInfo.getOrderLine().getPriceSumVatIncl()));
        accountNumber.setText(orderLineInfo.getOrderLine().getAccountNumber());
        orderLineNumber.setText(orderLineInfo.getOrderLine().getOrderLineNumber());
        numbersReceived.setText(orderLineInfo.getNumberOfReceivedMaterials().toString());
    }

    @Override
    public void refreshTable() {
        // Redraws the visible cells, which is needed when items change in place and the list
        // itself reports no change.
        root.getTableView().refresh();
    }

    @Override
    public ReadOnlyObjectProperty<OrderLineInfo> selectedItemProperty() {
        // Returns the live selection property, so the presenter can listen for row changes and
        // call setFields.
        return root.getTableView().getSelectionModel().selectedItemProperty();
    }

    @Override
    public void setTotalPrice(Money totalPrice) {
        totalPriceValue.setText(moneyConverter.toString(totalPrice));
    }

    @Override
    public ObjectProperty<OrderLineStatus> getOrderLineStateProprety() {
        // The combo box's live property, through which the presenter reads the status the user
        // picked.
        return orderLineStateComboBox.selectedItemProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public BooleanProperty orderLineStateReadOnlyProperty() {
        return orderLineStateComboBox.readonlyProperty();
    }

}
