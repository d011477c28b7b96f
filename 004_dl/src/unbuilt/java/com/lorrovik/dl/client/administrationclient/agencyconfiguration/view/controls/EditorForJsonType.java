/*
 * CDI qualifier that tags a control with a class through its single value member. The nested
 * Literal builds the same qualifier at runtime, so a bean can be selected programmatically by that
 * class.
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
public @interface EditorForJsonType {

    Class value();

    class Literal extends AnnotationLiteral<EditorForJsonType> implements EditorForJsonType {

        private final Class<? extends ConfigurationTypeHandler> supportedType;

        public Literal(Class supportedType) {
            this.supportedType = supportedType;
        }

        /**
         * The qualifier has a single member, so a literal matches a declared annotation exactly
         * when both carry the same class.
         */
        @Override
        public Class value() {
            return supportedType;
        }

    }
}
