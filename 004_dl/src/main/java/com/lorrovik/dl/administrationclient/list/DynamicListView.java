/*
 * Keeps an ordered, observable list of DynamicItems laid out in a GridPane, with an optional
 * translated headline and a separator added to the same container. Until init is called, items are
 * only stored. After init, addItem renders each new item at once. destroy removes the headline and
 * separator, clears onInit, destroys every item and resets the view to uninitialized, so init can
 * run again. Removal is refused while the list holds minItems or fewer items.
 */
package com.lorrovik.dl.administrationclient.list;

import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class DynamicListView<T extends DynamicItem> {

  protected ObservableList<T> items = FXCollections.observableArrayList();
  protected HBox hBox;
  private Separator separator;
  private Label label;
  private String headlineKey;
  private Consumer<Void> onInit;
  private Runnable afterInit;
  protected GridPane container;
  protected boolean initialized;

  /**
   * A floor for the removeItem methods only; clear and destroy ignore it. The default of 1 keeps
   * at least one entry.
   */
  protected int minItems = 1;

  public DynamicListView(GridPane container) {
    this.container = container;
  }

  public DynamicListView(GridPane container, int minItems) {
    this.container = container;
    this.minItems = minItems;
  }

  public GridPane getContainer() {
    return container;
  }

  public ObservableList<Node> getChildren() {
    return container.getChildren();
  }

  public void addChild(Node node) {
    container.getChildren().add(node);
  }

  public void removeChild(Node node) {
    container.getChildren().remove(node);
  }

  public void addItem(T item) {
    items.add(item);
    if (initialized) {
      item.render();
    }
  }

  public void addItems(List<T> dynamicItems) {
    if (dynamicItems != null) {
      dynamicItems.forEach(this::addItem);
    }
  }

  public boolean removeItem(T item) {

    // With minItems 1 and a single item, this returns false and the item stays. Otherwise the item
    // is destroyed before it leaves the list.
    if (items.size() <= minItems) {
      return false;
    }

    item.destroy();
    return items.remove(item);
  }

  /**
   * Returns null when the minItems floor refuses removal. An index outside the list throws from
   * items.get, unlike get, which returns null.
   */
  public DynamicItem removeItem(int index) {
    if (items.size() <= minItems) {
      return null;
    }
    T item = items.get(index);
    item.destroy();
    items.remove(item);
    return item;
  }

  /**
   * An index outside the list gives null rather than an exception.
   */
  public DynamicItem get(int index) {
    if (items.isEmpty() || index < 0 || index >= items.size()) {
      return null;
    }
    return items.get(index);
  }

  public T first() {
    if (items.isEmpty()) {
      return null;
    }
    return items.get(0);
  }

  public T last() {
    if (items.isEmpty()) {
      return null;
    }
    return items.get(items.size() - 1);
  }

  /**
   * initialized stays set, so items added afterwards are rendered at once.
   */
  public void clear() {
    for (T item : items) {
      item.destroy();
    }
    items.clear();
  }

  public int size() {
    return items.size();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void init() {
    if (!initialized) {
      // onInit runs before render and initialized is set, afterInit after them, so items added in
      // onInit are rendered once, by render.
      if (onInit != null) {
        onInit.accept(null);
      }
      render();
      initialized = true;
      if (afterInit != null) {
        afterInit.run();
      }
    }
  }

  public void destroy() {
    // Does nothing before init, so items stored but never rendered are kept and are not destroyed.
    if (initialized) {

      if (hBox != null) {
        container.getChildren().remove(hBox);
        label = null;
        hBox = null;
      }

      if (separator != null) {
        container.getChildren().remove(separator);
        separator = null;
      }

      headlineKey = null;

      // afterInit and minItems survive, so a later init runs afterInit again but runs onInit only
      // if it is set anew.
      if (onInit != null) {
        onInit = null;
      }

      for (T item : items) {
        item.destroy();
      }
      items.clear();

      initialized = false;
    }
  }

  protected void render() {
    // The headline is built once, because label stays non-null until destroy. Repeated render
    // calls then only re-render the items. headlineKey must be set before init to get a headline.
    if (label == null && headlineKey != null) {
      if (hBox == null) {
        hBox = new HBox();
        hBox.setSpacing(1);
        container.getChildren().add(hBox);
      }

      // The headline text is translated when rendering, not when the key is set.
      label = new Label(Translations.translate(headlineKey));
      HBox.setHgrow(label, Priority.ALWAYS);
      label.getStyleClass().add("field-section-label");
      hBox.getChildren().add(label);

      if (separator == null) {
        separator = new Separator(Orientation.HORIZONTAL);
        container.getChildren().add(separator);
      }
    }

    // Each call renders every item again, including items that were already rendered.
    for (T item : items) {
      item.render();
    }
  }

  /**
   * The consumer is always called with null, so it acts as a plain callback.
   */
  public void setOnInit(Consumer<Void> onInit) {
    this.onInit = onInit;
  }

  public void setAfterInit(Runnable afterInit) {
    this.afterInit = afterInit;
  }

  public void setHeadlineKey(String headlineKey) {
    this.headlineKey = headlineKey;
  }

  public ObservableList<T> getItems() {
    return items;
  }

}
