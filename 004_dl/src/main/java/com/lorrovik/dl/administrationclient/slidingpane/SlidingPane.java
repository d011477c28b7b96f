/*
 * Contract for the application-wide fly-in panel. Callers show content either as a
 * SlidingPaneContent or as a plain component with an optional edit flag, close action, focus flag
 * or Mapper. They close it through tryHide or tryHideAll, which return false when the user keeps
 * unsaved edits.
 */
package com.lorrovik.dl.administrationclient.slidingpane;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.javafx.cdi.FbsComponent;

import javafx.beans.value.ObservableBooleanValue;
import javafx.scene.Node;
import javafx.scene.Parent;

import jakarta.inject.Singleton;

@Singleton
public interface SlidingPane {

  void show(SlidingPaneContent slidingPaneContent);

  void show(FbsComponent fbsComponent);

  void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue);

  void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue,
            boolean applyFocus);

  void show(FbsComponent fbsComponent, Runnable closedAction);

  void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue,
            Runnable closedAction);

  void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue,
            Runnable closedAction, boolean applyFocus);

  void show(FbsComponent fbsComponent, Mapper mapper, Runnable closedAction);

  boolean tryHide();

  /**
   * Closes the whole stack at once instead of one level.
   */
  boolean tryHideAll();

  boolean isVisible();

  boolean allowDisregardEdit();

  boolean isOnSlidingPane(Parent eventNode);

  void setMapper(Mapper mapper);

  void setFocusNodeOnClose(Node node);
}
