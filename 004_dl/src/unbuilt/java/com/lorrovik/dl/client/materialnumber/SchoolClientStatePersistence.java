/*
 * Stores school branches in persistent client state for offline use and reads them back as
 * BranchEntity objects that carry only id, name and license number.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.offline.domain.OfflineSchoolBranch;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SchoolClientStatePersistence {
    @Inject
    private PersistentClientState persistentClientState;
    private List<OfflineSchoolBranch> lastRead;

    public void persistSchools(Collection<BranchEntity> schools) {
        List<OfflineSchoolBranch> asOfflineBranches = schools.stream()
                .map(branch ->
                        new OfflineSchoolBranch(branch.getBranchId().getFullId(), branch.getName(), branch.getLicenseNumber()))
                .collect(Collectors.toList());

        // The write is skipped when the list equals the one last read. lastRead is set only by
        // readSchools, so every call writes until a read has happened.
        if (lastRead == null || !asOfflineBranches.equals(lastRead)) {
            persistentClientState.setSchoolBranches(asOfflineBranches);
        }
    }

    public List<BranchEntity> readSchools() {
        lastRead = persistentClientState.getSchoolBranches();
        return lastRead.stream().map(this::toShallowBranchEntity).collect(Collectors.toList());
    }

    /**
     * Fields other than id, name and license number keep their BranchEntity defaults.
     */
    private BranchEntity toShallowBranchEntity(OfflineSchoolBranch offlineBranch) {
        BranchEntity branch = new BranchEntity();
        branch.setBranchId(BranchId.valueOf(offlineBranch.getBranchId()));
        branch.setName(offlineBranch.getName());
        branch.setLicenseNumber(offlineBranch.getLicenseNumber());
        return branch;
    }
}
