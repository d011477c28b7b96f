package com.lorrovik.dl.client.administrationclient.performance;

/**
 * A MeasurementThread Interface.
 *
 **/
public interface MeasurementThread extends Runnable{



}
