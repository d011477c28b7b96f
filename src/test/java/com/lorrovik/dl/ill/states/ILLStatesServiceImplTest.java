/*
 * Checks the table of status moves for an inter-library loan: the single moves it offers or
 * accepts, and the longer paths through its graph.
 */
package com.lorrovik.dl.ill.states;

import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_1_1_ORDERED;
import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_4_1_ON_LOAN;
import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_4_3_RENEW_REQUESTED;
import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_4_7_LENDOUT_WITH_COMPENSATION;
import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_5_3_CLOSED;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The allowed status moves of an inter-library loan.
 */
class ILLStatesServiceImplTest {

    /**
     * Built directly with no arguments, so the tests need no container. JUnit creates a new test
     * instance, and with it a new service, for each test method.
     */
    private final ILLStatesServiceImpl states = new ILLStatesServiceImpl();

    @Test
    void conditionalMovesAreAllowedButNotOffered() {
        assertTrue(states.validNextSteps(STATUS_4_1_ON_LOAN).contains(STATUS_4_3_RENEW_REQUESTED));
        assertFalse(states.validNextSteps(STATUS_4_1_ON_LOAN).contains(STATUS_4_7_LENDOUT_WITH_COMPENSATION));
        assertTrue(states.anyStepValid(STATUS_4_1_ON_LOAN, STATUS_5_3_CLOSED, STATUS_4_7_LENDOUT_WITH_COMPENSATION));
        // validPreviousSteps still lists on loan before compensation, so the move exists in the
        // table even though validNextSteps leaves it out.
        assertTrue(states.validPreviousSteps(STATUS_4_7_LENDOUT_WITH_COMPENSATION).contains(STATUS_4_1_ON_LOAN));
        assertFalse(states.allStepValid(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_1_ON_LOAN, STATUS_1_1_ORDERED));
    }

    @Test
    void pathsFollowSeveralMovesButNotBackToTheStart() {
        // hasPath follows chains of edges, so ordered reaches closed through several moves.
        assertTrue(states.getGraph().hasPath(STATUS_1_1_ORDERED, STATUS_5_3_CLOSED));
        assertFalse(states.getGraph().hasEdge(STATUS_5_3_CLOSED, STATUS_1_1_ORDERED));
        // From closed there is no chain back to ordered either, not just no direct edge.
        assertFalse(states.getGraph().hasPath(STATUS_5_3_CLOSED, STATUS_1_1_ORDERED));
    }
}
