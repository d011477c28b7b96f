// Stand-in for the library system's server (not part of the code): branches and float groups as system administration changes them.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.stockmanagementbll.domain.CloseBranchTemporarilyDTO;
import com.lorrovik.dl.stockmanagementbll.domain.DeleteBranchDTO;
import com.lorrovik.dl.stockmanagementbll.domain.FloatGroupDeletePreviewDTO;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * A branch is its entity in "branches" plus the rest of its model (closing days, opening hours,
 * reservation rule, pending deletion) in "branchModels", keyed by branch id. Deleting a branch
 * records the deletion with its replacement and deactivates it; a temporary closing sets it
 * CLOSED until it is reopened. A float group can be deleted while no more than
 * {@link #MAX_AFFECTED_MATERIALS} materials have it as their default.
 */
final class BranchAdministration {
    static final long MAX_AFFECTED_MATERIALS = 10_000;
    private static final String BRANCHES = "branches";
    private static final String MODELS = "branchModels";
    private static final String FLOAT_GROUPS = "floatGroups";

    private final StandInResource resource;

    BranchAdministration(StandInResource resource) {
        this.resource = resource;
    }

    BranchModel fetchModel(AgencyId agencyId, BranchId branchId) {
        BranchEntity branch = branch(agencyId, branchId);
        BranchModel model = resource.store().find(resource.agency(agencyId), MODELS, "key", branchId.getFullId(), BranchModel.class)
            .orElseGet(() -> {
                BranchModel fresh = new BranchModel();
                fresh.setClosingDateEntityList(new ArrayList<>(
                    ((com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource) resource).fetchClosingDates(agencyId, branchId)));
                return fresh;
            });
        model.setBranchEntity(branch);
        // every weekday has its opening hours (empty until set), so the opening-hours tab can edit them
        for (DayOfWeek day : DayOfWeek.values()) {
            model.getOpeningHoursEntityMap().computeIfAbsent(day, d -> {
                OpeningHoursEntity hours = new OpeningHoursEntity();
                hours.setDay(d);
                hours.setOwnerBranch(branch);
                return hours;
            });
        }
        return model;
    }

    BranchModel create(AgencyId agencyId, BranchModel model) {
        BranchEntity branch = model.getBranchEntity();
        if (resource.store().find(resource.agency(agencyId), BRANCHES, "branchId", branch.getBranchId().getFullId(), JsonNode.class).isPresent()) {
            throw new LibraryException(ErrorType.ENTITY_EXISTS, "Branch " + branch.getBranchId() + " exists");
        }
        branch.setAgencyId(agencyId);
        if (branch.getBranchState() == null) {
            branch.setBranchState(BranchState.ACTIVE);
        }
        model.setBranchEntity(Entities.created(resource, agencyId, BRANCHES, branch));
        return saveModel(agencyId, model);
    }

    BranchModel update(AgencyId agencyId, BranchModel model) {
        model.setBranchEntity(Entities.changed(resource, agencyId, BRANCHES, model.getBranchEntity()));
        return saveModel(agencyId, model);
    }

    BranchDeletionEntity delete(AgencyId agencyId, DeleteBranchDTO delete) {
        BranchEntity branch = branch(agencyId, delete.getBranchToDelete().getBranchId());
        BranchEntity replacement = branch(agencyId, delete.getReplacementBranch().getBranchId());
        if (branch.getBranchId().equals(replacement.getBranchId()) || replacement.getBranchState() != BranchState.ACTIVE) {
            throw new LibraryException(ErrorType.ENTITY_NOT_FOUND, "No active replacement for " + branch.getBranchId());
        }
        BranchDeletionEntity deletion = new BranchDeletionEntity();
        deletion.setAgencyId(agencyId);
        deletion.setBranchToDelete(branch.getBranchId());
        deletion.setReplacementBranch(replacement.getBranchId());
        deletion.setState(BranchDeletionEntity.BranchDeletionState.SUCCESSFUL);
        deletion.setLastStateChangeTime(LocalDateTime.now());
        deletion = Entities.created(resource, agencyId, "branchDeletions", deletion);
        BranchModel model = fetchModel(agencyId, branch.getBranchId());
        model.setBranchDeletionEntity(deletion);
        model.setBranchDeletionReplacementBranchName(replacement.getName());
        saveModel(agencyId, model);
        setState(agencyId, branch, BranchState.INACTIVE);
        return deletion;
    }

    BranchEntity closeTemporarily(AgencyId agencyId, CloseBranchTemporarilyDTO close) {
        BranchEntity branch = branch(agencyId, close.getBranchToClose().getBranchId());
        if (branch.getBranchState() != BranchState.ACTIVE) {
            throw new LibraryException(ErrorType.ENTITY_NOT_FOUND, "Branch " + branch.getBranchId() + " is not open");
        }
        branch(agencyId, close.getReplacementBranch().getBranchId());
        return setState(agencyId, branch, BranchState.CLOSED);
    }

    BranchEntity reopen(AgencyId agencyId, BranchId branchId) {
        BranchEntity branch = branch(agencyId, branchId);
        if (branch.getBranchState() != BranchState.CLOSED) {
            throw new LibraryException(ErrorType.ENTITY_NOT_FOUND, "Branch " + branchId + " is not closed");
        }
        return setState(agencyId, branch, BranchState.ACTIVE);
    }

    FloatGroupEntity createFloatGroup(AgencyId agencyId, FloatGroupEntity floatGroup) {
        floatGroup.setAgencyId(agencyId);
        return Entities.created(resource, agencyId, FLOAT_GROUPS, floatGroup);
    }

    FloatGroupEntity updateFloatGroup(AgencyId agencyId, FloatGroupEntity floatGroup) {
        return Entities.changed(resource, agencyId, FLOAT_GROUPS, floatGroup);
    }

    FloatGroupDeletePreviewDTO previewDelete(AgencyId agencyId, FloatGroupEntity floatGroup) {
        FloatGroupEntity stored = resource.byId(agencyId, FLOAT_GROUPS, floatGroup.getId(), FloatGroupEntity.class);
        String agency = resource.agency(agencyId);
        long materials = resource.store().list(agency, "materials", JsonNode.class,
            m -> m.path("defaultFloatGroupId").asLong(-1) == stored.getId()).size();
        List<JsonNode> themes = resource.store().list(agency, "themes", JsonNode.class,
            t -> t.path("floatGroupId").asLong(-1) == stored.getId());
        FloatGroupDeletePreviewDTO preview = new FloatGroupDeletePreviewDTO();
        preview.setFloatGroupId(stored.getId());
        preview.setFloatGroupName(stored.getName());
        preview.setNumberOfMaterialsWithDefaultFloatGroup(materials);
        preview.setNumberOfAffectedThemes((long) themes.size());
        preview.setNumberOfMaterialsWithAffectedTheme(0L);
        preview.setNumberOfAffectedPurchases(0L);
        preview.setNumberOfAffectedSubscriptions(0L);
        preview.setMaxAffectedMaterialsToAllowFloatGroupDelete(MAX_AFFECTED_MATERIALS);
        preview.setDeletable(materials <= MAX_AFFECTED_MATERIALS);
        return preview;
    }

    void deleteFloatGroup(AgencyId agencyId, Long floatGroupId) {
        resource.delete(agencyId, FLOAT_GROUPS, floatGroupId);
    }

    private BranchEntity branch(AgencyId agencyId, BranchId branchId) {
        return resource.store().find(resource.agency(agencyId), BRANCHES, "branchId", branchId.getFullId(), BranchEntity.class)
            .orElseThrow(() -> StandInResource.notFound("Branch " + branchId));
    }

    private BranchEntity setState(AgencyId agencyId, BranchEntity branch, BranchState state) {
        branch.setBranchState(state);
        return Entities.changed(resource, agencyId, BRANCHES, branch);
    }

    /**
     * Keeps the model: closing days deleted in it are dropped, added ones join with new ids; those added to (removed
     * from) all branches join (leave) every other branch's closing days too.
     */
    private BranchModel saveModel(AgencyId agencyId, BranchModel model) {
        List<ClosingDateEntity> toAll = model.getAddToAllBranchesClosingDateList();
        List<ClosingDateEntity> fromAll = model.getRemoveFromAllClosingDateEntityList();
        model.setAddToAllBranchesClosingDateList(new ArrayList<>());
        model.setRemoveFromAllClosingDateEntityList(new ArrayList<>());
        List<ClosingDateEntity> closingDays = new ArrayList<>(model.getNotDeletedClosingDates());
        for (ClosingDateEntity added : model.getAddedClosingDateEntityList()) {
            if (closingDays.stream().noneMatch(c -> c.getClosingDate().equals(added.getClosingDate()))) {
                if (added.getId() == null) {
                    added.forceId(resource.store().newId());
                }
                closingDays.add(added);
            }
        }
        model.setClosingDateEntityList(closingDays);
        model.setAddedClosingDateEntityList(new ArrayList<>());
        ObjectNode node = resource.store().mapper().valueToTree(model);
        node.put("key", model.getBranchEntity().getBranchId().getFullId());
        resource.store().save(resource.agency(agencyId), MODELS, "key", node);
        for (BranchEntity other : toAll.isEmpty() && fromAll.isEmpty() ? List.<BranchEntity>of() : resource.list(agencyId, BRANCHES, BranchEntity.class)) {
            if (!other.getBranchId().equals(model.getBranchEntity().getBranchId())) {
                BranchModel otherModel = fetchModel(agencyId, other.getBranchId());
                for (ClosingDateEntity day : toAll) {
                    ClosingDateEntity copy = new ClosingDateEntity(day);
                    copy.setOwnerBranch(other);
                    otherModel.getAddedClosingDateEntityList().add(copy);
                }
                otherModel.getClosingDateEntityList().stream()
                    .filter(c -> fromAll.stream().anyMatch(d -> d.getClosingDate().equals(c.getClosingDate()))).forEach(ClosingDateEntity::delete);
                saveModel(agencyId, otherModel);
            }
        }
        return model;
    }
}
