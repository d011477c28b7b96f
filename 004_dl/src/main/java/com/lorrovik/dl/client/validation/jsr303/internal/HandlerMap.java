package com.lorrovik.dl.client.validation.jsr303.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import jakarta.validation.ConstraintViolation;

/**
 * The error handlers of a bean validator, each with the properties whose violations it shows.
 */
public class HandlerMap<T> {

	/**
	 * Handlers keep the order they were first added, and sort keeps it too. Lambdas compare by
	 * identity, so add must get the same consumer instance to extend its fields.
	 */
	private final Map<Consumer<List<String>>, List<String>> fieldsByHandler = new LinkedHashMap<>();

	/**
	 * Adding a handler again adds the new properties to its earlier ones.
	 */
	public void add(Consumer<List<String>> handler, List<String> fields) {
		fieldsByHandler.computeIfAbsent(handler, h -> new ArrayList<>()).addAll(fields);
	}

	/**
	 * Every handler gets an entry, with an empty set when none of its properties is violated, so
	 * it can clear an earlier error. A violation of a nested path ("address.street") belongs to
	 * the handler of its first property.
	 */
	public Map<Consumer<List<String>>, Set<ConstraintViolation<T>>> sort(Set<ConstraintViolation<T>> violations) {
		Map<Consumer<List<String>>, Set<ConstraintViolation<T>>> sorted = new LinkedHashMap<>();
		fieldsByHandler.forEach((handler, fields) -> {
			Set<ConstraintViolation<T>> own = new HashSet<>();
			for (ConstraintViolation<T> violation : violations) {
				// A violation goes to every handler listing its root property, so two handlers
				// sharing a property both get it.
				if (fields.contains(rootProperty(violation))) {
					own.add(violation);
				}
			}
			sorted.put(handler, own);
		});
		return sorted;
	}

	static String rootProperty(ConstraintViolation<?> violation) {
		// A null path counts as the empty one.
		String path = violation.getPropertyPath() == null ? "" : violation.getPropertyPath().toString();
		int end = path.length();
		// Stops at the first '.' or '['. For example, "address.street" gives "address" and
		// "items[0].name" gives "items".
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c == '.' || c == '[') {
				end = i;
				break;
			}
		}
		return path.substring(0, end);
	}
}
