/*
 * Lists the outcomes of evaluating a collection loan, each constant pairing itself with a
 * ResultType that getResultType returns; one outcome is SUCCESSFUL, seven are
 * UNSUCCESSFUL_NOT_FORCEABLE and three are UNSUCCESSFUL_FORCEABLE.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

public enum EvaluateCollectionResult implements WorkflowResult<EvaluateCollectionResult> {
	NO_ERRORS(ResultType.SUCCESSFUL),
	COLLECTION_NOT_FOUND(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	MATERIAL_IS_NOT_COLLECTION(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	COLLECTION_NOT_LENDOUT(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	NO_COLLECTION_CHILDREN_FOR_LOAN(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	NO_LOANERS_IN_GROUP(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	EVALUATE_CHECKOUT_ERRORS(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	COLLECTION_LOAN_WITH_NO_LOANER(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	/**
	 * The last three constants are the only ones marked forceable, so moving a constant between
	 * the groups changes what callers reading getResultType see.
	 */
	MORE_LOANERS_THAN_MATERIALS(ResultType.UNSUCCESSFUL_FORCEABLE),
	MORE_MATERIALS_THAN_LOANERS(ResultType.UNSUCCESSFUL_FORCEABLE),
	MATERIALS_HAVE_DIFFERENT_BIBLIOGRAPHIC_RECORDS(ResultType.UNSUCCESSFUL_FORCEABLE),
	;

	private final ResultType resultType;

	private EvaluateCollectionResult(final ResultType resultType) {
		this.resultType = resultType;
	}

	@Override
	public ResultType getResultType() {
		return resultType;
	}
}
