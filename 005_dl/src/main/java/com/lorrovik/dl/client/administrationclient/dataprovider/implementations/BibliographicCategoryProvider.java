/*
 * Exposes the translations whose keys begin with "bib.cat." as resources.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;

import jakarta.inject.Singleton;

@Singleton
@Login
public class BibliographicCategoryProvider extends AbstractResourceProvider {

	@Override
	public String getPartialKeyName() {
		return "bib.cat.";
	}
}
