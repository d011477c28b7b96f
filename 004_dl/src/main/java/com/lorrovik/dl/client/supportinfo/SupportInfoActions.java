/*
 * Presenter contract for the support-info dialog: start data collection and handle Save.
 */
package com.lorrovik.dl.client.supportinfo;

import com.lorrovik.dl.client.mvp.Presenter;

import javafx.event.Event;

public interface SupportInfoActions extends Presenter<SupportInfoPresenter.View> {
  void saveActionEvent(Event ev);

  void collectSupportInfo();
}
