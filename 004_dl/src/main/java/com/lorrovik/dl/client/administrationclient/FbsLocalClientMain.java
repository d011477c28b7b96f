/*
 * Entry point for a locally installed client. Like FbsClientMain, it bridges JUL and the standard
 * streams into SLF4J and launches FbsApplication with FbsClientModule. Before launching, it may
 * take the REST server URI from the first argument, may register Roboto fonts from the working
 * directory, and schedules the install4j splash screen to close. start then sets the default
 * locale and window title before the base start runs.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.LogOutputStream;
import com.lorrovik.dl.javafx.cdi.FbsApplication;
import com.install4j.api.launcher.SplashScreen;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.scene.text.Font;
import javafx.stage.Stage;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

public class FbsLocalClientMain extends FbsApplication<FbsClientModule> {

    private static final Logger LOG = LoggerFactory.getLogger(FbsLocalClientMain.class);

    public FbsLocalClientMain() {
        super(FbsClientModule.class);
    }

    public static void main(String[] args) {
        SLF4JBridgeHandler.removeHandlersForRootLogger();
        SLF4JBridgeHandler.install();

        System.setOut(new PrintStream(new LogOutputStream(LogOutputStream.Level.INFO, LOG)));
        System.setErr(new PrintStream(new LogOutputStream(LogOutputStream.Level.ERROR, LOG)));

        // A non-blank first argument overrides any jnlp.rest.server.uri already set, for example
        // by a -D option; otherwise the existing value, possibly null, is logged as it is.
        if (args.length > 0 && !StringUtils.isBlank(args[0])) {
            System.setProperty("jnlp.rest.server.uri", args[0]);
        }

        LOG.info(String.format("Using environment <%s>", System.getProperty("jnlp.rest.server.uri")));

        // Fonts are registered only when cicero.lms.use.roboto parses as true, ignoring case; any
        // other value, or none, leaves them off. Four sizes times three weights make twelve
        // loadFont calls.
        boolean useRoboto = Boolean.parseBoolean(System.getProperty("cicero.lms.use.roboto", "false"));
        if (useRoboto) {

            loadFontFamily(10);
            loadFontFamily(12);
            loadFontFamily(15);
            loadFontFamily(16);
        }

        // The splash screen is hidden on a fixed 20 second timer, whether or not the window is up
        // by then. The executor takes no further task, so its thread ends after this one.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            try {
                TimeUnit.SECONDS.sleep(20);
                SplashScreen.hide();
            } catch (InterruptedException | SplashScreen.ConnectionException e) {
                LOG.info("Could not hide splash screen", e);
            }
        });
        executor.shutdown();


        // Launch does not return until the JavaFX application exits; the splash timer runs on its
        // own thread beside it.
        Application.launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws IOException {
        LocaleHelper.setApplicationLocale();
        primaryStage.setTitle("Cicero Library Management System");
        super.start(primaryStage);
    }

    private static void loadFontFamily(int size) {
        Font.loadFont(loadFontResourceAsStream("./font/roboto/Roboto-Regular.ttf"), size);
        Font.loadFont(loadFontResourceAsStream("./font/roboto/Roboto-Light.ttf"), size);
        Font.loadFont(loadFontResourceAsStream("./font/roboto/Roboto-Bold.ttf"), size);
    }

    /**
     * Resolves the path against the process working directory, not the classpath. A missing or
     * unreadable file is logged as an error and yields null; an empty file is opened but logged as
     * not found.
     */
    private static InputStream loadFontResourceAsStream(String path) {
        InputStream is = null;
        try {
            File file = new File(path);

            is = FileUtils.openInputStream(file);

            if (is.available() > 0) {
                LOG.info(String.format("Font found: %s", path));
            } else {
                LOG.info(String.format("Font not found: %s", path));
            }
        } catch (IOException e) {
            LOG.error("Error loading font: ", e);
        }
        return is;

    }

}
