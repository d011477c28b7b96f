/*
 * Orders nodes column by column: by layoutX ascending, and by layoutY ascending when layoutX is
 * equal.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst;

import java.util.Comparator;

import javafx.scene.Node;

public class GridComparator implements Comparator<Node> {

    @Override
    public int compare(Node a, Node b) {
        return compareGridPlacement(a.getLayoutX(), a.getLayoutY(), b.getLayoutX(), b.getLayoutY());
    }

    public static int compareGridPlacement(Double aX, Double aY, Double bX, Double bY) {
        if (aX.equals(bX) && aY.equals(bY)) {
            return 0;
        }
        // Same column: for example (0,10) against (0,5) gives 1, and (0,5) against (0,10) gives
        // -1.
        if (aX.equals(bX)) {
            if (aY > bY) {
                return 1;
            } else if (aY < bY) {
                return -1;
            }
        }
        // Different columns decide alone: (0,50) against (10,0) gives -1, whatever the Y values.
        if (aX < bX) {
            return -1;
        } else if (aX > bX) {
            return 1;
        }
        return 0;
    }
}
