/*
 * Supplies translation-backed Marc 21 bibliographic level values under the key prefix
 * "leader.BibliographicLevel.", loading them as soon as the container has built the instance.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import javax.annotation.PostConstruct;
import javax.inject.Singleton;

/**
 * Marc 21 bibliographic level, constants. For translations.
 *
 */
@Singleton
public class Marc21BibliographicLevelProvider extends AbstractResourceProvider {

	@PostConstruct
	private void postContruct() {
		fetchData();
	}

	@Override
	public String getPartialKeyName() {
		return "leader.BibliographicLevel.";
	}

}
