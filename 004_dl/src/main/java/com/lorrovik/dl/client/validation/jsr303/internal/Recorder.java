package com.lorrovik.dl.client.validation.jsr303.internal;

import java.beans.Introspector;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import sun.reflect.ReflectionFactory;

/**
 * Finds the bean properties a binder reads: the binder is run against a recording subclass of
 * the validated class, whose getters (and boolean hasX() checks, which the validator takes as
 * getters too) note the property name and return an empty value.
 */
public class Recorder<T> {

	private final Class<? extends T> recordingClass;
	/**
	 * Thread-local because all records share the generated class; a record on one thread must not
	 * write into another's list.
	 */
	private final ThreadLocal<List<String>> recorded = new ThreadLocal<>();

	/**
	 * The subclass is built once per Recorder; each record call makes a new instance of it.
	 */
	public Recorder(Class<T> validatedClass) {
		// a final class (String) cannot be subclassed; its binders read no recordable property
		this.recordingClass = Modifier.isFinal(validatedClass.getModifiers()) ? null : new ByteBuddy()
				.subclass(validatedClass)
				.method(ElementMatchers.isGetter().or(ElementMatchers.nameStartsWith("has")
						.and(ElementMatchers.takesArguments(0)).and(ElementMatchers.returns(boolean.class))))
				.intercept(InvocationHandlerAdapter.of((proxy, method, args) -> {
					// Null outside record, so a recording instance used after its binder returns
					// notes nothing.
					List<String> properties = recorded.get();
					String property = propertyName(method);
					// Each property is noted once, at its first call.
					if (properties != null && !properties.contains(property)) {
						properties.add(property);
					}
					// Object getters return null, which is why a chained getter throws
					// NullPointerException in record.
					return emptyValue(method.getReturnType());
				}))
				.make()
				.load(validatedClass.getClassLoader(), ClassLoadingStrategy.Default.INJECTION)
				.getLoaded();
	}

	/**
	 * The names of the properties whose getters the binder called, in call order.
	 */
	public List<String> record(Consumer<T> binder) {
		List<String> properties = new ArrayList<>();
		if (recordingClass == null) {
			return properties;
		}
		recorded.set(properties);
		try {
			// Any exception other than NullPointerException passes out of record.
			binder.accept(newRecordingInstance());
		} catch (NullPointerException e) {
			// a binder navigating past a property (a.getB().getC()) records only the first step
		} finally {
			// Removed even when the binder throws, so the thread keeps no list.
			recorded.remove();
		}
		return properties;
	}

	/**
	 * Made without running a constructor, since the validated class may have none without
	 * arguments.
	 */
	private T newRecordingInstance() {
		try {
			// Uses the serialization constructor of Object, so fields stay at their defaults and
			// no constructor of the validated class runs.
			Constructor<?> constructor = ReflectionFactory.getReflectionFactory()
					.newConstructorForSerialization(recordingClass, Object.class.getDeclaredConstructor());
			return recordingClass.cast(constructor.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot record the properties of " + recordingClass.getSuperclass(), e);
		}
	}

	static String propertyName(Method getter) {
		String name = getter.getName();
		// Anything not starting with "is" loses three letters. getCity and hasCity both give
		// "city"; isActive gives "active".
		String stripped = name.startsWith("is") ? name.substring(2) : name.substring(3);
		// decapitalize keeps a leading run of capitals, so getURL gives "URL".
		return Introspector.decapitalize(stripped);
	}

	/**
	 * Primitive getters cannot return null, so each gets its type's default.
	 */
	private static Object emptyValue(Class<?> type) {
		if (!type.isPrimitive()) {
			return null;
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == char.class) {
			return '\0';
		}
		if (type == long.class) {
			return 0L;
		}
		if (type == float.class) {
			return 0f;
		}
		if (type == double.class) {
			return 0d;
		}
		if (type == byte.class) {
			return (byte) 0;
		}
		if (type == short.class) {
			return (short) 0;
		}
		// Only int reaches here; getters never return void.
		return 0;
	}
}
