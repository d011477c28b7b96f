/*
 * Launches FbsClientMain on a daemon thread under headless Monocle settings. It then polls every
 * window until a node with the login-view style class appears, and checks that it sits under a
 * main-window ancestor, has an agency selector, and that the main window holds a FRONTPAGE node.
 * All node reads go through onFxThread, which runs a callable on the FX thread and waits at most
 * 10 seconds. stop calls Platform.exit after the test.
 */
package com.lorrovik.dl.client.administrationclient;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the client the way its main does (FbsApplication: Weld container, scene, main window from
 * /fxml/MainWindow.fxml), on the headless Monocle platform, and looks for the login view in the main window.
 */
class FbsClientStartTest {

    private static final long TIMEOUT_MILLIS = 90_000;

    /**
     * Properties are set only when absent, so values given on the command line take precedence.
     * They must be in place before the toolkit starts.
     */
    @BeforeAll
    static void headless() {
        setIfAbsent("testfx.robot", "glass");
        setIfAbsent("glass.platform", "Monocle");
        setIfAbsent("monocle.platform", "Headless");
        setIfAbsent("prism.order", "sw");
    }

    @AfterAll
    static void stop() {
        Platform.exit();
    }

    @Test
    void startsOnTheLoginView() throws Exception {
        // Application.launch does not return until the application exits, so it runs on its own
        // daemon thread that does not keep the JVM alive.
        Thread launcher = new Thread(() -> Application.launch(FbsClientMain.class), "client-launcher");
        launcher.setDaemon(true);
        launcher.start();

        Node loginView = waitForNode(".login-view");
        assertNotNull(loginView, "login view not shown");

        Node mainWindow = onFxThread(() -> {
            Parent parent = loginView.getParent();
            while (parent != null && !parent.getStyleClass().contains("main-window")) {
                parent = parent.getParent();
            }
            return parent;
        });
        assertNotNull(mainWindow, "login view is not inside the main window");
        assertNotNull(onFxThread(() -> loginView.lookup("#agencyComboBox")), "login view has no agency selection");
        assertNotNull(onFxThread(() -> mainWindow.lookup("#FRONTPAGE")), "ribbon has no F1 button");
    }

    private static Node waitForNode(String selector) throws Exception {
        // Polls every 250 ms for up to 90 seconds and returns null on timeout, which the caller's
        // assertNotNull then reports.
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            if (isToolkitRunning()) {
                Node node = onFxThread(() -> Window.getWindows().stream()
                        .filter(window -> window.getScene() != null && window.getScene().getRoot() != null)
                        .map(window -> window.getScene().getRoot().lookup(selector))
                        .filter(found -> found != null)
                        .findFirst().orElse(null));
                if (node != null) {
                    return node;
                }
            }
            Thread.sleep(250);
        }
        return null;
    }

    private static boolean isToolkitRunning() {
        try {
            // runLater throws IllegalStateException until the toolkit has started, and this turns
            // that into false. The posted empty task does nothing.
            Platform.runLater(() -> { });
            return true;
        } catch (IllegalStateException notStarted) {
            return false;
        }
    }

    private static <T> T onFxThread(Callable<T> callable) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(callable.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        // Throws TimeoutException after 10 seconds. An exception from the callable comes back
        // wrapped in an ExecutionException.
        return result.get(10, TimeUnit.SECONDS);
    }

    private static void setIfAbsent(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }
}
