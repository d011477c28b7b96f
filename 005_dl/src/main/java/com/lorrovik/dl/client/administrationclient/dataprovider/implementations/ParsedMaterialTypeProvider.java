/*
 * Supplies the material types for the injected User's agency by asking
 * BibliographicRecordBllResource for its material types criteria. onFetch is the only logic here;
 * all other behaviour comes from AbstractDataProvider.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class ParsedMaterialTypeProvider extends AbstractDataProvider<List<MaterialType>> {

    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;
    @Inject
    private User user;

    @Override
    protected List<MaterialType> onFetch() {
        // The agency id is read on each fetch and the result is returned as is.
        return bibliographicRecordBllResource.getMaterialTypesCriteria(user.getAgencyId());
    }
}
