/*
 * Contract for a search control: it exposes a query string and an action handler, offered as a
 * property, a getter and a setter.
 */
package com.lorrovik.dl.ui.controls.searchbox;

import javafx.beans.property.ObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public interface SearchInput {

  ObjectProperty<EventHandler<ActionEvent>> onSearchActionProperty();

  EventHandler<ActionEvent> getOnSearchAction();

  void setOnSearchAction(EventHandler<ActionEvent> handler);

  String getSearchQuery();
}
