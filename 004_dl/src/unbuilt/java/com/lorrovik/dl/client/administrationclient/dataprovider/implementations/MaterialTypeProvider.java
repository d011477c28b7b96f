package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;

import javax.inject.Singleton;

/**
 * Use this to get available material types (name and translation).
 *
 */
@Singleton
@Login
public class MaterialTypeProvider extends AbstractResourceProvider {

	public MaterialTypeProvider() {
		super();
	}

	@Override
	public String getPartialKeyName() {
		// Translation keys starting with this prefix make up the available material types.
		return "material.type.";
	}

}
