/*
 * Lists the validation outcomes for a material update and maps each one onto a workflow result
 * type.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

public enum MaterialValidationState implements WorkflowResult<MaterialValidationState> {
    SUCCESS,
    ITEM_NUMBER_ALREADY_IN_USE,
    COLLECTION_ELEMENT_ADDITION_NOT_ALLOWED,
    MATERIAL_ALREADY_PART_OF_COLLECTION,
    UNKNOWN;

    @Override
    public ResultType getResultType() {
        // Only SUCCESS counts as successful; every other value, UNKNOWN included, is
        // UNSUCCESSFUL_FORCEABLE.
        return this == SUCCESS ? ResultType.SUCCESSFUL : ResultType.UNSUCCESSFUL_FORCEABLE;
    }
}
