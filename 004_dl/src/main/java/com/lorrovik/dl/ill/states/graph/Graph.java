/*
 * Declares a directed graph over enum vertices whose edges may be marked conditional, queried by
 * adjacency, edge and path checks.
 */
package com.lorrovik.dl.ill.states.graph;

import java.util.Set;

public interface Graph<V extends Enum<V>> {

    boolean hasEdge(V from, V to);

    Set<V> getAdjacent(V fromVertex);

    Set<V> getAdjacentWithoutConditional(V fromVertex);

    boolean hasPath(V fromVertex, V toVertex);

    void addEdge(V fromVertex, V toVertex);

    void addEdge(V fromVertex, V toVertex, boolean conditional);
}
