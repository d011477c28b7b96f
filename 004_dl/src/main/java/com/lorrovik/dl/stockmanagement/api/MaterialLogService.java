/*
 * Declares writing, reading and anonymizing of material log entries. Entries are added with a full
 * set of action, material, branch, text, actor and time arguments, or through logStateChange and
 * logInTransit, which take a Material plus fewer values. Reads return the latest entries, lost
 * dates per material, ids per agency, or a paged list of MaterialLog. Anonymization works by
 * agency and time cutoff or by loan record ids.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLog;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogAction;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogInformationDTO;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MaterialLogService {

    List<MaterialLogInformationDTO> findLatestLogEntries(Set<Long> materialIds);

    /**
     * Takes seven arguments. The variant below takes the same seven in the same order plus two
     * String names, so the two can be switched by appending those names.
     */
    void addLogEntry(MaterialLogAction action, Material material, BranchId bookedAtBranch,
                     BranchId targetBranch, String logText, Long actorId, LocalDateTime logTime);

    void addLogEntryWithChangedAuditTrailActor(MaterialLogAction action, Material material, BranchId bookedAtBranch,
                     BranchId targetBranch, String logText, Long actorId, LocalDateTime logTime,
                     String oldAuditTrailActorFullName, String newAuditTrailActorFullName);

    /**
     * Three overloads from here down, each adding parameters to the previous one: just the
     * Material, then a String, then two more Strings.
     */
    void logStateChange(Material material);

    void logStateChange(Material material, String reshelvingInstruction);

    void logStateChange(Material material, String reshelvingInstruction,String systemReceiver, String systemSender);

    /**
     * Takes the branch a material is at and the branch it is meant for as two BranchId values,
     * plus an explicit LocalDateTime.
     */
    void logInTransit(Material material, BranchId currentBranchId, BranchId intendedBranchId, LocalDateTime logTime);

    void anonymizeMaterialLogs(AgencyId agencyId, LocalDateTime anonymizationDateTime);

    /**
     * This method takes a List of loan record ids, while anonymizeMaterialLogsForAnonymizedLoans
     * below takes a Set of the same Long type.
     */
    void anonymizeMaterialLogsForLoans(List<Long> loanRecordIds);

    void anonymizeMaterialLogsForAnonymizedLoans(Set<Long> loanRecordIds);

    /**
     * Keys the result by Long material id with a LocalDateTime value, taking any Collection of
     * ids.
     */
    Map<Long, LocalDateTime> getLostDatesForMaterialIds(Collection<Long> materialIds);

    List<Long> fetchMaterialLogIdsForAgency(AgencyId agencyId);

    /**
     * The query's type parameter is a wildcard, so any PaginationQuery can be passed. The result
     * is a page of MaterialLog scoped by agency and one material id.
     */
    PaginationResult<MaterialLog> getLogEntries(AgencyId agencyId, Long materialId, PaginationQuery<?> query);
}
