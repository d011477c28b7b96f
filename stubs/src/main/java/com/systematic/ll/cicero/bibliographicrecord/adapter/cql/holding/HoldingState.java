// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.cql.holding;

import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holding states a search can filter on, each offered by some providers. The project names no
 * constant, so none is listed here.
 */
public enum HoldingState {
    ;

    private final List<Provider> providers;
    private final boolean includedInHoldings;

    HoldingState(boolean includedInHoldings, Provider... providers) {
        this.includedInHoldings = includedInHoldings;
        this.providers = Arrays.asList(providers);
    }

    /** Whether searching for this state needs the holdings included. */
    public boolean isIncludedInHoldings() {
        return includedInHoldings;
    }

    /** The states the provider offers, in declaration order; none for a null provider. */
    public static List<HoldingState> forProvider(Provider provider) {
        return Arrays.stream(values()).filter(state -> state.providers.contains(provider)).collect(Collectors.toList());
    }
}
