// Stand-in for the library system's server (not part of the code): the loans list of the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerBasicInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanListEntry;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerGroupLoans;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerLoanEntries;
import com.lorrovik.dl.standin.Store;
import com.lorrovik.dl.stockmanagement.domain.Material;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The active loans of the loaners in each loaner group asked for, per group and loaner. A loan is
 * long-term when its material's active material group is for long-term loans; recalled loans are
 * those past their return date.
 */
final class LoanListing {
    private LoanListing() {
    }

    static List<LoanerGroupLoans> find(Store store, String agency, List<Long> loanerGroupIds, boolean includeLongTermLoans, boolean recalledLoansOnly) {
        LoanerDeskData data = new LoanerDeskData(store, agency);
        List<LoanerGroupLoans> result = new ArrayList<>();
        for (Long groupId : loanerGroupIds == null ? List.<Long>of() : loanerGroupIds) {
            LoanerGroupLoans groupLoans = new LoanerGroupLoans();
            groupLoans.setLoanerGroupName(store.find(agency, "loanerGroups", "id", groupId, LoanerGroupEntity.class)
                .map(LoanerGroupEntity::getName).orElse(null));
            List<LoanerLoanEntries> entries = new ArrayList<>();
            for (LoanerEntity loaner : data.loaners(l -> inGroup(l, groupId))) {
                List<LoanListEntry> loans = new ArrayList<>();
                for (MaterialLoanEntity loan : data.activeLoans(loaner.getId())) {
                    Optional<Material> material = data.desk().material(loan.getMaterialId());
                    boolean longTerm = material.map(Material::getActiveMaterialGroupId)
                        .flatMap(id -> store.find(agency, AdministrationData.MATERIAL_GROUPS, "id", id, JsonNode.class))
                        .map(g -> g.path("isForLongTermLoans").asBoolean() || g.path("forLongTermLoans").asBoolean()).orElse(false);
                    boolean recalled = loan.getReturnDate() != null && loan.getReturnDate().isBefore(LocalDate.now());
                    if ((longTerm && !includeLongTermLoans) || (recalledLoansOnly && !recalled)) {
                        continue;
                    }
                    loans.add(entry(data, loan, material.orElse(null), longTerm));
                }
                if (!loans.isEmpty()) {
                    entries.add(new LoanerLoanEntries(new LoanerBasicInfoDTO(loaner.getId(), loaner.getName(),
                        loaner.getPickupBranchId(), loaner.getLoanerNumber()), loans));
                }
            }
            groupLoans.setLoanerLoanEntries(entries);
            result.add(groupLoans);
        }
        return result;
    }

    private static boolean inGroup(JsonNode loaner, Long groupId) {
        for (JsonNode group : loaner.path("loanerGroups")) {
            if (group.path("id").asText().equals(String.valueOf(groupId))) {
                return true;
            }
        }
        return false;
    }

    private static LoanListEntry entry(LoanerDeskData data, MaterialLoanEntity loan, Material material, boolean longTerm) {
        Optional<CCLSearchResult> record = data.desk().record(loan.getRecordId() != null ? loan.getRecordId()
            : material == null ? null : material.getRecordId());
        RecordId recordId = record.map(CCLSearchResult::getRecordId).orElse(null);
        LoanListEntry entry = new LoanListEntry(loan.getLoanerId(), recordId, material == null ? null : material.getItemNumber(),
            loan.getLoanTime(), loan.getReturnDate(), longTerm, null, material == null ? null : material.getPriceVatIncl());
        record.ifPresent(r -> {
            entry.setFaustNo(r.getFaustNo());
            entry.setTitle(r.getTitle() == null ? null : r.getTitle().getValue());
            entry.setAuthor(r.getAuthor() == null ? null : r.getAuthor().getValue());
            entry.setDk5(r.getClassification() == null ? null : r.getClassification().getClassificationValue());
        });
        return entry;
    }
}
