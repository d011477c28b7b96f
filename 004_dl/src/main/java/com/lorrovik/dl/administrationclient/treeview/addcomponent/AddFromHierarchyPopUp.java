/*
 * Shows hierarchical objects as a tree in a modal dialog and returns whether the user confirmed a
 * choice. In single mode the user picks one node. In multiple mode the user builds a list of nodes
 * on the right-hand side. Data comes either from setData or from a data provider registered by
 * setDataSource, whose handler refills the flat list and its id map. initialize builds the stage,
 * so it must run before any show method; each show method sets the mode, rebuilds the tree through
 * initTreeView, blocks in showAndWait and returns the result, which is OK only if onOk ran. Name
 * filtering works on the id map, so buildTreeItemsMap must follow every change to the flat list.
 */
package com.lorrovik.dl.administrationclient.treeview.addcomponent;

import com.lorrovik.dl.administrationclient.treeview.CustomTreeCell;
import com.lorrovik.dl.administrationclient.treeview.TreeItemBuilder;
import com.lorrovik.dl.api.HierarchicalObject;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderHandler;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManagerImpl;
import com.lorrovik.dl.client.administrationclient.dataprovider.UnregisterHandler;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.javafx.utils.ObservableChangeTimeout;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;
import javafx.util.Callback;

import jakarta.inject.Inject;

@LoadFxml("/fxml/treeview/AddFromHierarchyPopUpView.fxml")
public abstract class AddFromHierarchyPopUp<T extends HierarchicalObject> implements Initializable, FbsComponent<ScrollPane> {

  @FXML
  private ScrollPane root;
  @FXML
  private TreeView<T> hierarchyTree;
  @FXML
  private ListView<T> selectedHierarchyItemsList;
  @FXML
  private Button addButton;
  @FXML
  private Button removeButton;
  @FXML
  private VBox addRemoveButtonsContainer;
  @FXML
  private Label noResultsLabel;
  @FXML
  private Button cancelButton;
  @FXML
  private TextField filterCriteria;
  @FXML
  private GridPane filterContainer;
  @Inject
  private TreeItemBuilder<T> treeItemBuilder;

  /**
   * Flat list of every object; the tree is rebuilt from it by the builder, so changing it alone
   * does not change what is on screen until initTreeView runs.
   */
  private final List<T> treeItems = new ArrayList<>();
  /**
   * Id-to-object index used by filtering to walk parent ids; it is kept in step with treeItems
   * only through buildTreeItemsMap or onClearData.
   */
  private final Map<Long, T> treeItemsMap = new HashMap<>();
  private TreeItem<T> rootTreeItem;
  /**
   * Backing list of the right-hand list view; getSelectedItems returns this same list, so a caller
   * sees later edits to it.
   */
  private final ObservableList<T> hierarchicalElementsAdded = FXCollections.observableArrayList();
  /**
   * Reset to CANCEL by initTreeView on every show and set to OK only in onOk, so closing the
   * window or pressing Cancel yields CANCEL.
   */
  private HierarchyPopUpResult popUpResult;
  private Class<? extends DataProvider<List<T>>> dataSource;
  private final ObjectProperty<EventHandler<ActionEvent>> onPostDataFetch = new SimpleObjectProperty<>();
  /**
   * Kept so that a later setDataSource call first unregisters the previous handler and only one
   * handler stays registered.
   */
  private UnregisterHandler unregisterHandler;
  private final BooleanProperty multipleSelection = new SimpleBooleanProperty();
  private final BooleanProperty searchable = new SimpleBooleanProperty();

  /**
   * Debounces typing in the filter field: onFilter runs once the text has been unchanged for
   * FILTER_TIMEOUT_VALUE milliseconds.
   */
  private final ObservableChangeTimeout<String> filterTimeout = new ObservableChangeTimeout<>();
  private static final Long FILTER_TIMEOUT_VALUE = 500L;

  private Stage stage;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // The stage is created here, so show methods and setOnHiding depend on initialize having run.
    stage = new DialogBuilder().component(root).build();
    stage.setResizable(false);
    stage.setTitle(getTitle());

    noResultsLabel.setVisible(false);
    hierarchyTree.setCellFactory(tree -> new CustomTreeCell<>());

    // multipleSelection is still false here, so this first build uses single selection; the show
    // methods call initTreeView again with the mode they set.
    initTreeView();

    bindComponentsVisibility();
    setupMouseClickEvents();

    selectedHierarchyItemsList.setItems(hierarchicalElementsAdded);
    selectedHierarchyItemsList.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

    // selectedIndex is -1 when nothing is selected, so Add is enabled only while a tree row is
    // selected, and Remove only while a list row is selected.
    addButton.disableProperty().bind(Bindings.lessThan(hierarchyTree.getSelectionModel().selectedIndexProperty(), 0));
    removeButton.disableProperty().bind(Bindings.lessThan(selectedHierarchyItemsList.getSelectionModel().selectedIndexProperty(), 0));

    addButton.setFocusTraversable(false);
    removeButton.setFocusTraversable(false);

    // Gaining focus selects the first row so keyboard adding works at once; in multiple mode,
    // losing focus clears the selection, which disables Add again.
    hierarchyTree.focusedProperty().addListener((observable, oldValue, newValue) -> {

      if (newValue) {

        if (hierarchyTree.getSelectionModel().isEmpty()) {
          hierarchyTree.getSelectionModel().selectFirst();
        }
      } else if (multipleSelection.getValue()) {
        hierarchyTree.getSelectionModel().clearSelection();
      }
    });

    selectedHierarchyItemsList.setOnKeyPressed(event -> {

      if (event.getCode() == KeyCode.DELETE || event.getCode() == KeyCode.BACK_SPACE) {
        onRemoveItem();
        event.consume();
      }
    });

    // SPACE goes through addButton.fire, which does nothing while the button is disabled, so it
    // adds only when a row is selected.
    hierarchyTree.addEventFilter(KeyEvent.KEY_PRESSED, event -> {

      if (event.getCode() == KeyCode.SPACE) {
        addButton.fire();
        event.consume();
      }
    });

    // ENTER confirms from either control; in single mode the confirmed value is whatever
    // getSelectedItem returns afterwards.
    hierarchyTree.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
      if (event.getCode() == KeyCode.ENTER) {
        onOk();
        event.consume();
      }
    });

    selectedHierarchyItemsList.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
      if (event.getCode() == KeyCode.ENTER) {
        onOk();
        event.consume();
      }
    });

    selectedHierarchyItemsList.focusedProperty().addListener((observable, oldValue, newValue) -> {

      if (newValue) {
        if (selectedHierarchyItemsList.getSelectionModel().isEmpty()) {
          selectedHierarchyItemsList.getSelectionModel().selectFirst();
        }
      } else {
        selectedHierarchyItemsList.getSelectionModel().clearSelection();
      }
    });

    // searchable is read only here, so the debounce and the Enter handler are wired only if it was
    // already true when initialize ran.
    if (searchable.get()) {
      filterTimeout.observe(filterCriteria.textProperty());
      // The timer runs only while the field has focus, so setText in enableFiltering does not
      // start it; enableFiltering calls onFilter itself.
      filterTimeout.activeProperty().bind(filterCriteria.focusedProperty());
      filterTimeout.setTimeout(FILTER_TIMEOUT_VALUE);
      filterTimeout.setAction(event -> onFilter());

      filterCriteria.setOnKeyPressed(event -> {
        if (event.getCode() == KeyCode.ENTER) {
          onFilter();
          event.consume();
        }
      });

      // Always start in empty selection
      hierarchyTree.getSelectionModel().clearSelection();
    }
  }

  private void setupMouseClickEvents() {
    hierarchyTree.setOnMouseClicked(event -> {
      // A double-click counts only when the clicked node or its parent has focus. It adds the
      // selection, and in single mode it also confirms.
      if (event.getClickCount() == 2 && isTheCorrectTreeItemFocused(event)) {
        onAddFromHierarchy();
        if (!multipleSelection.getValue()) {
          onOk();
        }
      }
    });

    selectedHierarchyItemsList.setOnMouseClicked(event -> {
      if (event.getClickCount() == 2) {
        onRemoveItem();
      }
    });
  }

  /**
   * Uses the pick result of the click: true if the intersected node, or its parent, is focused.
   */
  private boolean isTheCorrectTreeItemFocused(MouseEvent event) {

    final boolean isClickedTreeItemTextFocused = event.getPickResult().getIntersectedNode().isFocused();
    final boolean isClickedTreeItemFocused = event.getPickResult().getIntersectedNode().getParent().isFocused();

    return isClickedTreeItemTextFocused || isClickedTreeItemFocused;
  }

  protected abstract String getTitle();

  @FXML
  private void onAddFromHierarchy() {
    final ObservableList<T> selectedItems = selectedHierarchyItemsList.getItems();

    // Each selected value is added once; contains relies on the equals of T, so equal objects are
    // not duplicated.
    hierarchyTree.getSelectionModel().getSelectedItems()
        .stream()
        .map(TreeItem::getValue)
        .forEach(value -> {

          if (!selectedItems.contains(value)) {
            selectedItems.add(value);
          }
        });
  }

  @FXML
  private void onRemoveItem() {
    selectedHierarchyItemsList.getItems().removeAll(selectedHierarchyItemsList.getSelectionModel().getSelectedItems());
  }

  @FXML
  private void onCancel() {
    stage.close();
  }

  @FXML
  private void onOk() {
    // Sets OK, the only place that sets a confirmed result, before closing.
    popUpResult = HierarchyPopUpResult.OK;
    stage.close();
  }

  @FXML
  private void onResetFilter() {
    filterCriteria.clear();
    // Restores the full tree kept from the last initTreeView without rebuilding it.
    hierarchyTree.setRoot(rootTreeItem);
    noResultsLabel.setVisible(false);
    expandRootElement();
  }

  /**
   * The text is lowercased and names are lowercased in getMatchingItems, so matching ignores case;
   * empty text restores the full tree.
   */
  private void onFilter() {
    final String filterCriteriaText = filterCriteria.getText().toLowerCase();

    if (filterCriteriaText.isEmpty()) {
      onResetFilter();
      return;
    }

    Set<T> filteredTreeItems = new HashSet<>();
    Set<T> elementsToExpand = new HashSet<>();
    List<T> matchingItems = getMatchingItems(filterCriteriaText, treeItemsMap, filteredTreeItems, elementsToExpand);
    hierarchyTree.setRoot(treeItemBuilder.buildTreeItemFromEntities(filteredTreeItems));

    // A null root from the builder means nothing matched, which shows the no-results label.
    noResultsLabel.setVisible(hierarchyTree.getRoot() == null);
    if (hierarchyTree.getRoot() != null) {
      treeItemBuilder.expandTreeView(hierarchyTree.getRoot(), new ArrayList<>(elementsToExpand));
      // Selection is deferred to a later pulse, after the rebuilt and expanded tree has been
      // applied.
      FxUtils.runLater(() -> selectFirstMatch(hierarchyTree.getRoot(), matchingItems));
    }
  }

  /**
   * Example: A(id 1, no parent), B(2, parent 1), C(3, parent 2), D(4, parent 1) and filter "b"
   * give matching [B]. The descendant pass gives {B, C}, and ancestors give {B, A} in
   * elementsToExpand, so the filtered set is {A, B, C} and D is left out. Items with a null name
   * never match.
   */
  protected static <T extends HierarchicalObject> List<T> getMatchingItems(String filterCriteriaText, Map<Long, T> treeItemsMap, Collection<T> filteredTreeItems, Set<T> elementsToExpand) {
    List<T> matchingItems = treeItemsMap.values().stream()
        .filter(item -> item.getName() != null && item.getName().toLowerCase().contains(filterCriteriaText))
        .collect(Collectors.toList());

    Set<T> matchingItemsAndChildren = treeItemsMap.values()
        .stream()
        .filter(item -> isMatchingItemOrChild(item, treeItemsMap, matchingItems))
        .collect(Collectors.toSet());

    matchingItems.forEach(item -> addMatchingItemAndParents(item, treeItemsMap, elementsToExpand));

    filteredTreeItems.addAll(matchingItemsAndChildren);
    filteredTreeItems.addAll(elementsToExpand);
    return matchingItems;
  }

  /**
   * Follows only the first child at each level and selects the first node on that path that is in
   * matchingItems; on reaching a leaf that does not match, nothing is selected.
   */
  private void selectFirstMatch(TreeItem<T> item, List<T> matchingItems) {
    if (matchingItems.contains(item.getValue())) {
      hierarchyTree.getSelectionModel().clearSelection();
      hierarchyTree.getSelectionModel().select(item);
    } else if (!item.isLeaf()) {
      selectFirstMatch(item.getChildren().get(0), matchingItems);
    }
  }

  /**
   * Walks up the parent chain through the map: true if the item or any of its ancestors is in
   * matchingItems, false once a root with a null parent id is reached.
   */
  protected static <T extends HierarchicalObject> boolean isMatchingItemOrChild(T item, Map<Long, T> treeItemsMap, List<T> matchingItems) {

    if (matchingItems.contains(item)) {
      return true;
    } else {

      if (item.getParentId() == null) {
        return false;
      }

      return isMatchingItemOrChild(treeItemsMap.get(item.getParentId()), treeItemsMap, matchingItems);
    }
  }

  /**
   * Adds the item, looked up by its id, and then each ancestor in turn until a null parent id is
   * reached.
   */
  protected static <T extends HierarchicalObject> void addMatchingItemAndParents(T item, Map<Long, T> treeItemsMap, Set<T> matchingItemsAndParents) {

    matchingItemsAndParents.add(treeItemsMap.get(item.getId()));

    if (item.getParentId() != null) {
      addMatchingItemAndParents(treeItemsMap.get(item.getParentId()), treeItemsMap, matchingItemsAndParents);
    }
  }

  /**
   * Fails fast unless a data source was set or data was already loaded, then switches to multiple
   * mode and seeds the right-hand list with the caller's current choice.
   */
  public HierarchyPopUpResult showAddFromHierarchyPopup(Collection<T> selectedElements) {

    if (dataSource == null && treeItemsMap.isEmpty()) {
      throw new IllegalStateException("Tried initialize element with no data or data source");
    }

    multipleSelection.setValue(Boolean.TRUE);

    hierarchicalElementsAdded.setAll(selectedElements);

    initTreeView();

    stage.setOnShown(event -> FxUtils.runLater(hierarchyTree::requestFocus));
    stage.showAndWait();
    return popUpResult;
  }

  public HierarchyPopUpResult addSingleValueFromHierarchyPopup() {
    return addSingleValueFromHierarchyPopup(null, null);
  }

  public HierarchyPopUpResult addSingleValueFromHierarchyPopup(T selectedElement) {
    return addSingleValueFromHierarchyPopup(null, selectedElement);
  }

  /**
   * elements, when given, replaces the loaded data before the tree is built; selectedElement is
   * preselected after the build.
   */
  public HierarchyPopUpResult addSingleValueFromHierarchyPopup(Collection<T> elements, T selectedElement) {

    if (dataSource == null && elements == null && treeItemsMap.isEmpty()) {
      throw new IllegalStateException("Tried initialize element with no data source");
    }

    multipleSelection.setValue(Boolean.FALSE);

    if (elements != null) {
      treeItems.clear();
      treeItems.addAll(elements);
      buildTreeItemsMap();
    }

    initTreeView();

    if (selectedElement != null) {
      // Looks up the tree item the builder made for that id during the build just done, then
      // expands and selects it so the dialog opens on the current value.
      TreeItem<T> selectedItem = treeItemBuilder.getIdMappings().get(selectedElement.getId());
      selectedItem.setExpanded(true);
      hierarchyTree.getSelectionModel().select(selectedItem);

    }

    stage.setOnShown(event -> FxUtils.runLater(hierarchyTree::requestFocus));
    stage.showAndWait();
    return popUpResult;
  }

  private void bindComponentsVisibility() {
    // Binding managed as well as visible means hidden parts also take no layout space.
    addRemoveButtonsContainer.visibleProperty().bind(multipleSelection);
    addRemoveButtonsContainer.managedProperty().bind(multipleSelection);

    selectedHierarchyItemsList.visibleProperty().bind(multipleSelection);
    selectedHierarchyItemsList.managedProperty().bind(multipleSelection);

    filterContainer.visibleProperty().bind(searchable);
    filterContainer.managedProperty().bind(searchable);
  }

  protected void initTreeView() {
    if (hierarchyTree == null) {
      return;
    }

    // The selection mode follows multipleSelection at the moment of the call, which is why the
    // show methods set the flag first.
    hierarchyTree.getSelectionModel().setSelectionMode(multipleSelection.get() ? SelectionMode.MULTIPLE : SelectionMode.SINGLE);

    rootTreeItem = treeItemBuilder.buildTreeItemFromEntities(treeItems);

    hierarchyTree.setRoot(rootTreeItem);

    expandRootElement();

    popUpResult = HierarchyPopUpResult.CANCEL;

    initializeFiltering();
  }

  protected void expandRootElement() {
    TreeItem<T> hierarchyTreeRoot = hierarchyTree.getRoot();
    if (hierarchyTreeRoot != null) {
      hierarchyTreeRoot.setExpanded(true);
    }
  }

  public void setData(Collection<T> elements) {
    if (elements != null) {
      treeItems.clear();
      treeItems.addAll(elements);
      buildTreeItemsMap();
    }
  }

  public void setDataSource(Class<? extends DataProvider<List<T>>> dataSource) {
    setDataSource(dataSource, new ListDataProviderHandler());
  }

  /**
   * Registers the handler with the data provider manager obtained from CDI; provider updates then
   * reach the handler, which replaces treeItems and the map.
   */
  public void setDataSource(Class<? extends DataProvider<List<T>>> dataSource, DataProviderHandler<List<T>> dataProviderHandler) {

    if (unregisterHandler != null) {
      unregisterHandler.handle();
    }

    this.dataSource = dataSource;

    DataProviderManagerImpl dataProviderManager = CDI.getBean(DataProviderManagerImpl.class);
    unregisterHandler = dataProviderManager.registerHandler(dataSource, dataProviderHandler);
  }

  public Class<? extends DataProvider<List<T>>> getDataSource() {
    return this.dataSource;
  }

  public T getSelectedItem() {
    // Null when no tree row is selected.
    return hierarchyTree.getSelectionModel().getSelectedItem() == null ? null : hierarchyTree.getSelectionModel().getSelectedItem().getValue();
  }

  public Collection<T> getSelectedItems() {
    return hierarchicalElementsAdded;
  }

  @Override
  public ScrollPane getRoot() {
    return root;
  }

  public void setOnPostDataFetch(EventHandler<ActionEvent> value) {
    onPostDataFetchProperty().set(value);
  }

  public EventHandler<ActionEvent> getOnPostDataFetch() {
    return onPostDataFetchProperty().get();
  }

  public ObjectProperty<EventHandler<ActionEvent>> onPostDataFetchProperty() {
    return onPostDataFetch;
  }

  public void setOnHiding(EventHandler<WindowEvent> value) {
    stage.setOnHiding(value);
  }

  public void setShowRoot(boolean value) {
    hierarchyTree.setShowRoot(value);
  }

  /**
   * Rebuilds the index from scratch; if two items share an id, the later one in treeItems wins.
   */
  public void buildTreeItemsMap() {
    treeItemsMap.clear();
    treeItems.forEach(item -> treeItemsMap.put(item.getId(), item));
  }

  /**
   * Setting searchable shows the filter row through its binding; the default text (null becomes
   * empty) is applied at once.
   */
  public void enableFiltering(String defaultFilterCriteria) {
    searchable.setValue(Boolean.TRUE);
    filterCriteria.setText(defaultFilterCriteria == null ? "" : defaultFilterCriteria);
    onFilter();
  }

  public void initializeFiltering() {
    // Hook for subclasses; does nothing by default.
  }

  public void setListViewCellFactory(Callback<ListView<T>, ListCell<T>> listViewCellFactory) {
    selectedHierarchyItemsList.setCellFactory(listViewCellFactory);
  }

  public List<T> getTreeItems() {
    return treeItems;
  }

  public TreeView<T> getHierarchyTree() {
    return hierarchyTree;
  }

  /**
   * Updates replace the data and rebuild the id map, then fire onPostDataFetch if one is set; the
   * visible tree changes only at the next initTreeView.
   */
  private class ListDataProviderHandler<U extends HierarchicalObject> implements DataProviderHandler<List<T>> {

    @Override
    public void onUpdateData(List<T> data) {
      treeItems.clear();
      treeItems.addAll(data);
      buildTreeItemsMap();

      if (onPostDataFetch.get() != null) {
        onPostDataFetch.get().handle(new ActionEvent());
      }
    }

    @Override
    public void onClearData() {
      // Clears both the list and the map so that filtering and the next build see no data.
      treeItems.clear();
      treeItemsMap.clear();
    }
  }
}
