package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.template.model.TemplateDataModel;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects instances of a given type appearing anywhere in a template data model by reflectively walking its
 * {@link TemplateDataModel} properties (and iterables), using each property's declared return type to decide whether
 * to recurse.
 * <p>
 * Nesting inside collections is covered at any depth. Identity-based visiting guards against cyclic object graphs.
 */
public final class TemplateModelInstanceWalker {

    private static final Logger logger = LoggerFactory.getLogger(TemplateModelInstanceWalker.class.getName());

    private TemplateModelInstanceWalker() {}

    /**
     * Collects all instances of {@code type} reachable from {@code root}.
     *
     * @param root the model to walk; may be {@code null}
     * @param type the instance type to collect
     * @return all instances found, in traversal order
     */
    public static <T> List<T> collect(Object root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Identity, not equals: distinct but equal models are all walked, and a shared instance is
        // reported once.
        Set<Object> visited = Collections.<Object>newSetFromMap(new IdentityHashMap<>());
        walk(root, type, found, visited);
        return found;
    }

    private static <T> void walk(Object node, Class<T> type, List<T> found, Set<Object> visited) {
        if (node == null || !visited.add(node)) {
            return;
        }
        // The node is matched before descending, so it precedes any matching instances nested
        // inside it.
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        if (node instanceof Iterable) {
            for (Object element : (Iterable<?>) node) {
                walk(element, type, found, visited);
            }
            // An Iterable that is also a TemplateDataModel has only its elements walked, not its
            // properties.
            return;
        }
        if (node instanceof TemplateDataModel) {
            walkModelProperties(node, type, found, visited);
        }
    }

    private static <T> void walkModelProperties(Object model, Class<T> type, List<T> found, Set<Object> visited) {
        BeanInfo beanInfo;
        try {
            // Stopping at Object keeps getClass out of the property list.
            beanInfo = Introspector.getBeanInfo(model.getClass(), Object.class);
        } catch (IntrospectionException e) {
            // A non-introspectable model simply cannot expose the type. Log so the gap is diagnosable.
            logger.debug("Could not introspect template model {}: {}", model.getClass().getName(), e.getMessage());
            return;
        }
        for (PropertyDescriptor property : beanInfo.getPropertyDescriptors()) {
            walkProperty(model, property, type, found, visited);
        }
    }

    private static <T> void walkProperty(Object model, PropertyDescriptor property, Class<T> type, List<T> found, Set<Object> visited) {
        Method readMethod = property.getReadMethod();
        // Decided by the declared return type: a model held in a property declared as Object or
        // Map is never found.
        if (readMethod == null || !canHoldModels(readMethod.getReturnType())) {
            return;
        }
        Object value;
        try {
            // Getters of walked models run here on every collect call.
            value = readMethod.invoke(model);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A property that cannot be read must not abort the walk — other branches may still be collected.
            logger.debug("Skipping property {}.{} during model walk: {}",
                    model.getClass().getName(), property.getName(), e.getMessage());
            return;
        }
        walk(value, type, found, visited);
    }

    /**
     * Only declared {@link Iterable}s and {@link TemplateDataModel}s can (transitively) hold models. Skipping every
     * other declared return type keeps reflective reads away from values this walker could never collect.
     */
    private static boolean canHoldModels(Class<?> returnType) {
        return TemplateDataModel.class.isAssignableFrom(returnType) || Iterable.class.isAssignableFrom(returnType);
    }
}
