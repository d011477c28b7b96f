package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;

import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier added to the implementations of {@link ConfigurationValueControl} to provide an editor for JSON typed keys, selected by the given type class.
 */
@Qualifier
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorForJsonType {
	public Class value();

	/**
	 * Runtime literal of the qualifier, so a CDI lookup can select the JSON editor for a type
	 * class known only at runtime.
	 */
	public class Literal extends AnnotationLiteral<EditorForJsonType> implements EditorForJsonType {
		private final Class<? extends ConfigurationTypeHandler> supportedType;

		/**
		 * The parameter is a raw Class, so any class can be passed in without a compile-time
		 * check.
		 */
		public Literal(final Class supportedType) {
			this.supportedType = supportedType;
		}

		@Override
		public Class value() {
			return supportedType;
		}
	}

}
