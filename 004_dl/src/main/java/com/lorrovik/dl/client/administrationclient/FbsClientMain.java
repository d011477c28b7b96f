/*
 * JavaFX entry point for the administration client. main routes java.util.logging records and
 * standard output and error into SLF4J, at INFO and ERROR, and then launches. start sets the
 * default locale and the window title before FbsApplication, constructed with
 * FbsClientModule.class, starts the stage.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.LogOutputStream;
import com.lorrovik.dl.javafx.cdi.FbsApplication;

import java.io.IOException;
import java.io.PrintStream;

import javafx.application.Application;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

public class FbsClientMain extends FbsApplication<FbsClientModule> {

    private static final Logger LOG = LoggerFactory.getLogger(FbsClientMain.class);

    public FbsClientMain() {
        super(FbsClientModule.class);
    }

    public static void main(String[] args) {
        // Clearing the root logger's handlers first stops JUL records from being printed by those
        // handlers as well as being bridged.
        SLF4JBridgeHandler.removeHandlersForRootLogger();
        SLF4JBridgeHandler.install();

        System.setOut(new PrintStream(new LogOutputStream(LogOutputStream.Level.INFO, LOG)));
        System.setErr(new PrintStream(new LogOutputStream(LogOutputStream.Level.ERROR, LOG)));

        Application.launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws IOException {
        LocaleHelper.setApplicationLocale();
        primaryStage.setTitle("Cicero Library Management System");
        super.start(primaryStage);
    }

}
