/*
 * Bundles a list of loaner group rules with a list of municipalities. Both lists are created empty
 * at declaration, so the no-argument constructor leaves them empty rather than null. The
 * two-argument constructor copies the given elements into these lists instead of keeping the
 * caller's collections.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.organisation.MunicipalityEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class LoanerGroupRulesDTO extends POJO {
    private List<LoanerGroupRuleEntity> loanerGroupRuleEntities = new ArrayList<>();
    private List<MunicipalityEntity> municipalityEntities = new ArrayList<>();

    @SuppressWarnings("unused")
    public LoanerGroupRulesDTO() {
    }

    /**
     * Either argument being null makes addAll throw NullPointerException. Elements keep each
     * argument's iteration order, and a Collection of rules becomes an ordered list here.
     */
    public LoanerGroupRulesDTO(Collection<LoanerGroupRuleEntity> loanerGroupRuleEntities, List<MunicipalityEntity> municipalityEntities
                               ) {
        this.loanerGroupRuleEntities.addAll(loanerGroupRuleEntities);
        this.municipalityEntities.addAll(municipalityEntities);
    }

    public List<LoanerGroupRuleEntity> getLoanerGroupRuleEntities() {
        return loanerGroupRuleEntities;
    }

    public List<MunicipalityEntity> getMunicipalityEntities() {
        return municipalityEntities;
    }

    /**
     * Objects are equal only when they have the same runtime class and both lists hold equal
     * elements in the same order. The comparisons tolerate null fields on either side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoanerGroupRulesDTO that = (LoanerGroupRulesDTO) o;

        if (municipalityEntities != null ? !municipalityEntities.equals(that.municipalityEntities) : that.municipalityEntities != null) {
            return false;
        }
        return !(loanerGroupRuleEntities != null ? !loanerGroupRuleEntities.equals(that.loanerGroupRuleEntities) : that.loanerGroupRuleEntities != null);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(loanerGroupRuleEntities, municipalityEntities);
    }

    @Override
    public String toString() {
        return "LoanerGroupRulesDTO{" +
          "loanerGroupRuleEntities=" + loanerGroupRuleEntities +
          ", mapOfMunicipalityCodeAndName=" + municipalityEntities +
          '}';
    }
}
