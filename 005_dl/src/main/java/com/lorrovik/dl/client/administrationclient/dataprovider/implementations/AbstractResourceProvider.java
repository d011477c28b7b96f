/*
 * Builds lists of type/value pairs from the client's translation keys. Each subclass supplies a
 * key prefix, onFetch keeps the keys starting with it, and toResource turns each one into a
 * Resource whose value is the translated text and whose type is the key without the prefix.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;
import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.stream.Collectors;

public abstract class AbstractResourceProvider extends AbstractDataProvider<List<Resource>> {

	@Override
	protected List<Resource> onFetch() {
		final String partialKeyName = getPartialKeyName();
		return Translations.getKeys().stream()
			.filter(key -> key.startsWith(partialKeyName)).map(
				key -> toResource(key, partialKeyName))
			.collect(Collectors.toList());
	}

	public abstract String getPartialKeyName();

	private static Resource toResource(final String translationKey, final String partialKeyName) {
		final Resource resource = new Resource();
		resource.setValue(Translations.translate(translationKey));
		// String.replace removes every occurrence of the prefix, not only the leading one; for
		// example "bib.cat.book" with prefix "bib.cat." gives type "book".
		resource.setType(translationKey.replace(partialKeyName, ""));
		return resource;
	}
}
