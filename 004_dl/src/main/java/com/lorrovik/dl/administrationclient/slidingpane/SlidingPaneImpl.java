/*
 * Keeps a stack of SlidingPaneContent entries and drives one SlidingBox to display its top.
 * Showing pushes an entry, re-displays the top, or resets the stack when the bottom entry is shown
 * again. tryHide pops one level and reshows the entry below, while tryHideAll empties the stack;
 * both first ask before discarding edits. The box calls back for isOnSlidingPane, tryHide and the
 * focus restore after sliding out. Plain components share one mutable InternalSlidingPaneContent,
 * which the FbsComponent overloads refill before each show.
 */
package com.lorrovik.dl.administrationclient.slidingpane;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.Optional;
import java.util.UUID;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class SlidingPaneImpl implements SlidingPane {

  public static final String SLIDING_PANE_KEY = "SLIDING_PANE_KEY";

  /**
   * Random per instance; the box gets this id so postConstruct can find it in the scene by
   * selector.
   */
  private final String ID = "ID" + UUID.randomUUID().toString().replace("-", "");
  private final String SEL_ID = "#" + ID;
  private final String editedCaption = Translations.translate("dataNotSaved.header");
  private final String editedMessage = Translations.translate("dataNotSaved");
  private SlidingBox slidingBox;
  /**
   * Node focused after the panel slides out; it is kept after use and, when it is a
   * CustomTableView, also receives the up/down selection intents.
   */
  private Node requestFocusNodeOnClose;

  @Inject
  private Scene scene;

  @Inject
  private MessageService messageService;

  @Inject
  private KeyboardManager keyboardManager;

  /**
   * Navigation stack: the last element is the active content, and the one before it is shown as
   * the back target.
   */
  private ObservableList<SlidingPaneContent<?>> slidingPaneContents =
      FXCollections.observableArrayList();

  @PostConstruct
  private void postConstruct() {
    // Reuse a box with this id if the scene already has one; otherwise create and insert it.
    slidingBox = (SlidingBox) scene.lookup(SEL_ID);
    if (slidingBox == null) {
      this.createBox();
    }
    // Lets the user move the row selection of the table that will regain focus while the panel is
    // open. Only the two intents below are registered, so anything other than DOWN means UP.
    keyboardManager.listen(slidingBox, (keyEvent, intent) -> {
      if (requestFocusNodeOnClose == null) {
        return;
      }
      if (!(requestFocusNodeOnClose instanceof CustomTableView)) {
        return;
      }
      CustomTableView customTableView = (CustomTableView) requestFocusNodeOnClose;
      if (intent == KeyboardIntent.MOVE_SELECTION_DOWN_FROM_SLIDINGPANE) {
        customTableView.selectNext();
      } else {
        customTableView.selectPrevious();
      }
      }, KeyboardIntent.MOVE_SELECTION_DOWN_FROM_SLIDINGPANE, KeyboardIntent.MOVE_SELECTION_UP_FROM_SLIDINGPANE);
  }

  private void createBox() {
    slidingBox = new SlidingBox(this);
    slidingBox.setId(ID);
    // Left alignment makes translateX count from the scene's left edge, which the box's end point
    // and hide target assume.
    StackPane.setAlignment(slidingBox, Pos.CENTER_LEFT);
    Parent top = scene.getRoot();
    // A StackPane root just gains the box as its top child; any other root is wrapped with the box
    // in a new StackPane that becomes the root.
    if (top instanceof StackPane) {
      ((StackPane) top).getChildren().add(slidingBox);
    } else {
      scene.setRoot(new StackPane(top, slidingBox));
    }
    ApplicationLifeCycleManager.register(slidingBox);
  }

  @Override
  public void show(SlidingPaneContent slidingPaneContent) {
    // Forward navigation means showing the root of the bottom entry again while at least two
    // entries are stacked. Example: stack [A, B, C] and new content with A's root runs the closed
    // actions of B and C, not A, and leaves [new].
    boolean isForwardNavigation = slidingPaneContents.size() > 1
        && slidingPaneContents.get(0).getRoot() == slidingPaneContent.getRoot();
    // Check if fly in is already added
    if (isForwardNavigation) {
      slidingPaneContents.stream()
          .filter(v -> v != slidingPaneContents.get(0))
          .map(SlidingPaneContent::getOnClosedAction)
          .filter(Optional::isPresent)
          .map(Optional::get)
          .forEach(Runnable::run);
      slidingPaneContents.setAll(slidingPaneContent);
    } else {
      // Otherwise the entry is pushed unless the top already has the same root, in which case it
      // is only re-displayed; roots are compared by identity.
      boolean isContentAlreadyInList = !slidingPaneContents.isEmpty() &&
          getActiveSlidingPaneContent().getRoot() == slidingPaneContent.getRoot();
      if (!isContentAlreadyInList) {
        slidingPaneContents.add(slidingPaneContent);
      }
    }
    // The entry below the top, or null, becomes the back target.
    slidingBox.show(slidingPaneContent, getPreviousSlidingPaneContent());
  }

  @Override
  public void show(FbsComponent fbsComponent) {
    show(fbsComponent, null, true);
  }

  @Override
  public void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue) {
    show(fbsComponent, observableBooleanValue, true);
  }

  @Override
  public void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue,
                   boolean applyFocus) {
    show(fbsComponent, observableBooleanValue, null, applyFocus);
  }

  @Override
  public void show(FbsComponent fbsComponent, Runnable closedAction) {
    show(fbsComponent, null, closedAction, true);
  }

  @Override
  public void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue,
                   Runnable closedAction) {
    show(fbsComponent, observableBooleanValue, closedAction, true);
  }

  @Override
  public void show(FbsComponent fbsComponent, Mapper mapper, Runnable closedAction) {
    // Requires a non-null mapper. Its changed property becomes the edit flag, and the mapper is
    // attached to the shared content only after show has returned.
    show(fbsComponent, mapper.hasChangedProperty(), closedAction, true);
    internalSlidingPaneContent.setMapper(mapper);
  }

  @Override
  public void show(FbsComponent fbsComponent, ObservableBooleanValue observableBooleanValue,
                   Runnable closedAction, boolean applyFocus) {
    // All four fields are overwritten on the one shared instance, so a null argument clears what
    // an earlier call set; a null edit value means no prompt on close.
    internalSlidingPaneContent.setRoot(fbsComponent.getRoot());
    internalSlidingPaneContent.setEditedBooleanValue(observableBooleanValue);
    internalSlidingPaneContent.setOnClosedAction(closedAction);
    internalSlidingPaneContent.setApplyFocus(applyFocus);
    show(internalSlidingPaneContent);
  }

  @Override
  public boolean tryHide() {
    return tryHide(false);
  }

  @Override
  public boolean tryHideAll() {
    return tryHide(true);
  }

  boolean tryHide(boolean ignoreNavigationStack) {
    // Nothing open counts as success.
    if (!isVisible()) return true;
    if (allowDisregardEdit()) {
      // Reached only after the user agreed or nothing was edited; listeners are detached before
      // the entry leaves the stack.
      getActiveSlidingPaneContent().getMapper().ifPresent(Mapper::detachAllChangeListeners);
      hideSlidingBox(ignoreNavigationStack);
      // The shared content drops its mapper once it leaves the stack, so a component shown later
      // without a mapper does not inherit it.
      if (!slidingPaneContents.contains(internalSlidingPaneContent)) {
        internalSlidingPaneContent.setMapper(null);
      }
      return true;
    }
    // The user chose to keep the edits, so the panel stays as it is.
    return false;
  }

  private void hideSlidingBox(boolean ignoreNavigationStack) {
    if (ignoreNavigationStack) {
      // Iterates a copy because entries are removed inside the loop. The active entry is the last
      // one left when reached and is skipped; its closed action runs from SlidingBox.hideFinished
      // after the slide-out.
      new ArrayList<>(slidingPaneContents).forEach(slidingPaneContent -> {
        if (slidingPaneContent != getActiveSlidingPaneContent()) {
          slidingPaneContent.getOnClosedAction().ifPresent(Runnable::run);
        }
        slidingPaneContents.remove(slidingPaneContent);
      });
      slidingBox.hide();
    } else {
      // Pop one level, reading the new top before removing the old. Example: [A, B] removes B,
      // reshows A without animation and with null as back target, then runs B's closed action and
      // A's reshown action. With one entry the box slides out, and its hideFinished runs that
      // entry's closed action.
      SlidingPaneContent<?> newActiveSlidingPaneContent = getPreviousSlidingPaneContent();
      SlidingPaneContent<?> oldActiveSlidingPaneContent = getActiveSlidingPaneContent();
      slidingPaneContents.remove(oldActiveSlidingPaneContent);
      if (newActiveSlidingPaneContent != null) {
        slidingBox.show(newActiveSlidingPaneContent, getPreviousSlidingPaneContent());
        oldActiveSlidingPaneContent.getOnClosedAction().ifPresent(Runnable::run);
        newActiveSlidingPaneContent.getOnContentReshown().ifPresent(Runnable::run);
      } else {
        slidingBox.hide();
      }
    }
  }

  private SlidingPaneContent<?> getActiveSlidingPaneContent() {
    // Requires a non-empty stack; callers guard with isVisible or isEmpty.
    return slidingPaneContents.get(slidingPaneContents.size() - 1);
  }

  private SlidingPaneContent<?> getPreviousSlidingPaneContent() {
    return slidingPaneContents.size() > 1
        ? slidingPaneContents.get(slidingPaneContents.size() - 2)
        : null;
  }

  @Override
  public boolean isVisible() {
    // Follows the box's hidden flag, which turns true when the slide-out starts, not when it ends.
    return !slidingBox.isHidden();
  }

  @Override
  public boolean allowDisregardEdit() {
    // Asks only when the panel is open and the active entry's edit flag exists and is true. A yes
    // rolls back the mapper, if any, and the answer decides whether closing may go ahead.
    if (isVisible() && getActiveSlidingPaneContent().getEditedBooleanValue() != null &&
        getActiveSlidingPaneContent().getEditedBooleanValue().get()) {
      boolean cancelEdit = askIfCancelEdit();
      if (cancelEdit) {
        getActiveSlidingPaneContent().getMapper().ifPresent(Mapper::rollback);
      }
      return cancelEdit;
    }
    return true;
  }

  private boolean askIfCancelEdit() {
    return messageService.ask(editedCaption, editedMessage);
  }

  @Override
  public boolean isOnSlidingPane(Parent eventNode) {
    // Walks up the parent chain. A node counts as on the panel when it or an ancestor is a
    // SlidingBox or carries SLIDING_PANE_KEY as user data, so nodes placed elsewhere can opt in. A
    // null node gives false.
    while (eventNode != null) {
      if (eventNode instanceof SlidingBox) {
        return true;
      }
      if (eventNode.getUserData() != null && eventNode.getUserData().equals(SLIDING_PANE_KEY)) {
        return true;
      }
      eventNode = eventNode.getParent();
    }
    return false;
  }

  @Override
  public void setMapper(Mapper mapper) {
    // Targets only the shared content and needs a non-null mapper, whose changed property becomes
    // the edit flag.
    internalSlidingPaneContent.setMapper(mapper);
    internalSlidingPaneContent.setEditedBooleanValue(mapper.hasChangedProperty());
  }

  @Override
  public void setFocusNodeOnClose(Node requestFocusNodeOnClose) {
    this.requestFocusNodeOnClose = requestFocusNodeOnClose;
  }

  /**
   * Called by SlidingBox at the end of the slide-out.
   */
  void runRequestFocusNodeOnClose() {
    if (requestFocusNodeOnClose != null) {
      requestFocusNodeOnClose.requestFocus();
    }
  }

  /**
   * Mutable entry behind every FbsComponent overload; its null title leaves the back button
   * without text.
   */
  private static class InternalSlidingPaneContent implements SlidingPaneContent<Parent> {

    private Parent root;
    private boolean applyFocus = true;
    private ObservableBooleanValue editedBooleanValue = new SimpleBooleanProperty();
    private Mapper mapper;
    private Runnable onClosedAction;

    @Override
    public Parent getRoot() {
      return root;
    }

    public void setRoot(Parent root) {
      this.root = root;
    }

    @Override
    public String getFlyInTitle() {
      return null;
    }

    @Override
    public boolean applyFocus() {
      return applyFocus;
    }

    public void setApplyFocus(boolean applyFocus) {
      this.applyFocus = applyFocus;
    }

    @Override
    public ObservableBooleanValue getEditedBooleanValue() {
      return editedBooleanValue;
    }

    public void setEditedBooleanValue(ObservableBooleanValue editedBooleanValue) {
      this.editedBooleanValue = editedBooleanValue;
    }

    @Override
    public Optional<Mapper> getMapper() {
      return Optional.ofNullable(mapper);
    }

    public void setMapper(Mapper mapper) {
      this.mapper = mapper;
    }

    @Override
    public Optional<Runnable> getOnClosedAction() {
      return Optional.ofNullable(onClosedAction);
    }

    public void setOnClosedAction(Runnable onClosedAction) {
      this.onClosedAction = onClosedAction;
    }
  }

  /**
   * One instance reused for every plain component, so each FbsComponent show refills the same
   * object.
   */
  private InternalSlidingPaneContent internalSlidingPaneContent =
      new InternalSlidingPaneContent();
}
