/*
 * Read model for one booking, combining bibliographic data about its material with loaner and
 * branch details. Fields marked @Extract are tagged with a bibliographic record field, fields
 * marked @LoanerDataField carry a loaner field type, and the remaining fields are plain properties
 * set by callers. Several getters substitute defaults for missing values (title, author, material
 * types, group hierarchy, minimum age and periodical flag); some store the default in the field,
 * others only return it. The id comes from the wrapped booking entity.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class BookingInfo extends BibliographicInformationPOJO implements HasMaterialCategory, HasIsPeriodical, HasLoanerData, HasLongId {

    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;

    @Extract(BibliographicRecordField.SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;

    @Extract(BibliographicRecordField.MATERIAL_CATEGORY)
    private String materialCategory;

    @Extract(BibliographicRecordField.MINIMUM_LOANER_AGE)
    private Integer minimumLoanerAge;

    @Extract(BibliographicRecordField.COVER_IMAGE_ID)
    private String coverImageId;

    @Extract(BibliographicRecordField.COVER_IMAGE_URL)
    private String coverImageURL;

    @Extract(BibliographicRecordField.IS_PERIODICAL)
    private Boolean isPeriodical;

    /**
     * May be null when the no-argument constructor is used; getId is then null.
     */
    private BookingEntity booking;

    /**
     * The loaner name is typed LOANER_NAME, the loaner number and pickup branch are
     * DO_NOT_ANONYMIZE, and the group name fields use the annotation's default type.
     */
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId loanerPickupBranch;
    @LoanerDataField
    private String loanerGroupName;
    @LoanerDataField
    private List<String> loanerClassGroupNames;

    private String deliverBranchName;
    private BranchId deliverBranchId;

    private String requestedFromBranchName;
    private BranchId requestedFromBranchId;

    /**
     * The outer list has one entry per loaner group, and each entry is an inner list of names; the
     * getter turns null into an empty list.
     */
    private List<List<String>> loanerGroupsForLoanerWithHierarchyNamesRootFirst;

    /**
     * These counts start at 0 for a new instance and are set by callers; nothing here keeps them
     * consistent with the booking.
     */
    private long materialsAtHome;

    private long materialLoansOnBooking;
    private List<String> materialsAtHomePlacements;

    public BookingInfo() {
    }

    public BookingInfo(BookingEntity bookingEntity) {
        this.booking = bookingEntity;
    }

    /**
     * Replaces a missing title with Title.NULL_TITLE and stores it, so the first call mutates the
     * object and callers never receive null. After setTitle(null) the field is null again until
     * the next read.
     */
    public Title getTitle() {
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    /**
     * Uses the same null-object default as getTitle, with Author.NULL_AUTHOR.
     */
    public Author getAuthor() {
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * A null list is replaced by a new empty ArrayList that is also stored in the field, so
     * elements a caller adds to the returned list stay on this object.
     */
    public List<MaterialType> getMaterialTypes() {
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }

    /**
     * Unlike title and author, classification and shelving information have no default and can be
     * returned as null.
     */
    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    public void setShelvingInformation(ShelvingInformation shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }


    public String getMaterialCategory() {
        return materialCategory;
    }

    public void setMaterialCategory(String materialCategory) {
        this.materialCategory = materialCategory;
    }

    public BookingEntity getBooking() {
        return booking;
    }

    public void setBooking(BookingEntity booking) {
        this.booking = booking;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getLoanerGroupName() {
        return loanerGroupName;
    }

    public void setLoanerGroupName(String loanerGroupName) {
        this.loanerGroupName = loanerGroupName;
    }

    /**
     * A null field yields Collections.emptyList(), which is immutable and is not stored, unlike
     * getMaterialTypes; adding to that result throws UnsupportedOperationException.
     */
    public List<List<String>> getLoanerGroupsForLoanerWithHierarchyNamesRootFirst() {
        return loanerGroupsForLoanerWithHierarchyNamesRootFirst == null
                ? Collections.emptyList()
                : loanerGroupsForLoanerWithHierarchyNamesRootFirst;
    }

    public void setLoanerGroupsForLoanerWithHierarchyNamesRootFirst(List<List<String>> loanerGroupsForLoanerWithHierarchyNamesRootFirst) {
        this.loanerGroupsForLoanerWithHierarchyNamesRootFirst = loanerGroupsForLoanerWithHierarchyNamesRootFirst;
    }

    public String getDeliverBranchName() {
        return deliverBranchName;
    }

    public void setDeliverBranchName(String deliverBranchName) {
        this.deliverBranchName = deliverBranchName;
    }

    public BranchId getDeliverBranchId() {
        return deliverBranchId;
    }

    public void setDeliverBranchId(BranchId deliverBranchId) {
        this.deliverBranchId = deliverBranchId;
    }

    public String getRequestedFromBranchName() {
        return requestedFromBranchName;
    }

    public void setRequestedFromBranchName(String requestedFromBranchName) {
        this.requestedFromBranchName = requestedFromBranchName;
    }

    public BranchId getRequestedFromBranchId() {
        return requestedFromBranchId;
    }

    public void setRequestedFromBranchId(BranchId requestedFromBranchId) {
        this.requestedFromBranchId = requestedFromBranchId;
    }

    public long getMaterialsAtHome() {
        return materialsAtHome;
    }

    public void setMaterialsAtHome(long materialsAtHome) {
        this.materialsAtHome = materialsAtHome;
    }

    public long getMaterialLoansOnBooking() {
        return materialLoansOnBooking;
    }

    public void setMaterialLoansOnBooking(long materialLoansOnBooking) {
        this.materialLoansOnBooking = materialLoansOnBooking;
    }

    /**
     * Can return null; no default list is substituted.
     */
    public List<String> getMaterialsAtHomePlacements() {
        return materialsAtHomePlacements;
    }

    public void setMaterialsAtHomePlacements(List<String> materialsAtHomePlacements) {
        this.materialsAtHomePlacements = materialsAtHomePlacements;
    }

    /**
     * An absent age reads as 0; because the return type is int, returning the null Integer
     * directly would throw on unboxing.
     */
    public int getMinimumLoanerAge() {
        return minimumLoanerAge == null ? 0 : minimumLoanerAge;
    }

    /**
     * The setter also maps null to 0, so after any call here the field holds a value; only a field
     * never set through this method can still be null.
     */
    public void setMinimumLoanerAge(Integer minimumLoanerAge) {
        this.minimumLoanerAge = minimumLoanerAge == null ? 0 : minimumLoanerAge;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }

    public void setLoanerPickupBranch(BranchId loanerPickupBranch) {
        this.loanerPickupBranch = loanerPickupBranch;
    }

    public List<String> getLoanerClassGroupNames() {
        return loanerClassGroupNames;
    }

    public void setLoanerClassGroupNames(List<String> loanerClassGroupNames) {
        this.loanerClassGroupNames = loanerClassGroupNames;
    }

    @Override
    public Long getId() {
        // The id is the booking's id; an info fetched for a record only (no booking yet) has none.
        return booking == null ? null : booking.getId();
    }

    /**
     * Works on the value passed in, not on the field. When that value is null, a new ArrayList is
     * created, handed to the setter so the field refers to the same instance, and returned; a
     * non-null value is returned unchanged.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }

    /**
     * A null flag reads as false; otherwise the Boolean is unboxed and returned.
     */
    public boolean getIsPeriodical() {
        if (isPeriodical==null) {
            return false;
        }
        return isPeriodical;
    }
}
