/*
 * Keeps the line list of one order and an editor for the selected line's status. Fetching loads
 * the lines for the user's agency into an observable list and pushes their total to the view.
 * Selecting a line builds a new Mapper around its entity, and the Mapper's change flag drives the
 * save and cancel buttons and the read-only state. A successful save publishes the line on
 * OrderLineUpdatedTopic; OrderPresenter reacts by refetching the order and publishing it on
 * OrderUpdatedTopic, which brings this presenter back to refetch the lines. initialize must run
 * before any other call, since it stores the view and wires the bindings and task callbacks.
 */
package com.lorrovik.dl.client.administrationclient.order.presenter.orderdetails;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.order.topic.OrderLineUpdatedTopic;
import com.lorrovik.dl.client.administrationclient.order.topic.OrderUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialacquisition.order.api.OrderBLResource;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfo;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.order.domain.OrderLineStatus;
import com.lorrovik.dl.ui.controls.cellfactory.MaterialTypeTableCellFactory;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.EnumSet;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class OrderLinesPresenter implements Presenter<OrderLinesPresenter.View> {
	@Inject
	private User user;

	@Inject
	private OrderBLResource orderBLResource;

	@Inject
	private BusyTask<Collection<OrderLineInfo>, Long> fetchOrderLineInfosTask;

	@Inject
	private IBusyTask<OrderLineInfo> updateOrderLineTask;

	@Inject
	private SlidingPane slidingPane;

	@Inject
	private MessageService messageService;

	@Inject
	private OrderLineUpdatedTopic orderLineUpdatedTopic;

	@Inject
	private OrderUpdatedTopic orderUpdatedTopic;

	private View view;

	/**
	 * Refilled with setAll rather than replaced, so anything holding this list instance keeps
	 * seeing updates.
	 */
	private ObservableList<OrderLineInfo> orderLineInfos = FXCollections.observableArrayList();

	/**
	 * Placeholder until a line is selected; initMapper replaces it on every selection and after
	 * every successful save.
	 */
	private Mapper<OrderLineEntity> mapper = new Mapper<>(new OrderLineEntity());

	private ValidationBinder<OrderLineEntity> validator = new BeanValidator<>(OrderLineEntity.class);

	/**
	 * Unbound and false until the first initMapper, which keeps cancel disabled until then.
	 */
	private BooleanProperty edited = new SimpleBooleanProperty(false);

	/**
	 * Statuses in which the state control stays editable; any other status makes it read-only
	 * unless an edit is pending.
	 */
	private EnumSet<OrderLineStatus> changeableStates = EnumSet.of(OrderLineStatus.ORDERED, OrderLineStatus.PARTIALLY_RECEIVED);

	@Override
	public void initialize(final View view) {
		this.view = view;
		orderUpdatedTopic.register(order -> onOrderUpdated(order));
		setupBindings();
		initializeTasks();
	}

	public void fetchOrderLineInfos(final OrderEntity order) {
		fetchOrderLineInfosTask.runWith(order.getId());
	}

	public void rollback() {
		mapper.rollback();
	}

	public void saveChanges() {
		if (mapper.getEntity().getStatus().hasDeletedMaterials() && askIfChangeState(view.selectedItemProperty().get())) {
            updateOrderLineTask.run();
        }
	}

	public String buildTypeText(final OrderLineInfo orderLineInfo) {
		return MaterialTypeTableCellFactory.getMaterialTypeDisplayValues(orderLineInfo.getOrderLineRecordData().getMaterialTypes());
	}

	public void initMapper(final OrderLineEntity orderLine) {
		if (mapper != null) {
			// The old mapper drops its change listeners before a new one is built on the same view
			// status property.
			mapper.detachAllChangeListeners();
		}

		mapper = new Mapper<>(orderLine);
		// The status is the only field this mapper tracks, written and read through the line's
		// setter and getter.
		mapper.change(view.getOrderLineStateProprety(), orderLine::setStatus, orderLine::getStatus);

		mapper.setValidator(validator);
		// The pane is handed the new instance each time, because the previous mapper is discarded.
		setMapperOnFlyin();

		edited.unbind();
		// From here the edited flag follows only the new mapper's change flag.
		edited.bind(mapper.hasChangedProperty());
	}

	public void setMapperOnFlyin() {
		slidingPane.setMapper(mapper);
	}

	public BooleanProperty editedProperty() {
		return edited;
	}

	public ObservableList<OrderLineInfo> getOrderLineInfos() {
		return orderLineInfos;
	}

	private void setupBindings() {
		// Save is enabled only when the entity is valid and something changed: valid and unedited
		// gives not(true and false), which is true, so save stays disabled.
		view.saveButtonDisableProperty().bind(validator.isValidProperty().and(edited).not());
		view.cancelButtonDisableProperty().bind(edited.not());

		// The state property is passed as a dependency, so the binding recomputes whenever the
		// chosen status changes.
		final BooleanBinding isNotChangeableState = Bindings.createBooleanBinding(() -> !changeableStates.contains(view.getOrderLineStateProprety().get()), view.getOrderLineStateProprety());
		// With ORDERED the control is editable; with a status outside the set it is read-only, but
		// only while nothing is edited, so a status the user has just picked does not lock the
		// control.
		view.orderLineStateReadOnlyProperty().bind(isNotChangeableState.and(edited.not()));

		// A null selection is ignored, which leaves the previous mapper and fields in place.
		view.selectedItemProperty().addListener((ObservableValue<? extends OrderLineInfo> observable, OrderLineInfo oldValue, OrderLineInfo newValue) -> {
            if (newValue != null) {
                if (edited.get()) {
                    // Pending edits of the previously selected line are undone before its mapper
                    // is replaced, so they do not stay on that line's entity.
                    rollback();
                }
                initMapper(newValue.getOrderLine());
                view.setFields(newValue);
            }
        });
	}

	private void initializeTasks() {
		fetchOrderLineInfosTask.onExecuteWith(orderId -> onExecuteWithFetchOrderLineInfosTask(orderId));
		fetchOrderLineInfosTask.onSucceeded(this::onSucceededFetchOrderLineInfosTask);

		updateOrderLineTask.onExecute(this::onExecuteUpdateOrderLineTask);
		updateOrderLineTask.onSucceeded(this::onSucceededUpdateOrderLineTask);
		updateOrderLineTask.onFailed(this::onFailedUpdateOrderLineTask);
	}

	private Collection<OrderLineInfo> onExecuteWithFetchOrderLineInfosTask(final Long orderId) {
		return orderBLResource.getOrderLineInfos(user.getAgencyId(), orderId);
	}

	void onSucceededFetchOrderLineInfosTask(final Collection<OrderLineInfo> orderLineInfos) {
		this.orderLineInfos.setAll(orderLineInfos);
		// The total is recomputed from the freshly loaded list, not from the previous one.
		view.setTotalPrice(calculateTotalPrice());
	}

	private OrderLineInfo onExecuteUpdateOrderLineTask() {
		// Sends the selected line info, whose entity carries the status set through the mapper.
		return orderBLResource.updateOrderLine(user.getAgencyId(), view.selectedItemProperty().get());
	}

	void onSucceededUpdateOrderLineTask(final OrderLineInfo orderLineInfo) {
		// The selected item is refreshed in place rather than replaced, so the list keeps the same
		// object and refreshTable only has to redraw it.
		final OrderLineInfo oldOrderLineInfo = view.selectedItemProperty().get();
		oldOrderLineInfo.refresh(orderLineInfo);
		// A new mapper around the returned entity makes later edits start from the line as the
		// server returned it.
		initMapper(orderLineInfo.getOrderLine());
		view.refreshTable();
		view.setTotalPrice(calculateTotalPrice());
		view.setFields(orderLineInfo);
		// Publishing here makes OrderPresenter refetch the order, which in turn leads to this list
		// being reloaded.
		orderLineUpdatedTopic.publishUpdate(orderLineInfo.getOrderLine());
	}

	private void onFailedUpdateOrderLineTask(final Throwable throwable) {
		// Failures that are not LibraryException are shown as unexpected server errors.
		if (throwable instanceof LibraryException) {
			switch (((LibraryException) throwable).getErrorType()) {
				// The three economy account errors share one message.
				case ECONOMY_ACCOUNT_CLOSED:
				case ECONOMY_CAN_ONLY_CREATE_TRANSACTION_ON_LEAF_ACCOUNT:
				case ECONOMY_INVALID_PERIOD:
					messageService.showErrorMessage(translate("order.orderstatusview.account.error.title"), translate("order.orderstatusview.account.error"));
					break;
				case ORDER_LINE_HAS_INVOICE_LINE_ATTACHED_ERROR:
					// The message names the line's current status through its translation key.
					messageService.showErrorMessage(translate("order.orderdetails.OrderLinesView.hasinvoice.error.caption"), translate(
							"order.orderdetails.OrderLinesView.hasinvoice.error.message", translate(getCurrentStatusTranslationKey())));
					break;
				default:
					updateOrderLineTask.showUnexpectedServerError(throwable);
					break;
			}

		} else {
			updateOrderLineTask.showUnexpectedServerError(throwable);
		}
	}

	/**
	 * Picks one of three confirmation texts, checking reservations before bookings, so a line with
	 * both gets the reservation text; each names the current status, and the user's answer is the
	 * result.
	 */
	private boolean askIfChangeState(final OrderLineInfo orderLineInfo) {
		if (orderLineInfo.isReservationOnOrderItems()) {
			return messageService.ask(translate("order.orderdetails.OrderLinesView.delete.caption"),
					translate("order.orderdetails.OrderLinesView.delete.withReservations.message", translate(getCurrentStatusTranslationKey())));
		} else if (orderLineInfo.isBookingOnOrderItems()) {
			return messageService.ask(translate("order.orderdetails.OrderLinesView.delete.caption"),
					translate("order.orderdetails.OrderLinesView.delete.withBookings.message", translate(getCurrentStatusTranslationKey())));
		} else {
			return messageService.ask(translate("order.orderdetails.OrderLinesView.delete.caption"),
					translate("order.orderdetails.OrderLinesView.delete.message", translate(getCurrentStatusTranslationKey())));
		}
	}

	// Translation key of the current status: the status class name followed by the constant name
	private String getCurrentStatusTranslationKey() {
		// For example, a line status ORDERED yields
		// "com.lorrovik.dl.order.domain.OrderLineStatus.ORDERED" when the constant has no class
		// body of its own.
		return mapper.getEntity().getStatus().getClass().getName() + "." + mapper.getEntity().getStatus().name();
	}

	private Money calculateTotalPrice() {
		// Sums the VAT-inclusive price of each line: lines of 100 and 50 give 150, and an empty
		// list gives Money.ZERO.
		return orderLineInfos.stream().map(orderLineInfo -> orderLineInfo.getOrderLine().getPriceSumVatIncl()).reduce(Money.plus).orElse(Money.ZERO);
	}

	private void onOrderUpdated(final OrderEntity orderEntity) {
		// Reloading the lines keeps them in step with an order saved, sent or refetched by
		// OrderPresenter.
		fetchOrderLineInfos(orderEntity);
	}

	public interface View {
		ReadOnlyObjectProperty<OrderLineInfo> selectedItemProperty();

		ObjectProperty<OrderLineStatus> getOrderLineStateProprety();

		BooleanProperty saveButtonDisableProperty();

		BooleanProperty cancelButtonDisableProperty();

		BooleanProperty orderLineStateReadOnlyProperty();

		void setTotalPrice(final Money totalPrice);

		void refreshTable();

		void setFields(final OrderLineInfo orderLineInfo);
	}
}
