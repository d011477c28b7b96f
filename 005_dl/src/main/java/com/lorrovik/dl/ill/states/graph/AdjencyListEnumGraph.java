package com.lorrovik.dl.ill.states.graph;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Directed graph over the constants of one enum, kept as adjacency sets. Each edge is either plain
 * or conditional; conditional edges count for hasEdge, getAdjacent and hasPath, but are left out by
 * getAdjacentWithoutConditional. Adding an existing edge again replaces its conditional flag.
 */
public class AdjencyListEnumGraph<V extends Enum<V>> implements Graph<V> {

    private final Class<V> vertexType;
    private final Map<V, Set<V>> edges;
    private final Map<V, Set<V>> conditionalEdges;

    public AdjencyListEnumGraph(Class<V> vertexType) {
        this.vertexType = vertexType;
        this.edges = new EnumMap<>(vertexType);
        this.conditionalEdges = new EnumMap<>(vertexType);
    }

    @Override
    public boolean hasEdge(V from, V to) {
        return getAdjacent(from).contains(to);
    }

    @Override
    public Set<V> getAdjacent(V fromVertex) {
        Set<V> adjacent = EnumSet.noneOf(vertexType);
        adjacent.addAll(edges.getOrDefault(fromVertex, Collections.emptySet()));
        adjacent.addAll(conditionalEdges.getOrDefault(fromVertex, Collections.emptySet()));
        // A new set on each call, so callers may change it without touching the graph.
        return adjacent;
    }

    @Override
    public Set<V> getAdjacentWithoutConditional(V fromVertex) {
        Set<V> adjacent = EnumSet.noneOf(vertexType);
        adjacent.addAll(edges.getOrDefault(fromVertex, Collections.emptySet()));
        return adjacent;
    }

    /**
     * True when toVertex can be reached from fromVertex over one or more edges (a vertex reaches
     * itself only through a cycle).
     */
    @Override
    public boolean hasPath(V fromVertex, V toVertex) {
        Set<V> visited = EnumSet.noneOf(vertexType);
        // Seeded with the neighbours, not fromVertex itself, so a vertex reaches itself only over
        // a cycle.
        Deque<V> queue = new ArrayDeque<>(getAdjacent(fromVertex));
        while (!queue.isEmpty()) {
            V vertex = queue.poll();
            // Checked before the visited test, so reaching an already visited target, e.g.
            // fromVertex over a cycle, still returns true.
            if (vertex == toVertex) {
                return true;
            }
            // Each vertex is expanded at most once, so cycles cannot loop forever.
            if (visited.add(vertex)) {
                queue.addAll(getAdjacent(vertex));
            }
        }
        return false;
    }

    @Override
    public void addEdge(V fromVertex, V toVertex) {
        addEdge(fromVertex, toVertex, false);
    }

    @Override
    public void addEdge(V fromVertex, V toVertex, boolean conditional) {
        Map<V, Set<V>> target = conditional ? conditionalEdges : edges;
        Map<V, Set<V>> other = conditional ? edges : conditionalEdges;
        // An edge lives in at most one map; removing it from the other first lets a re-add flip
        // its flag. The throwaway default makes this a no-op when nothing is there.
        other.getOrDefault(fromVertex, EnumSet.noneOf(vertexType)).remove(toVertex);
        target.computeIfAbsent(fromVertex, v -> EnumSet.noneOf(vertexType)).add(toVertex);
    }
}
