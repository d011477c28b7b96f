/*
 * Shared JPA mapping for rule child rows: a mapped superclass has no table of its own, so the
 * columns declared here are inherited into each subclass's own table.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.validation.constraints.NotNull;

@MappedSuperclass
public class PlacementRuleRecordEntity extends AbstractGenIdtEntity {

    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "PlacementRuleId")
    private PlacementRuleEntity placementRule;

    @Column
    private String value;

    @Column
    private boolean excluded;

    public PlacementRuleRecordEntity(PlacementRuleEntity placementRule, String value, boolean excluded) {
        this.placementRule = placementRule;
        this.value = value;
        this.excluded = excluded;
    }

    /**
     * Leaves placementRule null, so setPlacementRule must be called before persisting.
     */
    public PlacementRuleRecordEntity() {
    }

    public PlacementRuleEntity getPlacementRule() {
        return placementRule;
    }

    public void setPlacementRule(PlacementRuleEntity placementRule) {
        this.placementRule = placementRule;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }
}
