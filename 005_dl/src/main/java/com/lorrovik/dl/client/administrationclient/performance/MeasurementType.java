package com.lorrovik.dl.client.administrationclient.performance;

/**
 * A measurement type - used to identify the Keys and CQL Search.
 *
 **/
public enum MeasurementType {

    /**
     * The enum name is stored as the log type, so renaming a constant changes the stored value.
     */
    F1_GUI, F2_GUI, F3_GUI, F4_GUI, F5_GUI, F6_GUI, F7_GUI, CQL_SEARCH;

}
