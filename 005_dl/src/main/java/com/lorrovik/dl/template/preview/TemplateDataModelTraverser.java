package com.lorrovik.dl.template.preview;

import com.lorrovik.dl.template.model.TemplateDataModel;
import org.apache.commons.lang3.reflect.TypeUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Walks the readable properties of a template data model class (in name order) and reports them
 * to a visitor: properties whose type is itself a template data model, or a collection of one,
 * are entered and walked in turn; all other properties are leaves. A model type already being
 * walked higher up the path is not entered again, so self-referencing models end.
 */
@ApplicationScoped
public class TemplateDataModelTraverser {

    /**
     * Receives the structure of a model class; the result is whatever the visitor builds from it.
     */
    public interface HierarchicalVisitor<T> {

        /** Called before any property is visited; resets the visitor for a new walk. */
        void prepareVisit();

        void preVisitTemplateModelProperty(PropertyDescriptor propertyDescriptor);

        void postVisitTemplateModelProperty(PropertyDescriptor propertyDescriptor);

        void preVisitTemplateModelCollectionProperty(PropertyDescriptor propertyDescriptor);

        void postVisitTemplateModelCollectionProperty(PropertyDescriptor propertyDescriptor);

        void visitLeafProperty(PropertyDescriptor propertyDescriptor);

        void visitLeafCollectionProperty(PropertyDescriptor propertyDescriptor);

        T getResult();
    }

    /**
     * prepareVisit always comes before the first callback, and getResult after the last.
     */
    public <T> T traverse(Class<? extends TemplateDataModel> modelClass, HierarchicalVisitor<T> visitor) {
        visitor.prepareVisit();
        // A fresh set per walk, so nothing from an earlier traversal blocks a type.
        walk(modelClass, visitor, new HashSet<>());
        return visitor.getResult();
    }

    private void walk(Class<?> type, HierarchicalVisitor<?> visitor, Set<Class<?>> path) {
        // The set holds only the types on the current branch. A type already on it is skipped
        // silently, after its pre-visit call, so the matching pre and post calls arrive with
        // nothing between them.
        if (!path.add(type)) {
            return;
        }
        for (PropertyDescriptor property : properties(type)) {
            Class<?> propertyType = property.getPropertyType();
            // Checked first: a collection type that is also a template model is handled as a
            // collection.
            if (Collection.class.isAssignableFrom(propertyType)) {
                // Resolved against the owner, so a type variable declared in a superclass gives
                // the element class.
                Class<?> elementType = elementType(property, type);
                if (isTemplateModel(elementType)) {
                    visitor.preVisitTemplateModelCollectionProperty(property);
                    walk(elementType, visitor, path);
                    visitor.postVisitTemplateModelCollectionProperty(property);
                } else {
                    visitor.visitLeafCollectionProperty(property);
                }
            } else if (isTemplateModel(propertyType)) {
                visitor.preVisitTemplateModelProperty(property);
                walk(propertyType, visitor, path);
                visitor.postVisitTemplateModelProperty(property);
            } else {
                visitor.visitLeafProperty(property);
            }
        }
        // Removed on the way back, so two sibling properties of the same model type are both
        // walked. Only recursion down one branch is cut.
        path.remove(type);
    }

    private static PropertyDescriptor[] properties(Class<?> type) {
        try {
            // Stopping at Object leaves out getClass, which would otherwise show up as a "class"
            // property.
            BeanInfo beanInfo = Introspector.getBeanInfo(type, Object.class);
            // Write-only properties have no read method. Indexed-only properties have a null type.
            // Sorting by name makes the visit order fixed.
            return Arrays.stream(beanInfo.getPropertyDescriptors())
                    .filter(p -> p.getReadMethod() != null && p.getPropertyType() != null)
                    .sorted(Comparator.comparing(PropertyDescriptor::getName))
                    .toArray(PropertyDescriptor[]::new);
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException("Cannot read the properties of " + type.getName(), e);
        }
    }

    private static boolean isTemplateModel(Class<?> type) {
        // Null when a collection's element type could not be resolved to a class; it is then a
        // leaf.
        return type != null && TemplateDataModel.class.isAssignableFrom(type);
    }

    /**
     * The element class of a collection property, from its generic return type; Object when it
     * cannot be told.
     */
    static Class<?> elementType(PropertyDescriptor property) {
        Type returnType = property.getReadMethod().getGenericReturnType();
        if (returnType instanceof ParameterizedType) {
            // Only the first type argument counts. List<String> gives String; List<List<String>>
            // gives List.
            Type argument = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
            if (argument instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) argument).getRawType();
            }
        }
        // Raw collections, wildcards and unresolved type variables end here, and are treated as
        // leaves.
        return Object.class;
    }

    /** As above, with a type variable (TableModel's rows) resolved against the class that holds the property. */
    private static Class<?> elementType(PropertyDescriptor property, Class<?> owner) {
        Type returnType = property.getReadMethod().getGenericReturnType();
        if (returnType instanceof ParameterizedType parameterized
                && parameterized.getActualTypeArguments()[0] instanceof TypeVariable<?> variable) {
            // Maps the type variables of the declaring class to the arguments that the owner's
            // class hierarchy supplies for them.
            Type resolved = TypeUtils.getTypeArguments(owner, property.getReadMethod().getDeclaringClass()).get(variable);
            return resolved == null ? Object.class : TypeUtils.getRawType(resolved, owner);
        }
        return elementType(property);
    }
}
