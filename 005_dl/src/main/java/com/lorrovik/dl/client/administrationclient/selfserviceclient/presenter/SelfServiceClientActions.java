/*
 * Contract of the self service client's main presenter, bound to SelfServiceClientPresenter.View.
 * It covers starting and stopping, typed and pressed keys, restarting the interaction timer, and
 * receiving the navigation and print-and-clear events, with one method per kind of request.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.PrintAndClearOperationsEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.mvp.Presenter;

import javafx.scene.input.KeyEvent;

public interface SelfServiceClientActions extends Presenter<SelfServiceClientPresenter.View> {

	void start();

	void stop();

	void handleKeyTyped(final KeyEvent keyEvent);

	void handleKeyPressed(final KeyEvent keyEvent);

	void interactionTimerRestart();

	void handleNavigationHome(SelfServiceNavigationEvent event);

	void handleNavigationCheckin(SelfServiceNavigationEvent event);

	void handleNavigationCheckout(SelfServiceNavigationEvent event);

	void handleNavigationStatus(SelfServiceNavigationEvent event);

	void handleNavigationLogin(SelfServiceNavigationEvent event);

	void handleNavigationLoginAndAuthenticate(SelfServiceNavigationEvent event);

	/**
	 * Both print-and-clear handlers take the same event class; its isPrintReceipt flag tells
	 * whether a receipt is wanted.
	 */
	void handlePrintAndClearCheckinOperations(PrintAndClearOperationsEvent event);

	void handlePrintAndClearCheckoutOperations(PrintAndClearOperationsEvent event);

}
