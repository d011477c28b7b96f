/*
 * Caches the naming templates of the logged-in user's agency and finds one by id. onFetch loads
 * the list through the stock-management business-layer resource, and getNamingTemplateEntity
 * searches the cached list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class NamingTemplatesProvider extends AbstractDataProvider<List<NamingTemplateEntity>> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Override
    protected List<NamingTemplateEntity> onFetch() {
        return stockManagementBllResource.fetchNamingTemplates(user.getAgencyId());
    }

    public NamingTemplateEntity getNamingTemplateEntity(Long id){
        // A null id returns null without scanning. Otherwise equals is called on each template's
        // id, so cached templates need non-null ids, and an unmatched id yields null.
        if(id == null) {
            return null;
        }
        return getCachedData().stream()
                .filter(namingTemplate -> namingTemplate.getId().equals(id))
                .findFirst().orElse(null);
    }

}
