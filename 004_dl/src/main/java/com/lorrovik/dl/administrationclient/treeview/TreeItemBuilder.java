/*
 * Builds a single TreeItem tree from a flat collection of hierarchical objects, sorts every level
 * by name, and can later expand chosen nodes. Items are indexed by id in idMappings, which stays
 * on the builder after building so callers can look items up by id. Each non-root item is attached
 * to the item of its parent id.
 */
package com.lorrovik.dl.administrationclient.treeview;

import com.lorrovik.dl.administrationclient.converter.StringCompareHelper;
import com.lorrovik.dl.api.HierarchicalObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.scene.control.TreeItem;

public class TreeItemBuilder<T extends HierarchicalObject> {

  Map<Long, TreeItem<T>> idMappings;

  public TreeItem<T> buildTreeItemFromEntities(Collection<T> hierarchicalEntities) {
    // Duplicate ids make toMap throw IllegalStateException.
    idMappings = hierarchicalEntities.stream()
        .collect(Collectors.toMap(HierarchicalObject::getId, TreeItem::new));

    TreeItem<T> rootNode = null;

    for (TreeItem<T> node : idMappings.values()) {
      // If several objects are roots, the one met last in map iteration is returned and the others
      // stay detached; if there is none, null is returned.
      if (node.getValue().isRoot()) {
        rootNode = node;
        continue;
      }

      final TreeItem<T> parent = idMappings.get(node.getValue().getParentId());

      // Items whose parent id is absent are left out of the tree.
      if (parent != null) {
        parent.getChildren().add(node);
      }
    }
      sortByName(rootNode);

    return rootNode;
  }

  public void sortByName(TreeItem<T> node) {
    // Sorts the subtrees first, then the node's own children by name through StringCompareHelper;
    // null nodes and leaves are skipped.
    if (node != null && !node.isLeaf()) {
      node.getChildren().forEach(this::sortByName);
      FXCollections
          .sort(node.getChildren(), (g1, g2) -> StringCompareHelper.compareWithStrings(g1.getValue().getName(),
              g2.getValue().getName(), true));
    }
  }

  public Map<Long, TreeItem<T>> getIdMappings() {
    return idMappings;
  }

  public void setIdMappings(Map<Long, TreeItem<T>> idMappings) {
    this.idMappings = idMappings;
  }

  /**
   * Walks the whole subtree and expands each non-leaf node whose value is contained in the list,
   * matched by equals. Leaves are never expanded, and no node is collapsed.
   */
  public void expandTreeView(TreeItem<T> element, List<T> expandedElements) {
    if (element != null && !element.isLeaf()) {
      element.getChildren().stream()
          .forEach(el -> expandTreeView(el, expandedElements));

      if (expandedElements.contains(element.getValue())) {
        element.setExpanded(true);
      }
    }
  }

}
