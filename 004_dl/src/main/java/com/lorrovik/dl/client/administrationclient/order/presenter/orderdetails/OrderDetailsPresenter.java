/*
 * Loads one order by id for the user's agency in a background task and shows it in a fly-in.
 * fetchOrder starts the task, whose execute callback asks the order resource and whose success
 * callback opens the sliding pane if needed and hands the order to the view. initialize must run
 * first, since it stores the view and registers both callbacks.
 */
package com.lorrovik.dl.client.administrationclient.order.presenter.orderdetails;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.order.api.OrderResource;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.user.User;

import javafx.beans.property.SimpleBooleanProperty;

import jakarta.inject.Inject;

public class OrderDetailsPresenter implements Presenter<OrderDetailsPresenter.View> {

	@Inject
	private OrderResource orderResource;

	@Inject
	private BusyTask<OrderEntity, Long> fetchOrderTask;

	@Inject
	private User user;

	@Inject
	private SlidingPane slidingPane;

	private View view;

	@Override
	public void initialize(final View view) {
		this.view = view;

		initializeTasks();
	}

	public void fetchOrder(final Long orderId) {
		fetchOrderTask.runWith(orderId);
	}

	private void initializeTasks() {
		// The lambda receives the id passed to runWith, and the order it returns is what
		// onSucceededFetchOrderTask receives.
		fetchOrderTask.onExecuteWith(orderId -> onExecuteWithFetchOrderTask(orderId));
		fetchOrderTask.onSucceeded(this::onSucceededFetchOrderTask);
	}

	private OrderEntity onExecuteWithFetchOrderTask(final Long orderId) {
		return orderResource.getOrder(user.getAgencyId(), orderId);
	}

	void onSucceededFetchOrderTask(final OrderEntity order) {
		// The pane is opened only when hidden, so fetching another order while it is open just
		// refreshes the view's content.
		if (!slidingPane.isVisible()) {
			slidingPane.show(view, new SimpleBooleanProperty(false), false);
		}

		view.onOrderFetched(order);
	}

	public interface View extends FbsComponent<MasterFlyInTemplate> {
		void onOrderFetched(final OrderEntity order);
	}
}
