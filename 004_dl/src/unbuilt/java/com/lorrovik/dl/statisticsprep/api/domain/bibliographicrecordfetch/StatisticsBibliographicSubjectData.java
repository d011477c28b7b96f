/*
 * Holds a subject's name and type as an embeddable value stored in two non-null columns of the
 * owning entity's table. The fields are package-private so the entity in this package reads and
 * writes them directly.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.POJO;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.validation.constraints.NotNull;

@Embeddable
public class StatisticsBibliographicSubjectData extends POJO {
    @Column(name = "Name", nullable = false)
    @NotNull
    String name;

    @Column(name = "Type", nullable = false)
    @NotNull
    @Enumerated(EnumType.STRING)
    SubjectType type;


    /**
     * Compares both fields, so the same name under two different types counts as two distinct
     * subjects. hashCode uses the same pair to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final StatisticsBibliographicSubjectData that = (StatisticsBibliographicSubjectData) o;
        return Objects.equals(type, that.type) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }
}
