/*
 * Turns a flat collection of hierarchical objects into CheckBoxTreeItem trees. It first indexes
 * one item per id, then attaches each non-root item to the item of its parent id. Only the root
 * items are returned, optionally sorted; children keep the map's iteration order, not the input
 * order.
 */
package com.lorrovik.dl.administrationclient.treeview;

import com.lorrovik.dl.api.HierarchicalObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.control.CheckBoxTreeItem;

public class CheckBoxTreeItemBuilder<T extends HierarchicalObject> {

  public List<CheckBoxTreeItem<T>> buildTreeItems(Collection<T> hierarchicalEntities,
      Comparator<CheckBoxTreeItem<T>> sortingComparator) {

    // Two objects with the same id make toMap throw IllegalStateException.
    Map<Long, CheckBoxTreeItem<T>> idMappings = hierarchicalEntities.stream()
        .collect(Collectors.toMap(HierarchicalObject::getId, CheckBoxTreeItem::new));

    List<CheckBoxTreeItem<T>> rootNodes = new ArrayList<>();

    for (CheckBoxTreeItem<T> node : idMappings.values()) {
      // An independent item does not check or uncheck its parent or children when it is toggled.
      node.setIndependent(true);

      if (node.getValue().isRoot()) {
        rootNodes.add(node);
        continue;
      }

      final CheckBoxTreeItem<T> parent = idMappings.get(node.getValue().getParentId());

      // An item whose parent id is not in the collection stays unattached and is missing from the
      // result.
      if (parent != null) {
        parent.getChildren().add(node);
      }
    }

    // Only the root list is sorted; with a null comparator the roots come back in map order.
    if (sortingComparator != null) {
      return rootNodes.stream().sorted(sortingComparator).collect(Collectors.toList());
    }

    return rootNodes;
  }

  public List<CheckBoxTreeItem<T>> buildTreeItems(Collection<T> hierarchicalEntities) {
    return buildTreeItems(hierarchicalEntities, null);
  }

}
