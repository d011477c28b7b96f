/*
 * Declares queries over the allowed moves between inter-library loan statuses: statuses reachable
 * from or leading into one status, checks against goal statuses, and the backing graph.
 */
package com.lorrovik.dl.ill.states;

import com.lorrovik.dl.ill.states.graph.Graph;

import java.util.Set;

public interface ILLStatesService {
    Set<InterLibraryLoanStatus> validNextSteps(InterLibraryLoanStatus illAdapterStatus);

    boolean anyStepValid(InterLibraryLoanStatus illAdapterStatus, InterLibraryLoanStatus... goalState);

    boolean allStepValid(InterLibraryLoanStatus illAdapterStatus, InterLibraryLoanStatus... goalState);

    Graph<InterLibraryLoanStatus> getGraph();

    Set<InterLibraryLoanStatus> validPreviousSteps(InterLibraryLoanStatus illAdapterStatus);
}
