/*
 * Tracks which registered root is active and drives per-node visibility and focus callbacks from
 * JavaFX bindings. register adds roots to a SceneContext, and setActive pushes a root onto its
 * active stack and publishes it as the primary property. Visibility combines the node's internal
 * tree-visible property with a non-null scene. Focus additionally requires the node to be enabled,
 * managed and inside the primary context. Each wiring stores a cleanup Runnable in the node's
 * properties map under an enum key, and the clean methods remove and run it.
 */
package com.lorrovik.dl.application.lifecycle;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;

import jakarta.inject.Singleton;

/**
 * Application lifecycle manager delegate default implementation
 */
@Singleton
@SuppressFBWarnings("WOC_WRITE_ONLY_COLLECTION_FIELD")
public class DefaultApplicationLifeCycleManagerDelegate implements ApplicationLifeCycleManagerDelegate {

    /**
     * Keeps a strong reference to each binding while it is listened to, since JavaFX bindings
     * observe their sources through weak listeners and could otherwise be collected.
     */
    private final List<BooleanExpression> isActiveBooleanProperties = new ArrayList<>();
    private final SceneContext sceneContext = new SceneContext();

    /**
     * Keys for cleanup Runnables in a node's properties map, so each node holds at most one stored
     * cleanup per kind.
     */
    private enum LifeCycleListenerType {
        FOCUS,
        VISIBLE,
    }

    @Override
    public void register(final Parent context) {
        sceneContext.getContexts().add(context);
    }

    @Override
    public InvalidateHandler setActive(final Parent active) {
        // The newest activation goes to the front; whatever is at the front becomes primary again
        // when later activations are removed.
        sceneContext.getActiveContexts().addFirst(active);
        sceneContext.primaryActiveProperty().setValue(active);
        // The handler removes this particular root wherever it now sits in the stack, not only
        // from the front.
        return () -> remove(active);
    }

    private void remove(final Parent context) {
        // A root activated twice is stored twice, and each removal drops only its first
        // occurrence.
        sceneContext.getActiveContexts().remove(context);
        // Passing through null makes the property change even when the new front equals the
        // current primary. Example: with stack [B, A] and primary B, removing A sets null and then
        // B, so focus listeners of nodes under B see onBlur followed by onFocus.
        sceneContext.primaryActiveProperty().setValue(null);
        sceneContext.primaryActiveProperty().setValue(sceneContext.getActiveContexts().peekFirst());
    }

    @Override
    public void setOnViewVisible(final Node node, final ViewVisibleListener viewVisibleListener) {
        onShow(node, viewVisibleListener);
    }

    @Override
    public void cleanCurrentViewVisibleListener(final Node node) {
        // Running the stored cleanup detaches the change listener and drops the binding; a node
        // without a VISIBLE entry is left untouched.
        if (node.getProperties().containsKey(LifeCycleListenerType.VISIBLE)) {
            Runnable runnable = (Runnable) node.getProperties().remove(LifeCycleListenerType.VISIBLE);
            runnable.run();
        }
    }

    private void onShow(final Node node, final ViewVisibleListener viewVisibleListener) {

        // A change listener fires only on transitions, so a node that is already showing gets no
        // initial onVisible.
        final ChangeListener<Boolean> changeListener = (observable, oldValue, newValue) -> {
            if (newValue) {
                viewVisibleListener.onVisible();
            } else {
                viewVisibleListener.onHide();
            }
        };

        // True only while the node and all its ancestors are visible and the node is attached to a
        // scene.
        BooleanExpression isShowing = getTreeVisibleProperty(node)
                .and(node.sceneProperty().isNotNull());

        isShowing.addListener(changeListener);

        isActiveBooleanProperties.add(isShowing);

        Runnable runnable = () -> {
            isShowing.removeListener(changeListener);
            isActiveBooleanProperties.remove(isShowing);
        };
        // Stored under the VISIBLE key so that hasViewVisibleListener and
        // cleanCurrentViewVisibleListener can find it.
        node.getProperties().put(LifeCycleListenerType.VISIBLE, runnable);

    }

    @Override
    public void cleanCurrentViewFocusListener(final Node node) {
        if (node.getProperties().containsKey(LifeCycleListenerType.FOCUS)) {
            Runnable runnable = (Runnable) node.getProperties().remove(LifeCycleListenerType.FOCUS);
            runnable.run();
        }
    }

    @Override
    public boolean hasViewVisibleListener(final Node node) {
        return node.getProperties().containsKey(LifeCycleListenerType.VISIBLE);
    }

    @Override
    public void setOnViewFocus(final Node node, final ViewFocusListener viewFocusListener) {
        // Wiring needs the node's ancestors for find, so it waits for a scene. The one-shot
        // listener removes itself after the first scene change, whether the new scene is null or
        // not.
        if (node.getScene() != null) {
            buildOnActive(node, viewFocusListener);
        } else {
            node.sceneProperty().addListener(new ChangeListener<>() {
                @Override
                public void changed(ObservableValue<? extends Scene> observableScene, Scene oldScene, Scene newScene) {
                    buildOnActive(node, viewFocusListener);
                    node.sceneProperty().removeListener(this);
                }
            });
        }
    }

    @Override
    public void setOnFirstShow(final Node node, final Runnable onFirstShow) {
        // Runs immediately if a scene is already set. Otherwise it runs on every change to a
        // non-null scene and detaches only once the scene becomes null: null→S1 runs, S1→S2 runs
        // again, S2→null detaches.
        if (node.getScene() != null) {
            onFirstShow.run();
        } else {
            node.sceneProperty().addListener(
                new ChangeListener<Scene>() {

                    @Override
                    public void changed(
                        final ObservableValue<? extends Scene> observable, final Scene oldValue, final Scene newValue
                    ) {
                        if (newValue != null) {
                            onFirstShow.run();
                        } else {
                            node.sceneProperty().removeListener(this);
                        }
                    }
                });
        }
    }

    @Override
    public boolean isNodeVisibleOnScene(final Node node) {
        // The scene check comes first, so the reflective lookup is skipped for detached nodes.
        return node.sceneProperty().getValue() != null && getTreeVisibleProperty(node).getValue();
    }

    /**
     * Node's treeVisibleProperty is not public, so it is fetched by reflection. It reflects the
     * visibility of the node together with its ancestors.
     */
    private BooleanExpression getTreeVisibleProperty(final Node node) {
        try {
            Method method = Node.class.getDeclaredMethod("treeVisibleProperty");
            // setAccessible can throw the unchecked InaccessibleObjectException when javafx.scene
            // is not opened to this code, and that exception passes through the catch below.
            method.setAccessible(true);
            BooleanExpression treeVisibleRO = (BooleanExpression)method.invoke(node);
            method.setAccessible(false);
            return treeVisibleRO;
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            // Checked reflection failures surface to callers of the visibility and focus methods
            // as UnsupportedOperationException.
            throw new UnsupportedOperationException("Failed when trying to access Node.treeVisibleProperty", e);
        }
    }

    private void buildOnActive(final Node node, final ViewFocusListener viewFocusListener) {
        // The context is resolved once, at wiring time, so later registrations or moves to another
        // root are not picked up.
        final Parent context = find(node);
        // Example: with root R registered and active stack [R], primary is R and this is true;
        // after R's handler runs, primary becomes the next root or null and this turns false.
        final BooleanBinding activeContext = Bindings.equal(sceneContext.primaryActiveProperty(), context);

        BooleanExpression isShowing = getTreeVisibleProperty(node)
                .and(node.sceneProperty().isNotNull());

        // A node counts as focused only when all five conditions hold; the scene check is repeated
        // inside isShowing.
        final BooleanBinding activeNode = createIsActiveBinding(node.disabledProperty(), isShowing,
                node.managedProperty(), activeContext, node.sceneProperty().isNotNull());

        // onFocus fires immediately when the node is already active, because the change listener
        // reports only later transitions.
        if (activeNode.get()) {
            viewFocusListener.onFocus();
        }

        final ChangeListener<Boolean> primaryActiveChangeListener = createPrimaryActiveChangeListener(activeNode, viewFocusListener);

        isActiveBooleanProperties.add(activeNode);

        Runnable runnable = () -> {
            activeNode.removeListener(primaryActiveChangeListener);
            isActiveBooleanProperties.remove(activeNode);
        };
        // Stored under the FOCUS key so that cleanCurrentViewFocusListener can detach the listener
        // and drop the binding.
        node.getProperties().put(LifeCycleListenerType.FOCUS, runnable);
    }

    private Parent find(final Node node) {
        // A node that is not a Parent starts the walk from its parent.
        Parent p = node instanceof Parent ? (Parent) node : node.getParent();
        for (; p != null; p = p.getParent()) {
            if (sceneContext.getContexts().contains(p)) {
                return p;
            }
        }
        // No registered ancestor gives null, and then activeContext is true only while no root is
        // primary.
        return null;
    }

    private ChangeListener<Boolean> createPrimaryActiveChangeListener(
            BooleanBinding activeNode, final ViewFocusListener viewFocusListener) {

        final ChangeListener<Boolean> changeListener = (observable, oldValue, newValue) ->
                onPrimaryActiveChange(newValue, viewFocusListener);

        activeNode.addListener(changeListener);

        return changeListener;
    }

    /**
     * A transition to true calls onFocus and one to false calls onBlur.
     */
    protected static void onPrimaryActiveChange(final Boolean newValue, final ViewFocusListener viewFocusListener) {
        if (newValue) {
            viewFocusListener.onFocus();
        } else {
            viewFocusListener.onBlur();
        }
    }

    /**
     * Subclasses can override this to change which conditions make a node active; buildOnActive
     * supplies the five inputs.
     */
    protected BooleanBinding createIsActiveBinding(final ReadOnlyBooleanProperty disabled, final ObservableBooleanValue visible, final ObservableBooleanValue managed,
            final ObservableBooleanValue onActiveContext, final ObservableBooleanValue sceneNotNull) {
        return disabled.not().and(visible).and(managed).and(onActiveContext).and(sceneNotNull);
    }
}
