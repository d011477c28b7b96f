/*
 * Describes one material loan on a booking, together with its forward loaner, for the
 * loans-on-booking and auto-forward responses. Core loan and forward-loaner data are final and
 * come through the Jackson creator. Bibliographic details such as material types, title, author,
 * classification, faust number and the temporary flag are filled in afterwards through setters.
 * The class implements HasLoanerData and tags its loaner fields with LoanerDataField, so code
 * working through that interface can tell which fields hold loaner data and what type each is.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import jakarta.validation.constraints.NotNull;

import java.util.Collections;
import java.util.List;

public class BookingMaterialLoanInfoDTO extends POJO implements HasLoanerData {

  private static final long serialVersionUID = -4926481487932950729L;
  @NotNull
  private final String materialNumber;
  /**
   * Null until setMaterialTypes is called; the constructor does not take it.
   */
  private List<MaterialType> materialTypes;
  /**
   * Title and author start as NULL_TITLE and NULL_AUTHOR rather than null, so their getters return
   * a non-null value unless a setter is given null.
   */
  private Title title = Title.NULL_TITLE;
  private Author author = Author.NULL_AUTHOR;
  /**
   * Tagged as a loaner name, whereas forwardLoanerNumber below carries DO_NOT_ANONYMIZE and the
   * pickup branch has no tag at all.
   */
  @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
  private final String forwardLoanerName;
  @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
  private final String forwardLoanerNumber;
  private final BranchId forwardLoanerPickupBranch;
  /**
   * Both group-name lists use LoanerDataField with its default field type.
   */
  @LoanerDataField()
  private final List<String> forwardLoanerClassGroupNames;
  /**
   * Each inner list holds the names along one group's path. In JSON it binds from
   * loanerGroupNamesWithHierarchyPathForForwardLoaner, not from the field name.
   */
  @LoanerDataField()
  private final List<List<String>> loanerGroupsForForwardLoanerWithHierarchyNamesRootFirst;
  @NotNull
  private final Long materialLoanId;
  private final boolean collection;
  private final boolean partOfMaterialCollection;
  /**
   * temporary, faustNumber and classification are not constructor arguments, so they stay false or
   * null until their setters run. placement is not final either, but the constructor sets it.
   */
  private boolean temporary;
  private String faustNumber;
  private String placement;
  private Classification classification;

  @JsonCreator
  public BookingMaterialLoanInfoDTO(
      @JsonProperty("materialNumber") final String materialNumber,
      @JsonProperty("forwardLoanerName") final String forwardLoanerName,
      @JsonProperty("forwardLoanerNumber") final String forwardLoanerNumber,
      @JsonProperty("forwardLoanerPickupBranch") final BranchId forwardLoanerPickupBranch,
      @JsonProperty("forwardLoanerClassGroupNames") final List<String> forwardLoanerClassGroupNames,
      @JsonProperty("loanerGroupNamesWithHierarchyPathForForwardLoaner")
      final List<List<String>> loanerGroupsForForwardLoanerWithHierarchyNamesRootFirst,
      @JsonProperty("materialLoanId") final Long materialLoanId,
      @JsonProperty("collection") final boolean collection,
      @JsonProperty("partOfMaterialCollection") final boolean partOfMaterialCollection,
      @JsonProperty("placement") final String placement) {
    this.materialNumber = materialNumber;
    this.forwardLoanerName = forwardLoanerName;
    this.forwardLoanerNumber = forwardLoanerNumber;
    this.forwardLoanerPickupBranch = forwardLoanerPickupBranch;
    this.forwardLoanerClassGroupNames = forwardLoanerClassGroupNames;
    // Replaces a null list with an immutable empty one, so this getter never returns null. For
    // example, a JSON body without that key gives [] here, while forwardLoanerClassGroupNames
    // above is stored as passed and can stay null.
    this.loanerGroupsForForwardLoanerWithHierarchyNamesRootFirst =
        loanerGroupsForForwardLoanerWithHierarchyNamesRootFirst == null ? Collections.emptyList()
            : loanerGroupsForForwardLoanerWithHierarchyNamesRootFirst;
    this.materialLoanId = materialLoanId;
    this.partOfMaterialCollection = partOfMaterialCollection;
    this.collection = collection;
    this.placement = placement;
  }

  public List<MaterialType> getMaterialTypes() {
    return materialTypes;
  }

  public void setMaterialTypes(
      final List<MaterialType> materialTypes) {
    this.materialTypes = materialTypes;
  }

  public String getPlacement() {
    return placement;
  }

  public boolean isTemporary() {
    return temporary;
  }

  public void setTemporary(boolean temporary) {
    this.temporary = temporary;
  }

  public String getFaustNumber() {
    return faustNumber;
  }

  public void setFaustNumber(String faustNumber) {
    this.faustNumber = faustNumber;
  }

  public String getMaterialNumber() {
    return materialNumber;
  }

  public String getForwardLoanerName() {
    return forwardLoanerName;
  }

  public String getForwardLoanerNumber() {
    return forwardLoanerNumber;
  }

  public List<List<String>> getLoanerGroupsForForwardLoanerWithHierarchyNamesRootFirst() {
    return loanerGroupsForForwardLoanerWithHierarchyNamesRootFirst;
  }

  public Long getMaterialLoanId() {
    return materialLoanId;
  }

  public boolean isCollection() {
    return collection;
  }

  public boolean isPartOfMaterialCollection() {
    return partOfMaterialCollection;
  }

  public Title getTitle() {
    return title;
  }

  public void setTitle(Title title) {
    this.title = title;
  }

  public Author getAuthor() {
    return author;
  }

  public void setAuthor(Author author) {
    this.author = author;
  }

  public Classification getClassification() {
    return classification;
  }

  public void setClassification(Classification classification) {
    this.classification = classification;
  }

  /**
   * Returns forwardLoanerPickupBranch under a getter name without the forward prefix.
   */
  public BranchId getLoanerPickupBranch() {
    return forwardLoanerPickupBranch;
  }

  public List<String> getForwardLoanerClassGroupNames() {
    return forwardLoanerClassGroupNames;
  }

}
