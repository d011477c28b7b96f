/*
 * Lists the states a message can be in and tags each with a LifeCycle stage. PENDING alone is
 * START; FAILED_RETRYING and the four print and post states are INTERMEDIATE; every other status
 * is END.
 */
package com.lorrovik.dl.domain.message;

@SuppressWarnings("unused")
public enum MessageStatus {
    PENDING(LifeCycle.START),
    SENT(LifeCycle.END),
    FAILED_RETRYING(LifeCycle.INTERMEDIATE),
    FAILED(LifeCycle.END),
    HANDLED(LifeCycle.END),
    PROTOCOL_DISABLED(LifeCycle.END),
    PAUSED(LifeCycle.END),
    PROTOCOL_MISMATCH(LifeCycle.END),
    SEND_AS_LETTER(LifeCycle.END),
    RECEIVED_FJERNPRINT(LifeCycle.INTERMEDIATE),
    READY_FOR_PRINT(LifeCycle.INTERMEDIATE),
    DELIVERED_TO_PRINT(LifeCycle.INTERMEDIATE),
    RECEIVED_POST_DANMARK(LifeCycle.INTERMEDIATE),
    RECALLED(LifeCycle.END);


    /**
     * Set once per constant by the constructor and never reassigned.
     */
    private LifeCycle lifeCycle;

    MessageStatus(LifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public LifeCycle getLifeCycle() {
        return lifeCycle;
    }

	/**
	 * The stages are declared in the order START, INTERMEDIATE, END, so their ordinals follow that
	 * sequence.
	 */
	public enum LifeCycle {
		START, INTERMEDIATE, END
	}
}
