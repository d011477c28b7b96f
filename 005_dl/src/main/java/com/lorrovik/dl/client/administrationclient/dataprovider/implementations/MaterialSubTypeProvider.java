/*
 * Gives the shared resource-provider logic the key prefix for material subtypes; everything else
 * is inherited.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;

import jakarta.inject.Singleton;

@Singleton
@Login
public class MaterialSubTypeProvider extends AbstractResourceProvider {

    @Override
    public String getPartialKeyName() {
        return "material.subtype.";
    }
}
