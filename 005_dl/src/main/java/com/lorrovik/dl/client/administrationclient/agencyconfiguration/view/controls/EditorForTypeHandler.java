package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;

import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier added to the implementations of {@link ConfigurationValueControl} to provide an editor for keys handled by the given {@link ConfigurationTypeHandler}.
 */
@Qualifier
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorForTypeHandler {
	public Class value();

	/**
	 * Runtime literal of the qualifier, so a CDI lookup can pick the editor registered for a
	 * handler class known only at runtime.
	 */
	public class Literal extends AnnotationLiteral<EditorForTypeHandler> implements EditorForTypeHandler {
		private final Class<? extends ConfigurationTypeHandler> supportedType;

		/**
		 * The type bound makes sure only ConfigurationTypeHandler subclasses can be passed in.
		 */
		public <T extends ConfigurationTypeHandler> Literal(final Class<T> supportedType) {
			this.supportedType = supportedType;
		}

		@Override
		public Class value() {
			return supportedType;
		}
	}

}
