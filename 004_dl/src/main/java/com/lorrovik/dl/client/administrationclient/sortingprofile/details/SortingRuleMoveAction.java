package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

/**
 * How a sorting rule moves within its profile's ordered list.
 */
public enum SortingRuleMoveAction {
    /**
     * MOVE_UP and MOVE_DOWN move one place; MOVE_TO_TOP moves the rule to the start of the list.
     */
    MOVE_UP,
    MOVE_DOWN,
    MOVE_TO_TOP
}
