package com.lorrovik.dl.monitoring;

/**
 * Lets callers report transaction names and attributes without depending on a monitoring library
 * being present.
 */
public interface MonitoringEngine {

    /**
     * @return true if the New Relic or the OpenTelemetry library is available.
     */
    boolean isMonitoringEngineInstalled();

    /**
     * Sets the transaction name for monitoring purposes.
     *
     * @param transactionName The name of the transaction.
     */
    void setTransactionName(String transactionName);

    /**
     * Sets a custom attribute for monitoring purposes.
     *
     * @param key   The custom attribute to set.
     * @param value The value of the custom attribute.
     */
    void setCustomAttribute(CustomAttribute key, String value);

    /**
     * Enum representing custom attributes for monitoring.
     */
    enum CustomAttribute {
        CORRELATION_ID("cicero/correlationId"),
        SIP2_OPERATION("cicero/sipOperation"),
        AGENCY_ID("cicero/agencyId"),
        REMOTE_HOST("cicero/remoteHost"),
        REQUEST_SIZE("cicero/requestSize"),
        REQUEST_DETAILS("cicero/requestDetails"),
        EXTERNAL_DURATION_MILLIS("cicero/externalDurationMillis");

        /**
         * Set once by the constructor and only read afterwards.
         */
        private String attributeName;

        CustomAttribute(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getAttributeName() {
            return attributeName;
        }
    }
}
