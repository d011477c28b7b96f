/*
 * Gives the shared resource-provider logic the key prefix for material placement codes; all other
 * behaviour comes from AbstractResourceProvider.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;

import jakarta.inject.Singleton;

@Singleton
@Login
public class MaterialPlacementCodeProvider extends AbstractResourceProvider {

    @Override
    public String getPartialKeyName() {
        return "material.placement.code.";
    }
}
