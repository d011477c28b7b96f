/*
 * Keeps the selected school as a branch id in persistent client state and resolves it against the
 * latest school list from a data provider. initialize rebuilds an id lookup whenever the provider
 * delivers and passes the resolved school to every registered callback. setSelectedSchool persists
 * the new id and notifies the same callbacks.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

public abstract class AbstractSelectedSchoolBranchFacade {
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private PersistentClientState persistentClientState;
    private Map<String, BranchEntity> schoolLookup;
    private BranchEntity lastSelectedSchool;
    private Class<? extends DataProvider<List<BranchEntity>>> providerType;
    private Collection<Consumer<BranchEntity>> changeCallbacks;

    public AbstractSelectedSchoolBranchFacade(final Class<? extends DataProvider<List<BranchEntity>>> providerType) {
        this.providerType = providerType;
        this.changeCallbacks = new ArrayList<>();
    }

    /**
     * Must run before getSelectedSchool, which reads schoolLookup. The list must not hold two
     * branches with the same full id, because Collectors.toMap throws on duplicate keys.
     */
    @PostConstruct
    public void initialize() {
        schoolLookup = new HashMap<>();
        dataProviderManager.registerHandler(providerType, (schools) -> {
            schoolLookup = schools.stream().collect(Collectors.toMap(branch -> branch.getBranchId().getFullId(), Function.identity()));
            invokeCallbacks(getSelectedSchool());
        });
    }

    /**
     * After initialize the lookup is never null, so a new callback is called at once with the
     * current school, which is null before the list arrives.
     */
    public void addOnSelectedSchoolChanged(final Consumer<BranchEntity> callback) {
        changeCallbacks.add(callback);
        if (schoolLookup != null) {
            callback.accept(getSelectedSchool());
        }
    }

    /**
     * Returns null when no id is stored or the list lacks it. The stored id is left unchanged, so
     * the school reappears once a later list contains it.
     */
    public BranchEntity getSelectedSchool() {
        String selectedSchoolId = persistentClientState.getSelectedSchoolBranchId();
        lastSelectedSchool = schoolLookup.get(selectedSchoolId);
        return lastSelectedSchool;
    }

    /**
     * Compares against the school last read or set, so choosing the same school again neither
     * writes nor notifies.
     */
    public void setSelectedSchool(BranchEntity entity) {
        if (!Objects.equals(entity, lastSelectedSchool)) {
            persistentClientState.setSelectedSchoolBranchId(entity == null ? null : entity.getBranchId().getFullId());
            lastSelectedSchool = entity;
            invokeCallbacks(entity);
        }
    }

    private void invokeCallbacks(BranchEntity school) {
        changeCallbacks.forEach(callback -> callback.accept(school));
    }
}
