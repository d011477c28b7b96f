/*
 * Keeps track of the selected school branch. The chosen branch id is stored in the persistent
 * client state, and a subclass names the data provider whose branch list turns that id into a
 * branch. initialize registers a handler that, on each delivery, rebuilds a map from full branch
 * id to branch and passes the currently selected branch to every registered callback.
 * setSelectedSchool stores the new id and notifies the same callbacks, but only when the branch
 * differs from the one last resolved or set.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

public abstract class AbstractSelectedSchoolBranchFacade {
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private PersistentClientState persistentClientState;

    private Map<String, BranchEntity> schoolLookup;
    private BranchEntity lastSelectedSchool;
    private Class<? extends DataProvider<List<BranchEntity>>> providerType;
    private Collection<Consumer<BranchEntity>> changeCallbacks;

    public AbstractSelectedSchoolBranchFacade(Class<? extends DataProvider<List<BranchEntity>>> providerType) {
        this.providerType = providerType;
        this.changeCallbacks = new ArrayList<>();
    }

    @PostConstruct
    public void initialize() {
        schoolLookup = new HashMap<>();
        // Rebuild the lookup by full branch id whenever the provider delivers branches
        dataProviderManager.registerHandler(providerType, data -> {
            List<BranchEntity> schools = data;
            // Collectors.toMap throws IllegalStateException if two branches share a full id. An
            // empty list leaves an empty map, so the selection resolves to null.
            schoolLookup = schools.stream()
                .collect(Collectors.toMap(branch -> branch.getBranchId().getFullId(), Function.identity()));
            invokeCallbacks(getSelectedSchool());
        });
    }

    public void addOnSelectedSchoolChanged(Consumer<BranchEntity> callback) {
        changeCallbacks.add(callback);
        // initialize has already set the map, so a callback added after it is called at once, with
        // null until a delivery contains the saved id.
        if (schoolLookup != null) {
            callback.accept(getSelectedSchool());
        }
    }

    public BranchEntity getSelectedSchool() {
        String selectedSchoolId = persistentClientState.getSelectedSchoolBranchId();
        // Remembered on every read so that setSelectedSchool can skip setting the branch it last
        // returned.
        lastSelectedSchool = schoolLookup.get(selectedSchoolId);
        return lastSelectedSchool;
    }

    public void setSelectedSchool(BranchEntity entity) {
        // Null is accepted and clears the stored id.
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
