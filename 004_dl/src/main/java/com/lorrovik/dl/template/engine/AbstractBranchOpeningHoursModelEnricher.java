package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;
import com.lorrovik.dl.template.model.BranchModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Base enricher that fills all {@link BranchModel} instances found in the template model with their opening hours.
 * <p>
 * Only the branch id (ISIL) is required in the model — the opening hours are gathered here. Traversal reflectively
 * walks the whole template model, so wrapped lists and any nesting depth are covered without changing the calling
 * services. Only models containing branch models trigger the lookups; each branch is looked up once.
 */
public abstract class AbstractBranchOpeningHoursModelEnricher implements TemplateModelEnricher {

    @Override
    public void enrich(Object rootModel) {
        List<BranchModel> branchModels = TemplateModelInstanceWalker.collect(rootModel, BranchModel.class);
        // No branch models means no lookups at all.
        if (branchModels.isEmpty()) {
            return;
        }

        Map<BranchId, Optional<List<OpeningHoursEntity>>> openingHoursByBranch = new HashMap<>();
        for (BranchModel branchModel : branchModels) {
            String isil = branchModel.getBranchId();
            if (isil == null) {
                // A branch without an id gets an empty list and no lookup.
                branchModel.setOpeningHours(Collections.emptyList());
                continue;
            }
            BranchId branchId = BranchId.valueOf(isil);
            // computeIfAbsent stores no null value, so the Optional also caches a missing result
            // and each branch id is fetched once per call. On an empty result the model keeps its
            // current opening hours.
            openingHoursByBranch.computeIfAbsent(branchId, id -> Optional.ofNullable(fetchOpeningHours(id)))
                    .ifPresent(branchModel::setOpeningHours);
        }
    }

    /**
     * Fetches the opening hours of the given branch, or {@code null} when none are available.
     */
    protected abstract List<OpeningHoursEntity> fetchOpeningHours(BranchId branchId);
}
