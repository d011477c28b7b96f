package com.lorrovik.dl.administrationclient.customtable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.control.TableColumn;

final class ColumnWidthDistributor {

  // Tolerance to decide if the remaining lower- and upper-bound are (close to) equal.
  private static final double EPSILON = 1e-7;

  private ColumnWidthDistributor() {
  }

  /**
   * Distribute {@code availableWidth} among {@code columns} linearly with respect to their current min- and max-widths.
   *
   * @param columns The columns for which to determine the widths.
   * @param availableWidth The available width that the columns together should occupy.
   * @return A mapping from each of {@code columns} to a width between each column's min- and max-width.
   * @param <S> The item type of {@code columns}.
   */
  static <S> Map<TableColumn<S, ?>, Double> distribute(List<? extends TableColumn<S, ?>> columns,
      double availableWidth) {

    Map<TableColumn<S, ?>, Double> widths = new HashMap<>();

    // Early escape: Do we have any space to distribute anyway?
    if (availableWidth <= 0) {
      // With no space, the map is empty and callers get no width for any column.
      return widths;
    }

    // Sum up the lower-bounds and the finite upper-bounds.
    double remainingLowerBound = 0;
    double remainingUpperBound = 0;
    // Each upper-bound is capped so that the sum of all upper-bounds cannot overflow.
    double upperBoundLimit = Double.MAX_VALUE / columns.size();

    for (TableColumn<S, ?> column : columns) {
      remainingLowerBound += column.getMinWidth();
      remainingUpperBound += Math.min(finiteUpperBound(column), upperBoundLimit);
    }

    // With the capped upper-bounds the sum stays finite; the total is clamped again as well.
    remainingUpperBound = finite(remainingUpperBound);

    double remainingWidth = availableWidth;

    // Calculate the width for each column linearly scaled to its min- and max-width.
    for (TableColumn<S, ?> column : columns) {

      double lowerBound = column.getMinWidth();
      double upperBound = Math.min(finiteUpperBound(column), upperBoundLimit);

      // Fall back to the lower-bound when the remaining bounds are (close to) equal.
      double width = lowerBound;

      // Only compute the width if the remaining bounds differ
      if (Math.abs(remainingLowerBound - remainingUpperBound) >= EPSILON) {
        // Each column gets the same share of its own range. Example: min 50 and 50, max 150 and
        // 150, width 200 gives (200-100)/(300-100)=0.5, so each column is 100.
        double ratio = (remainingWidth - remainingLowerBound) / (remainingUpperBound - remainingLowerBound);
        width = lowerBound + ratio * (upperBound - lowerBound);

        // Round width
        width = Math.round(width);

        // Make sure width is inside bounds
        width = bounded(width, lowerBound, upperBound);
      }

      widths.put(column, width);

      // Update remaining width, lower- and upper-bound
      remainingWidth -= width;
      // Removing this column's bounds keeps the ratio for the remaining columns based only on
      // them.
      remainingLowerBound -= lowerBound;
      remainingUpperBound -= upperBound;
    }

    return widths;
  }

  /**
   * Bound {@code width} to be inside {@code lowerBound} and {@code upperBound}.
   *
   * @param width The width that must be within bounds.
   * @param lowerBound The lower-bound.
   * @param upperBound The upper-bound.
   * @return If {@code width} is inside bounds, {@code width} gets returned. Else, {@code lowerBound} or
   *         {@code upperBound} gets returned.
   */
  private static double bounded(double width, double lowerBound, double upperBound) {
    if (width < lowerBound) {
      return lowerBound;
    } else {
      return Math.min(width, upperBound);
    }
  }

  private static double finiteUpperBound(TableColumn<?, ?> column) {
    // max width can be infinite
    double maxWidth = column.getMaxWidth();
    return finite(maxWidth);
  }

  private static double finite(double limit) {
    if (limit == Double.POSITIVE_INFINITY) {
      return Double.MAX_VALUE;
    } else if (limit == Double.NEGATIVE_INFINITY) {
      // Double.MIN_VALUE is the smallest positive double, not a negative number.
      return Double.MIN_VALUE;
    }
    return limit;
  }
}
