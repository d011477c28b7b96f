/*
 * Supplies translation-backed material subtype values, selected by the key prefix
 * "material.subtype.".
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;

import javax.inject.Singleton;

@Singleton
@Login
public class MaterialSubTypeProvider extends AbstractResourceProvider {

	@Override
	public String getPartialKeyName() {
		return "material.subtype.";
	}

}
