/*
 * Edits one order's status and note, resends it and lists its log entries, with each server call
 * run through a busy task whose success and failure callbacks update the view. Every order the
 * server returns passes through initMapper, which rebuilds the Mapper, rebinds the edited flag and
 * sets the read-only state and resend button visibility from the order's status and type. Saves,
 * sends and refetches publish the order on OrderUpdatedTopic, and an update on
 * OrderLineUpdatedTopic triggers a refetch of the order held by the mapper. initialize must run
 * first, as it stores the view and wires the bindings and callbacks.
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
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.order.api.OrderException;
import com.lorrovik.dl.order.api.OrderLogResource;
import com.lorrovik.dl.order.api.OrderResource;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.order.domain.OrderLogEntity;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.lorrovik.dl.order.domain.OrderType;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class OrderPresenter implements Presenter<OrderPresenter.View> {
	/**
	 * Shared caption for a send that failed and for one that returned with status NOT_SENT.
	 */
	private static final String ORDER_NOT_SENT_ERROR_CAPTION = "order.orderdetails.OrderView.resend.error.caption";

	@Inject
	private BusyTask<List<OrderLogEntity>, Void> findLogEntriesTask;

	@Inject
	private IBusyTask<OrderEntity> sendOrderTask;

	@Inject
	private IBusyTask<OrderEntity> updateOrderTask;

	@Inject
	private BusyTask<OrderEntity, Long> fetchOrderTask;

	@Inject
	private OrderLogResource orderLogResource;

	@Inject
	private MessageService messageService;

	@Inject
	private OrderResource orderResource;

	@Inject
	private User user;

	@Inject
	private SlidingPane slidingPane;

	@Inject
	private OrderUpdatedTopic orderUpdatedTopic;

	@Inject
	private OrderLineUpdatedTopic orderLineUpdatedTopic;

	/**
	 * Placeholder until initMapper is given a real order; the log fetch, update, send and refetch
	 * all read their order from whatever entity this holds.
	 */
	private Mapper<OrderEntity> mapper = new Mapper<>(new OrderEntity());

	private ValidationBinder<OrderEntity> validator = new BeanValidator<>(OrderEntity.class);

	/**
	 * Follows the current mapper's change flag once initMapper has run.
	 */
	private BooleanProperty edited = new SimpleBooleanProperty(false);

	private ObservableList<OrderLogEntity> orderLogs = FXCollections.observableArrayList();

	private View view;

	@Override
	public void initialize(final View view) {
		this.view = view;
		orderLineUpdatedTopic.register(orderLine -> onOrderLineUpdated(orderLine));
		setupBindings();
		initializeTasks();
	}

	public void saveChanges() {
		updateOrderTask.run();
	}

	public void rollback() {
		mapper.rollback();
	}

	public void resendOrder() {
		sendOrderTask.run();
	}

	public void initMapper(final OrderEntity order) {
		if (mapper != null) {
			mapper.detachAllChangeListeners();
		}

		mapper = new Mapper<>(order);
		// Status and note are the only order fields this mapper tracks.
		mapper.change(view.getOrderStateProperty(), order::setStatus, order::getStatus);
		mapper.change(view.getOrderNoteProperty(), order::setNote, order::getNote);

		mapper.setValidator(validator);
		setMapperOnFlyin();

		edited.unbind();
		edited.bind(mapper.hasChangedProperty());

		// CANCELLED and PAID lock the status control; for example, a PAID order cannot have its
		// state changed here.
		view.orderStateReadOnlyProperty().setValue(order.getStatus() == OrderStatus.CANCELLED || order.getStatus() == OrderStatus.PAID);

		// Visible only for a NOT_SENT or SENT order whose type is neither of the two excluded
		// ones: a SENT order of type MANUAL hides the button.
		view.resendOrderButtonVisibleProperty().setValue((order.getStatus() == OrderStatus.NOT_SENT || order.getStatus() == OrderStatus.SENT)
				&& order.getType() != OrderType.BIBLIOTEKSENTRALEN && order.getType() != OrderType.MANUAL);
	}

	public void fetchOrderLogEntries() {
		findLogEntriesTask.run();
	}

	public void setMapperOnFlyin() {
		slidingPane.setMapper(mapper);
	}

	public ValidationBinder<OrderEntity> getValidator() {
		return validator;
	}

	public ObservableList<OrderLogEntity> getOrderLogs() {
		return orderLogs;
	}

	private void setupBindings() {
		// Save needs a valid entity and a pending change; cancel needs only a pending change.
		view.saveButtonDisableProperty().bind(validator.isValidProperty().and(edited).not());
		view.cancelButtonDisableProperty().bind(edited.not());
	}

	private void initializeTasks() {
		findLogEntriesTask.onExecute(this::onFindLogEntriesTaskExecute);
		findLogEntriesTask.onSucceeded(this::onFindLogEntriesTaskSucceeded);

		sendOrderTask.onExecute(this::onExecuteSendOrderTask);
		sendOrderTask.onSucceeded(this::onSucceededSendOrderTask);
		sendOrderTask.onFailed(this::onFailedSendOrderTask);

		updateOrderTask.onExecute(this::onExecuteUpdateOrderTask);
		updateOrderTask.onSucceeded(this::onSucceededUpdateOrderTask);
		updateOrderTask.onFailed(this::onFailedUpdateOrderTask);

		// The lambda receives the id passed to runWith from onOrderLineUpdated.
		fetchOrderTask.onExecuteWith(orderId -> orderResource.getOrder(user.getAgencyId(), orderId));
		fetchOrderTask.onSucceeded(this::onSucceededFetchOrderTask);
	}

	private List<OrderLogEntity> onFindLogEntriesTaskExecute() {
		// Uses the id of the mapper's entity, so initMapper must already have been given the
		// displayed order.
		return orderLogResource.getOrderLogEntries(user.getAgencyId(), mapper.getEntity().getId());
	}

	private void onFindLogEntriesTaskSucceeded(final Collection<OrderLogEntity> orderLogs) {
		this.orderLogs.setAll(orderLogs);
	}

	private OrderEntity onExecuteUpdateOrderTask() {
		// Sends the mapper's entity, which holds the status and note as edited in the view.
		return orderResource.updateOrder(user.getAgencyId(), mapper.getEntity());
	}

	void onSucceededUpdateOrderTask(final OrderEntity order) {
		// The returned order replaces the edited one, then the log list is reloaded and the lines
		// presenter is told to refetch its lines.
		initMapper(order);
		fetchOrderLogEntries();
		orderUpdatedTopic.publishUpdate(order);
	}

	private void onFailedUpdateOrderTask(Throwable t) {
		// Failures that are not LibraryException are shown as an unexpected server error.
		if (t instanceof LibraryException) {
			switch (((LibraryException) t).getErrorType()) {
				case ECONOMY_ACCOUNT_CLOSED:
				case ECONOMY_CAN_ONLY_CREATE_TRANSACTION_ON_LEAF_ACCOUNT:
				case ECONOMY_INVALID_PERIOD:
					messageService.showErrorMessage(translate("order.orderstatusview.account.error.title"), translate("order.orderstatusview.account.error"));
					break;
				case ORDER_LINE_HAS_INVOICE_LINE_ATTACHED_ERROR:
					// Unlike the lines presenter, this message always names the CANCELLED line
					// status, through its fixed translation key.
					messageService.showErrorMessage(translate("order.orderdetails.OrderLinesView.hasinvoice.error.caption"),
							translate("order.orderdetails.OrderLinesView.hasinvoice.error.message", translate("com.lorrovik.dl.order.domain.OrderLineStatus.CANCELLED")));
					break;
				default:
					updateOrderTask.showUnexpectedServerError(t);
					break;
			}

		} else {
			updateOrderTask.showUnexpectedServerError(t);
		}
	}

	private OrderEntity onExecuteSendOrderTask() {
		return orderResource.sendOrder(user.getAgencyId(), mapper.getEntity());
	}

	void onSucceededSendOrderTask(final OrderEntity order) {
		initMapper(order);
		// A call that succeeds can still return an order left at NOT_SENT; the user then sees the
		// same message as for a failed send, while the mapper already holds the returned order.
		if (order.getStatus() == OrderStatus.NOT_SENT) {
			messageService.showErrorMessage(translate(ORDER_NOT_SENT_ERROR_CAPTION), translate("order.orderdetails.OrderView.resend.error.message"));
		}
		orderUpdatedTopic.publishUpdate(order);
	}

	private void onFailedSendOrderTask(final Throwable t) {
		// Only an OrderException carries the error type checked below; anything else is reported
		// as an unexpected server error.
		if (!(t instanceof OrderException)) {
			sendOrderTask.showUnexpectedServerError(t);
			return;
		}
		OrderException orderException = (OrderException) t;
		if (orderException.getErrorType() == ErrorType.ORDER_HAS_INVALID_FILENAME) {
			messageService.showErrorMessage(translate(ORDER_NOT_SENT_ERROR_CAPTION), translate("order.orderdetails.OrderView.resend.filenameError.message"));
		} else {
			messageService.showErrorMessage(translate(ORDER_NOT_SENT_ERROR_CAPTION), translate("order.orderdetails.OrderView.resend.error.message"));
		}
	}

	private void onOrderLineUpdated(final OrderLineEntity orderLineEntity) {
		// A line comes back without its order, so the order in the mapper is fetched anew.
		fetchOrderTask.runWith(mapper.getEntity().getId());
	}

	void onSucceededFetchOrderTask(final OrderEntity order) {
		initMapper(order);
		// Publishing makes the lines presenter reload its lines; nothing here publishes a line
		// update, so the chain started by a line save ends.
		orderUpdatedTopic.publishUpdate(order);
	}

	public interface View {
		ObjectProperty<OrderStatus> getOrderStateProperty();

		StringProperty getOrderNoteProperty();

		BooleanProperty saveButtonDisableProperty();

		BooleanProperty cancelButtonDisableProperty();

		BooleanProperty resendOrderButtonVisibleProperty();

		BooleanProperty orderStateReadOnlyProperty();
	}
}
