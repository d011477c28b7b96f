package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * Entity to store Subscription.NumberSequence
 *
 * A NumberSequence can be infinite by being blank or "#"
 * Or finite by a semikolon divided list of numbers. eg. "1;4;6;8;10;12;"
 *
 */
@Entity(name = "NumberSequence")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
    // FETCH_ALL has no agency filter and returns sequences of every agency.
    @NamedQuery(name = NumberSequenceEntity.FETCH_ALL, query = "SELECT n FROM NumberSequence n"),
    @NamedQuery(name = NumberSequenceEntity.FETCH_BY_IDS, query =
        "SELECT n FROM NumberSequence n WHERE n.id IN :ids"),
    @NamedQuery(name = NumberSequenceEntity.FETCH_NUMBERSEQUENCE_IDS_BY_AGENCY, query ="SELECT n.id FROM NumberSequence n WHERE n.agencyId =: agencyId") })
public class NumberSequenceEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  public static final String FETCH_ALL = "fetchAllNumberSequences";
  // The generic name "fetchByIds" must stay unique among all named queries in the persistence
  // unit.
  public static final String FETCH_BY_IDS = "fetchByIds";
  public static final String FETCH_NUMBERSEQUENCE_IDS_BY_AGENCY = "fetchNumberSeqeuenceIdsByAgency";
  
  public static final String PARAM_IDS = "ids";
  public static final String PARAM_AGENCYID = "agencyId";

  @NotNull
  @Column(name = "AgencyISIL")
  private AgencyId agencyId;

  @NotBlank
  @Column(nullable = false)
  @Size(max = 100)
  private String name;

  @Column
  private String sequence;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSequence() {
    return sequence;
  }

  public void setSequence(String sequence) {
    this.sequence = sequence;
  }

  // Blank gives an empty list; split drops trailing empty strings, so "1;4;6;" gives [1, 4, 6].
  // For "#" this returns ["#"], so check isInfiniteSequence first.
  public List<String> getSequenceList() {
    if (StringUtils.isBlank(sequence)) {
      return Collections.emptyList();
    }
    String[] split = sequence.split(";");
    return Arrays.asList(split);
  }

  /**
   * Returns true if the NumberSequence is blank or #.
   */
  @JsonIgnore
  @Transient
  public boolean isInfiniteSequence() {
    return StringUtils.isBlank(sequence) || sequence.equals("#");
  }

  /**
   * Provides the index for the next number in the sequence.
   *
   * Returns the currentIndex + 1 or 0 if the sequence only contains one number or was at the end of
   * the sequence.
   *
   * @param currentIndex for requesting a following number
   * @return Index of the next number sequence
   */
  @JsonIgnore
  @Transient
  public int getNextSequenceIndex(int currentIndex) {
    if (isInfiniteSequence()) {
      // Infinite sequences grow without bound; they wrap only on int overflow.
      return currentIndex + 1;
    } else {
      List<String> sequenceList = getSequenceList();
      int nextIndex = currentIndex + 1;
      // For a finite sequence, going past the end or a negative index resets to 0. For "1;4;6", 2
      // -> 0.
      if (nextIndex >= sequenceList.size() || nextIndex < 0) {
        nextIndex = 0;
      }
      return nextIndex;
    }
  }

  @JsonIgnore
  @Transient
  public String mapIndexToSequenceValue(int number) {
    if (isInfiniteSequence()) {
      // The index itself is the value for infinite sequences, so index 7 gives "7".
      return Integer.toString(number);
    } else {
      List<String> sequenceList = getSequenceList();
      if (number < sequenceList.size() && number >= 0) {
        return sequenceList.get(number);
      } else {
        // An index outside a finite list falls back to the number itself rather than failing.
        return Integer.toString(number);
      }
    }
  }

  /**
   * Returns the index of the given value in the sequence.
   *
   * @param mappedNumber to search for.
   * @return null if the String is not found in the sequence. If found, it returns the index of this
   *     in the list.
   */
  @JsonIgnore
  @Transient
  public Integer getCurrentSequenceIndex(String mappedNumber) {
    List<String> sequenceList = getSequenceList();
    // The comparison ignores case. If a value appears twice, the first occurrence wins, so with
    // "1;4;1" the value "1" gives 0.
    Optional<String> currentSequence = sequenceList.stream()
        .filter(seq -> seq.equalsIgnoreCase(mappedNumber)).findFirst();

    // indexOf uses exact equals, and the match itself is from the list, so it is always found.
    return currentSequence.isPresent() ? sequenceList.indexOf(currentSequence.get()) : null;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }
}
