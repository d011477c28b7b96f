/*
 * Holds a class logger and a static main entry point whose body runs no statements.
 */
package com.lorrovik.dl.client.administrationclient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FbsClientUpdater {

    private static final Logger LOG = LoggerFactory.getLogger(FbsClientUpdater.class);

    public static void main(String[] args) {
    }

}
