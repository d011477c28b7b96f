/*
 * Converts branches to offline records and back, so the branch list can be written to and restored
 * from the persistent client state. persistSchools maps each branch to its full id, name and
 * license number, then writes the list unless it equals the list last read. readSchools loads the
 * stored list, keeps it for that comparison and rebuilds branches that carry only those three
 * fields.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.offline.domain.OfflineSchoolBranch;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

@Singleton
public class SchoolClientStatePersistence {
    @Inject
    private PersistentClientState persistentClientState;

    private List<OfflineSchoolBranch> lastRead;

    public void persistSchools(Collection<BranchEntity> branches) {
        List<OfflineSchoolBranch> asOfflineBranches = branches.stream()
            .map(branch -> new OfflineSchoolBranch(branch.getBranchId().getFullId(), branch.getName(), branch.getLicenseNumber()))
            .collect(Collectors.toList());
        // Skip writing when the branches equal the last ones read from the client state
        if (lastRead == null || !asOfflineBranches.equals(lastRead)) {
            persistentClientState.setSchoolBranches(asOfflineBranches);
        }
    }

    public List<BranchEntity> readSchools() {
        lastRead = persistentClientState.getSchoolBranches();
        return lastRead.stream()
            .map(this::toShallowBranchEntity)
            .collect(Collectors.toList());
    }

    private BranchEntity toShallowBranchEntity(OfflineSchoolBranch offlineBranch) {
        BranchEntity branch = new BranchEntity();
        branch.setBranchId(BranchId.valueOf(offlineBranch.getBranchId()));
        branch.setName(offlineBranch.getName());
        branch.setLicenseNumber(offlineBranch.getLicenseNumber());
        return branch;
    }
}
