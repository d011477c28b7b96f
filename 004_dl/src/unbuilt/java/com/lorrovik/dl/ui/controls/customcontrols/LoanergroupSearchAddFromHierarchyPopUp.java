/*
 * Fills a hierarchy pop-up with the user's agency loaner groups, placed under a hidden placeholder
 * root next to a synthetic no-group entry. Initialization builds the placeholder root with id 0
 * and the no-group entry as its child, then registers a data handler. Each delivery clones the
 * fetched groups and hangs the first parentless one under the placeholder root. It then appends
 * both synthetic groups, rebuilds the tree item map and fires the post-fetch handler if one is
 * set. expandRootElement relies on the rootLoanerGroup value that this handler records.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.api.HierarchicalObject;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderHandler;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;

import javax.inject.Inject;

public class LoanergroupSearchAddFromHierarchyPopUp extends BaseLoanergroupAddFromHierarchyPopUp {
    @Inject
    private User user;
    private LoanerGroupEntity noGroupLoanerGroup;
    private LoanerGroupEntity dummyRootLoanerGroup;
    private LoanerGroupEntity rootLoanerGroup;
    private final String NO_GROUP_LABEL_TRANSLATION = Translations.translate("desk.search.loanergroup.nogroup");

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Both synthetic groups are built before the base initialize and the data source
        // registration, so they already exist when the handler first runs.
        dummyRootLoanerGroup = new LoanerGroupEntity(user.getAgencyId(), "", "", null);
        dummyRootLoanerGroup.forceId(0L);

        noGroupLoanerGroup = new LoanerGroupEntity(user.getAgencyId(), NO_GROUP_LABEL_TRANSLATION, NO_GROUP_LABEL_TRANSLATION, dummyRootLoanerGroup);
        noGroupLoanerGroup.forceId(LoanerGroupEntity.NO_LOANER_GROUP_ID);

        super.initialize(location, resources);
        setDataSource(LoanerGroupProvider.class, new LoanerGroupDataProviderHandler());

        // The placeholder root is not shown, which leaves its children, including the no-group
        // entry, at the top level.
        setShowRoot(false);
    }

    /**
     * Expands the hidden root and the child whose id matches rootLoanerGroup. This expects
     * onUpdateData to have set rootLoanerGroup; if no fetched group lacked a parent, it is still
     * null and only the hidden root is expanded.
     */
    protected void expandRootElement() {
        if (getHierarchyTree().getRoot() != null) {
            getHierarchyTree().getRoot().setExpanded(true);
            getHierarchyTree().getRoot().getChildren().forEach(child -> {
                if (rootLoanerGroup != null && ((LoanerGroupEntity) child.getValue()).getId().equals(rootLoanerGroup.getId())) {
                    child.setExpanded(true);
                }
            });
        }
    }

    private class LoanerGroupDataProviderHandler<U extends HierarchicalObject> implements DataProviderHandler<List<LoanerGroupEntity>> {

        @Override
        public void onUpdateData(List<LoanerGroupEntity> data) {
            // Clearing first makes each delivery replace the previous items instead of adding to
            // them.
            getTreeItems().clear();
            List<LoanerGroupEntity> loanerGroupList = createListWithDummyRootAndNoGroupOption(data);
            getTreeItems().addAll(loanerGroupList);

            // Runs only after the new items are in place, so the map reflects the current list.
            buildTreeItemsMap();

            // The post-fetch handler is optional; when it is set, it receives a new ActionEvent.
            if (onPostDataFetchProperty().get() != null) {
                onPostDataFetchProperty().get().handle(new ActionEvent());
            }
        }

        private List<LoanerGroupEntity> createListWithDummyRootAndNoGroupOption(List<LoanerGroupEntity> data) {
            List<LoanerGroupEntity> loanerGroupList = new ArrayList<>();
            data.forEach(lg -> loanerGroupList.add(lg.clone()));
            linkToDummyRoot(loanerGroupList);
            // The placeholder root and the no-group entry always come after the fetched groups.
            loanerGroupList.add(dummyRootLoanerGroup);
            loanerGroupList.add(noGroupLoanerGroup);
            return loanerGroupList;
        }

        // Hangs the first parentless group under the hidden dummy root, next to the "no group" option
        private void linkToDummyRoot(List<LoanerGroupEntity> loanerGroups) {
            for (LoanerGroupEntity group : loanerGroups) {
                if (group.getParent() == null) {
                    group.setParent(dummyRootLoanerGroup);
                    // Recorded for expandRootElement. It is never cleared between deliveries, so a
                    // delivery with no parentless group leaves the previous value in place.
                    rootLoanerGroup = group;
                    break;
                }
            }
        }
    }
}
