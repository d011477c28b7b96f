/*
 * Boots a Weld CDI container and builds the application's single window around a root component of
 * type T that is looked up from it. init starts Weld and hands the JavaFX parameters to
 * ProducersBean; any failure is kept in a field and rethrown by start. start then sets icons,
 * creates a styled scene, hands the scene to ProducersBean before the component is looked up, adds
 * keyboard filters and copy-paste support, starts a measurement thread and shows the stage. Enter
 * on a focused non-default button is redirected to the nearest enabled default button, and stop
 * shuts Weld down.
 */
package com.lorrovik.dl.javafx.cdi;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcode.BarcodeHelper;
import com.lorrovik.dl.client.Stylesheets;
import com.lorrovik.dl.client.administrationclient.performance.MeasurementThread;
import com.lorrovik.dl.javafx.utils.CopyPasteManager;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.LOG;
import com.googlecode.gentyref.GenericTypeReflector;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.TypeVariable;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import javafx.application.Application;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.MenuButton;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.jboss.weld.environment.se.Weld;
import org.slf4j.Logger;

/**
 * Abstract base class that should be extended to provide a root component for the application.
 * It starts the CDI container and initialises a {@link Scene} from an {@link FbsComponent} instance
 * that is retrieved from the application's container.
 *
 * @param <T> the {@link FbsComponent} that should be the root component and thus create the application's user interface.
 */
public abstract class FbsApplication<T extends FbsComponent> extends Application {

    /**
     * Applied as the stage's minimum size in start, so the window cannot be shrunk below 1024 by
     * 768.
     */
    private static final int APP_WINDOW_MIN_WIDTH = 1024;
    private static final int APP_WINDOW_MIN_HEIGHT = 768;

    private static final Logger logger = LOG.get();

    /**
     * The declared T of FbsApplication; the no-arg constructor resolves it against the concrete
     * subclass to find the component class.
     */
    private static final TypeVariable<Class<FbsApplication>> TYPE_VARIABLE = FbsApplication.class.getTypeParameters()[0];

    private Weld weld;

    private final Class<T> runClass;
    /**
     * Written by init, which JavaFX runs on the launcher thread, and read by start on the JavaFX
     * application thread; volatile makes the write visible there. Stays null unless init caught an
     * exception.
     */
    private volatile Exception exception;

    /**
     * Assigned in start before the key filter is added; the filter reads it on every key press.
     */
    private KeyboardManager keyboardManager;

    protected FbsApplication(final Class<T> runClass) {
        this.runClass = runClass;
    }

    /**
     * Used when JavaFX launches the subclass through its no-arg constructor. For a class MyApp
     * extends FbsApplication<MainView>, the lookup yields MainView.
     */
    @SuppressWarnings("unchecked")
    protected FbsApplication() {
        // do a reflection lookup of T in this class so that the application
        // can be started without passing the component class explicitly.

        this.runClass = (Class<T>) GenericTypeReflector.getTypeParameter(getClass(), TYPE_VARIABLE);

        // Null when the subclass leaves T unresolved, for example by extending the raw
        // FbsApplication, so construction fails here instead of at the bean lookup in start.
        if (this.runClass == null) {
            throw new IllegalStateException(String.format("Cannot infer the component class, ensure the class %1$s provides a type parameter, e.g. %1$s<ComponentType>",
                    getClass().getSimpleName()));
        }

        logger.info(String.format("Inferred runClass as %s", this.runClass.getName()));
    }

    public void init() {
        weld = new Weld();

        // Boolean.getBoolean is true only when the system property startClientFaster equals "true"
        // ignoring case, as with -DstartClientFaster=true; otherwise Weld is told to use no thread
        // pool.
        if (!fasterClientStartupEnabledForDevelopment()) {
            weld.addProperty("org.jboss.weld.executor.threadPoolType", "NONE");
        }

        try {
            weld.initialize();

            // Ensure that java-fx command-line parameters can be injected;
            // therefore the ProducersBean must wrap them.
            final ProducersBean producersBean = CDI.getBean(ProducersBean.class);
            // Must follow initialize, since the bean comes from the running container; it lets
            // injection points receive the JavaFX Application.Parameters.
            producersBean.putParameters(getParameters());
        } catch (Exception e) {
            logger.error("FATAL: Cannot initialise the CDI container", e);
            // Not rethrown here; start checks it first and fails with an IOException that carries
            // it as the cause.
            exception = e;
        }
    }

    private boolean fasterClientStartupEnabledForDevelopment() {
        boolean startClientFaster = Boolean.getBoolean("startClientFaster");
        return startClientFaster;
    }

    @Override
    public void start(final Stage stage) throws IOException {
        if (exception != null) {
            throw new IOException("Could not initialise the CDI container", exception);
        }

        // Each icon is decoded at its own size with the ratio kept and smoothing off.
        stage.getIcons().addAll(
                new Image(load("images/icons/16x16_300.png"), 16.0, 16.0, true, false),
                new Image(load("images/icons/32x32_300.png"), 32.0, 32.0, true, false),
                new Image(load("images/icons/48x48_300.png"), 48.0, 48.0, true, false),
                new Image(load("images/icons/64x64_300.png"), 64.0, 64.0, true, false),
                new Image(load("images/icons/128x128_300.png"), 128.0, 128.0, true, false)
        );


        final StackPane root = new StackPane();
        root.setAlignment(Pos.TOP_LEFT);

        final Scene scene = createScene(root);

        final ProducersBean producersBean = CDI.getBean(ProducersBean.class);
        // Must happen before the component lookup below, so that the component and anything it
        // injects can receive the Scene from ProducersBean.
        producersBean.putScene(scene);

        keyboardManager = CDI.getBean(KeyboardManager.class);
        final T component = CDI.getBean(runClass);

        // If the component carries LoadFxml, this first getRoot call is where LoadFxmlInterceptor
        // loads its FXML.
        root.getChildren().add(component.getRoot());

        addKeyPressedEventFilter(scene);
        addEnterKeyRedirectFilter(scene);

        final CopyPasteManager copyPasteManager = CDI.getBean(CopyPasteManager.class);
        copyPasteManager.addCopyPasteFunctionality(scene);

        // A failing measurement thread must not prevent the client from starting.
        try {
            // Only exceptions from the bean lookup or Thread.start reach this catch; anything
            // thrown later inside run happens on the new thread.
            new Thread(CDI.getBean(MeasurementThread.class), MeasurementThread.class.getName()).start();
        } catch (RuntimeException e) {
            logger.error("MeasurementThread failed and measurements will not be submitted for client.", e);
        }

        stage.setScene(scene);

        stage.setMinWidth(APP_WINDOW_MIN_WIDTH);
        stage.setMinHeight(APP_WINDOW_MIN_HEIGHT);

        // Closing the window ends the whole JVM with status 0, not just the stage.
        stage.setOnCloseRequest(evt -> Runtime.getRuntime().exit(0));
        stage.show();

        ApplicationLifeCycleManager.register(component.getRoot());
        ApplicationLifeCycleManager.setActive(component.getRoot());

        final CookieManager manager = new CookieManager();
        // Installed JVM-wide, so later HTTP connections that use the default cookie handler store
        // and send every cookie.
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(manager);

    }

    private Scene createScene(final StackPane root) {
        return Stylesheets.styledSceneBuilder().createScene(root);
    }

    private InputStream load(final String path) {
        return getClass().getClassLoader().getResourceAsStream(path);
    }

    private void addKeyPressedEventFilter(final Scene scene) {

        // A scene filter runs in the capture phase, before handlers on the focused node, so each
        // key press reaches the barcode helper and then the keyboard manager first.
        scene.addEventFilter(KeyEvent.KEY_PRESSED, keyEvent -> {

            BarcodeHelper.handleKeyPressedEvent(keyEvent);

            keyboardManager.handleKeyEvent(keyEvent);

        });
    }

    private void addEnterKeyRedirectFilter(final Scene scene) {
        scene.addEventFilter(KeyEvent.KEY_PRESSED, keyEvent -> {
            if (keyEvent.getCode() != KeyCode.ENTER) {
                return;
            }

            final Node focusOwner = scene.getFocusOwner();
            // Only a focused ButtonBase such as a button, toggle or check box goes on; a
            // MenuButton is excluded and keeps its normal Enter handling.
            if (!(focusOwner instanceof ButtonBase) || (focusOwner instanceof MenuButton)) {
                return;
            }

            // A focused default button is left alone, since Enter already triggers it.
            if (focusOwner instanceof Button && ((Button) focusOwner).isDefaultButton()) {
                return;
            }

            // Consumed before the search, so even when no enabled default button is found, the
            // focused button does not get this Enter press.
            keyEvent.consume();

            final Button defaultButton = findEnclosingDefaultButton(scene, focusOwner);
            if (defaultButton != null && !defaultButton.isDisabled()) {
                defaultButton.fire();
            }
        });
    }

    private Button findEnclosingDefaultButton(final Scene scene, final Node focusOwner) {
        // Walks up from the focused node, searching each ancestor's subtree. For a Cancel button
        // inside a dialog pane that also holds a default OK button, the pane's search finds OK
        // before any default button elsewhere in the scene.
        for (Node current = focusOwner; current != null; current = current.getParent()) {
            final Button found = findDefaultButtonIn(current);
            if (found != null) {
                return found;
            }
        }
        // Reached only when no ancestor subtree held an enabled default button; the scene root is
        // then searched on its own.
        return scene == null ? null : findDefaultButtonIn(scene.getRoot());
    }

    private Button findDefaultButtonIn(final Node subtreeRoot) {
        if (subtreeRoot == null) {
            return null;
        }

        // ".button" matches the style class that Button carries by default, and the instanceof
        // check drops other nodes with that class. The first enabled default button in the lookup
        // result wins.
        for (Node candidate : subtreeRoot.lookupAll(".button")) {
            if (candidate instanceof Button) {
                final Button button = (Button) candidate;
                if (button.isDefaultButton() && !button.isDisabled()) {
                    return button;
                }
            }
        }

        return null;
    }

    @Override
    public void stop() {
        // Releases the container started in init; weld is assigned there, so this relies on init
        // having run.
        weld.shutdown();
    }

    /**
     * The init failure, or null when Weld started without one.
     */
    public Exception getException() {
        return exception;
    }
}
