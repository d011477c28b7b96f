/*
 * Converts LoanerInterest lists to and from JSON via the list handler, with a concrete type
 * reference so that elements bind as LoanerInterest.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.types.LoanerInterest;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class InterestsTypeHandler extends ListConfigurationTypeHandler<LoanerInterest> {

    @Override
    protected TypeReference<List<LoanerInterest>> getListTypeReference() {
        return new InterestsTypeHandler.ListTypeReference();
    }

    private static class ListTypeReference extends TypeReference<List<LoanerInterest>> {
    }

}
