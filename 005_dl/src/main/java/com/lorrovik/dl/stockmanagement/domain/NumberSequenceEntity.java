/*
 * Stores an agency's number sequence as one semicolon-separated string and reads it as an ordered
 * list of labels. A blank sequence or the single value # counts as infinite, and then indexes are
 * used directly as numbers. Otherwise getNextSequenceIndex cycles through list positions,
 * mapIndexToSequenceValue turns a position into its label, and getCurrentSequenceIndex finds the
 * position of a label. These helpers are marked JsonIgnore and Transient, so they are neither
 * serialized nor persisted.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

@Entity(name = "NumberSequence")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
        @NamedQuery(
                name = NumberSequenceEntity.FETCH_ALL,
                query = "SELECT n"
                        + " FROM NumberSequence n"),
        @NamedQuery(
                name = NumberSequenceEntity.FETCH_BY_IDS,
                query = "SELECT n"
                        + " FROM NumberSequence n"
                        + " WHERE n.id IN :" + NumberSequenceEntity.PARAM_IDS),
        @NamedQuery(name = NumberSequenceEntity.FETCH_NUMBERSEQUENCE_IDS_BY_AGENCY,
                query = "SELECT n.id"
                        + " FROM NumberSequence n"
                        + " WHERE n.agencyId =: " + NumberSequenceEntity.PARAM_AGENCYID)
})
public class NumberSequenceEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FETCH_ALL = "fetchAllNumberSequences";
    public static final String FETCH_BY_IDS = "fetchByIds";
    public static final String FETCH_NUMBERSEQUENCE_IDS_BY_AGENCY = "fetchNumberSeqeuenceIdsByAgency";
    public static final String PARAM_IDS = "ids";
    public static final String PARAM_AGENCYID = "agencyId";

    @Column(name = "AgencyISIL")
    @NotNull
    private AgencyId agencyId;

    @NotBlank
    @Column(nullable = false)
    @Size(max = 100)
    private String name;

    // Holds semicolon-separated labels such as A;B;C, and a blank value or # makes the sequence
    // infinite.
    @Column
    private String sequence;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the sequence
     */
    public String getSequence() {
        return sequence;
    }

    /**
     * @param sequence the sequence to set
     */
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    @JsonIgnore
    public List<String> getSequenceList() {
        // Gives an empty list for null or blank input. Otherwise String.split drops trailing empty
        // pieces, so A;B; gives [A, B] while A;;B keeps an empty middle label.
        if (StringUtils.isBlank(sequence)) {
            return Collections.emptyList();
        }

        String[] split = sequence.split(";");
        return Arrays.asList(split);
    }

    @JsonIgnore
    @Transient
    public boolean isInfiniteSequence() {
        return StringUtils.isBlank(sequence) || sequence.equals("#");
    }

    @JsonIgnore
    @Transient
    public int getNextSequenceIndex(int currentIndex) {
        // Infinite sequences just count upward. For A;B;C, index 0 gives 1, and index 2 gives 3,
        // which is past the end and wraps to 0. Any negative result also restarts at 0.
        if (isInfiniteSequence()) {
            return currentIndex + 1;
        }

        List<String> sequenceList = getSequenceList();
        int nextIndex = currentIndex + 1;

        if (nextIndex >= sequenceList.size() || nextIndex < 0) {
            nextIndex = 0;
        }

        return nextIndex;
    }

    @JsonIgnore
    @Transient
    public String mapIndexToSequenceValue(int number) {
        // For A;B;C, 1 maps to B. An index outside 0 to 2, such as 5, falls back to its decimal
        // text 5, as does every index of an infinite sequence.
        if (isInfiniteSequence()) {
            return Integer.toString(number);
        }

        List<String> sequenceList = getSequenceList();

        if (number < sequenceList.size() && number >= 0) {
            return sequenceList.get(number);
        } else {
            return Integer.toString(number);
        }
    }

    @JsonIgnore
    @Transient
    public Integer getCurrentSequenceIndex(String mappedNumber) {
        // Matches the label ignoring case, so b in A;B;C gives 1. A label not in the list, or any
        // label when the sequence is blank, gives null rather than an index.
        List<String> sequenceList = getSequenceList();

        Optional<String> currentSequence = sequenceList.stream().filter(
                seq -> seq.equalsIgnoreCase(mappedNumber)).findFirst();

        return currentSequence.isPresent() ? sequenceList.indexOf(
                currentSequence.get()) : null;
    }

    /**
     * @return the agencyId
     */
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * @param agencyId the agencyId to set
     */
    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }
}
