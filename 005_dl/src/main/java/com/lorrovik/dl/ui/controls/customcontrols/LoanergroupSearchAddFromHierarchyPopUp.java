/*
 * Loaner-group picker for search that shows the groups as a tree under a hidden placeholder root,
 * plus an extra no-group entry. initialize builds the placeholder root and the no-group entity,
 * then installs a handler on the loaner-group provider. Each data update clones the groups, hangs
 * one parentless group under the placeholder, rebuilds the tree items and fires the post-fetch
 * callback. expandRootElement then opens the hidden root and the group linked under it.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.api.HierarchicalObject;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderHandler;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;

public class LoanergroupSearchAddFromHierarchyPopUp extends BaseLoanergroupAddFromHierarchyPopUp {

    @Inject
    private User user;
    private LoanerGroupEntity noGroupLoanerGroup;
    private LoanerGroupEntity dummyRootLoanerGroup;
    private LoanerGroupEntity rootLoanerGroup;
    /**
     * Translated once per instance and used as both names of the no-group entry.
     */
    private final String NO_GROUP_LABEL_TRANSLATION = Translations.translate("desk.search.loanergroup.nogroup");

    @Override
    @SuppressWarnings("unchecked")
    public void initialize(URL location, ResourceBundle resources) {
        // Placeholder parent with id 0 and empty names; setShowRoot(false) below keeps it hidden.
        // Both entities are built before the data source is set, because the handler links to them
        // and appends them.
        dummyRootLoanerGroup = new LoanerGroupEntity(user.getAgencyId(), "", "", null);
        dummyRootLoanerGroup.forceId(0L);
        noGroupLoanerGroup = new LoanerGroupEntity(user.getAgencyId(), NO_GROUP_LABEL_TRANSLATION, NO_GROUP_LABEL_TRANSLATION, dummyRootLoanerGroup);
        noGroupLoanerGroup.forceId(LoanerGroupEntity.NO_LOANER_GROUP_ID);
        super.initialize(location, resources);
        setDataSource(LoanerGroupProvider.class, new LoanerGroupDataProviderHandler<>());
        setShowRoot(false);
    }

    @Override
    protected void expandRootElement() {
        if (getHierarchyTree().getRoot() != null) {
            getHierarchyTree().getRoot().setExpanded(true);
            getHierarchyTree().getRoot().getChildren().forEach(child -> {
                // rootLoanerGroup is only set after data has loaded; if no group lacked a parent
                // it stays null and only the hidden root is expanded.
                if (rootLoanerGroup != null && child.getValue().getId().equals(rootLoanerGroup.getId())) {
                    child.setExpanded(true);
                }
            });
        }
    }

    private class LoanerGroupDataProviderHandler<U extends HierarchicalObject> implements DataProviderHandler<List<LoanerGroupEntity>> {

        @Override
        public void onUpdateData(List<LoanerGroupEntity> data) {
            // Items are replaced rather than merged, so each update shows only the latest data.
            getTreeItems().clear();
            List<LoanerGroupEntity> loanerGroupList = createListWithDummyRootAndNoGroupOption(data);
            getTreeItems().addAll(loanerGroupList);
            buildTreeItemsMap();

            if (onPostDataFetchProperty().get() != null) {
                onPostDataFetchProperty().get().handle(new ActionEvent());
            }
        }

        /**
         * Works on clones, so setting a parent leaves the provider's own entities unchanged. The
         * placeholder root and the no-group entry go after the groups.
         */
        private List<LoanerGroupEntity> createListWithDummyRootAndNoGroupOption(List<LoanerGroupEntity> data) {
            List<LoanerGroupEntity> loanerGroupList = new ArrayList<>();
            data.forEach(lg -> loanerGroupList.add(lg.clone()));
            linkToDummyRoot(loanerGroupList);
            loanerGroupList.add(dummyRootLoanerGroup);
            loanerGroupList.add(noGroupLoanerGroup);
            return loanerGroupList;
        }

        /**
         * Only the first parentless group is linked and recorded as rootLoanerGroup. Example: [A
         * with no parent, B under A, C with no parent] gives A the placeholder as its parent,
         * while C keeps a null parent.
         */
        private void linkToDummyRoot(List<LoanerGroupEntity> loanerGroups) {
            for (LoanerGroupEntity group : loanerGroups) {
                if (group.getParent() == null) {
                    group.setParent(dummyRootLoanerGroup);
                    rootLoanerGroup = group;
                    break;
                }
            }
        }
    }
}
