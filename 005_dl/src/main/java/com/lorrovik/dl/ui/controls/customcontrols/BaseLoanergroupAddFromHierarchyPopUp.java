/*
 * Base for loaner-group hierarchy pickers that can pre-filter the tree to the login branch.
 * initialize registers a configuration handler that keeps branchesWithFiltering in step with the
 * configured branch list. initializeFiltering later reads that set, so filtering reflects whatever
 * configuration has arrived by the time it is called.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.AddFromHierarchyPopUp;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

public abstract class BaseLoanergroupAddFromHierarchyPopUp extends AddFromHierarchyPopUp<LoanerGroupEntity> {

    @Inject
    private LoginBranchManager loginBranchManager;
    @Inject
    private DataProviderManager dataProviderManager;
    /**
     * Full ids of branches that get filtering by default; the handler replaces the whole set on
     * each configuration update.
     */
    private final Set<String> branchesWithFiltering = new HashSet<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
        // The configuration arrives as a raw map keyed by configuration constants. The entry's
        // string value is converted to a list by that key's own type handler before it replaces
        // the set.
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> {
            Map configuration=(Map) data;
            String branchesWithFilteringString = ((ConfigurationInfoDTO)configuration.get(ConfigurationConstants.branchesWithDefaultLoanergroupFiltering)).getConfigurationValue();
            List<String> branches = ConfigurationConstants.branchesWithDefaultLoanergroupFiltering.getTypeHandler().convertToType(branchesWithFilteringString);
            branchesWithFiltering.clear();
            branchesWithFiltering.addAll(branches);
        });
    }

    @Override
    protected String getTitle() {
        return Translations.translate("desk.loaner.loanergroups.select.groups");
    }

    public void initializeFiltering() {
        BranchId loginBranch = loginBranchManager.getLoginBranch();
        // Passes the login branch name when a login branch exists and its full id is in the
        // configured set; otherwise it passes null.
        enableFiltering(loginBranch != null && branchesWithFiltering.contains(loginBranch.getFullId()) ? loginBranchManager.getLoginBranchName() : null);
    }

}
