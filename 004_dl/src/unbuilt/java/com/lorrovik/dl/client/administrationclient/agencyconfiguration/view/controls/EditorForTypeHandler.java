/*
 * CDI qualifier that ties a value editor control to the configuration type handler class it edits;
 * the controls in this package declare it on their class. The nested Literal builds the same
 * qualifier at runtime, so the matching control can be looked up by handler class.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Qualifier;

@Qualifier
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorForTypeHandler {

    Class value();

    class Literal extends AnnotationLiteral<EditorForTypeHandler> implements EditorForTypeHandler {

        private final Class<? extends ConfigurationTypeHandler> supportedType;

        /**
         * The type parameter limits callers to ConfigurationTypeHandler subclasses, and value is
         * the only member that decides whether the literal matches a declared annotation.
         */
        public <T extends ConfigurationTypeHandler> Literal(Class<T> supportedType) {
            this.supportedType = supportedType;
        }

        @Override
        public Class value() {
            return supportedType;
        }

    }
}
