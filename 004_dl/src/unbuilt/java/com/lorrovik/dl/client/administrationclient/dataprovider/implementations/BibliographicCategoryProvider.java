/*
 * Login-qualified provider whose only own behavior is to give the partial key name "bib.cat." to
 * AbstractResourceProvider.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;

import javax.inject.Singleton;

@Singleton
@Login
public class BibliographicCategoryProvider extends AbstractResourceProvider {

    @Override
    public String getPartialKeyName() {
        return "bib.cat.";
    }
}
