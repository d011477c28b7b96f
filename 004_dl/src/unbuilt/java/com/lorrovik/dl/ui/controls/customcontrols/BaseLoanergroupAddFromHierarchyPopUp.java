/*
 * Loanergroup add-from-hierarchy pop-up that keeps a set of branch ids taken from configuration.
 * initialize registers a handler for ConfigurationProvider values, and each time that handler runs
 * it parses the branches-with-default-filtering value and replaces the set. initializeFiltering
 * then checks the logged-in branch's full id against the set. Until the handler has run at least
 * once the set is empty, so initializeFiltering passes null to enableFiltering.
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

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.inject.Inject;

/**
 * Extends the AddFromHierarchyPopUp to ensure correct initialization of loanergroup filtering.
 */
public abstract class BaseLoanergroupAddFromHierarchyPopUp extends AddFromHierarchyPopUp<LoanerGroupEntity> {
    /**
     * Supplies the logged-in branch id and branch name used by initializeFiltering.
     */
    @Inject
    private LoginBranchManager loginBranchManager;
    /**
     * Used once in initialize to register the configuration handler.
     */
    @Inject
    private DataProviderManager dataProviderManager;
    /**
     * Branches, for which loanergroup filtering should be enabled.
     */
    private final Set<String> branchesWithFiltering = new HashSet<>();

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // Base initialization runs before the handler is registered.
        super.initialize(location, resources);
        dataProviderManager.registerHandler(ConfigurationProvider.class,
                                            configurationValues -> {
                                                // Assumes the delivered value is a Map holding a
                                                // ConfigurationInfoDTO under this key. The key's own
                                                // type handler converts the stored string into a
                                                // list of branch ids.
                                                final String branchesWithFilteringString = ((ConfigurationInfoDTO) ((Map) configurationValues).get(ConfigurationConstants.branchesWithDefaultLoanergroupFiltering))
                                                                                                              .getConfigurationValue();
                                                //Parse string containing branches, for which default filtering should be active.
                                                final List<String> branches = (List<String>) ConfigurationConstants.branchesWithDefaultLoanergroupFiltering.getTypeHandler()
                                                                                                                                                           .convertToType(branchesWithFilteringString);
                                                // Clearing before adding makes each configuration
                                                // delivery replace the previous branches, so
                                                // branches removed from configuration drop out.
                                                // Duplicate ids collapse because the field is a set.
                                                branchesWithFiltering.clear();
                                                branchesWithFiltering.addAll(branches);
                                            });
    }

    /**
     * Translated title text for the pop-up.
     */
    protected String getTitle() {
        return Translations.translate("desk.loaner.loanergroups.select.groups");
    }

    /**
     * Initialize filtering on loanergroupname, if the logged-in branch have been configured as one of the
     * 'branches with default loanergroup filtering'.
     */
    public void initializeFiltering() {
        // May be null when no branch is logged in; the null check below covers that case.
        final BranchId loginBranch = loginBranchManager.getLoginBranch();
        // For example, with the set {"A", "B"} and a login branch whose full id is "B", the branch
        // name is passed to enableFiltering. With a full id of "C" or no login branch, null is
        // passed.
        enableFiltering(loginBranch != null && branchesWithFiltering.contains(loginBranch.getFullId()) ? loginBranchManager.getLoginBranchName() : null);
    }
}
