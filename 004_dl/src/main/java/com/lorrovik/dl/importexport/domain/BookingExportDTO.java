/*
 * Carries one booking row for CSV export, keeping the dates both as display strings and as
 * LocalDate values. The full constructor formats its two LocalDate arguments into the string
 * fields. The no-argument constructor plus the setters lets callers fill the object field by
 * field. orderedFieldsForCSV picks which fields form columns and in what order.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class BookingExportDTO implements OrderedCSVResult {
    private String requestedFromBranchISIL;
    private String deliveryBranchISIL;


    private String loanerNumber;
    private String loanerGroupHierarchy;
    /**
     * Set by the full constructor and exposed by accessors, but not named in orderedFieldsForCSV.
     */
    private Long loanerGroupId;


    private String recordId;
    /**
     * The full constructor takes neither this nor loanerGroupHierarchy, so both stay null until
     * their setters run, yet both are named as columns.
     */
    private RecordIdType recordIdType;
    private Integer preferredMaterials;

    /**
     * Text forms of the booking period; the full constructor writes them in the day-month-year
     * pattern of formatter.
     */
    private String fromDate;
    private String toDate;

    private String state;

    /**
     * LocalDate forms, filled only through their setters and left out of the column list; the full
     * constructor does not populate them from its date arguments.
     */
    private LocalDate fromDateDB;
    private LocalDate toDateDB;

    /**
     * Shared by every instance; DateTimeFormatter is immutable, so one static copy can be used
     * from any thread. Output is a two-digit day, a two-digit month and a four-digit year joined
     * by dashes.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Override
    public List<Field> orderedFieldsForCSV() {
        final String[] orderedFields = {"requestedFromBranchISIL", "deliveryBranchISIL",
                "loanerNumber", "loanerGroupHierarchy",
                "recordId", "recordIdType","preferredMaterials",
                "fromDate", "toDate", "state"};
        return orderedFields(orderedFields);
    }

    /**
     * Leaves every field null, so callers using it must set values before export.
     */
    public BookingExportDTO(){}
    public BookingExportDTO(final String requestedFromBranchISIL, final String deliveryBranchISIL, final String loanerNumber,
                            final Long loanerGroupId, final String recordId, final Integer preferredMaterials,
                            final LocalDate fromDate, final LocalDate toDate, final String state) {
        this.requestedFromBranchISIL = requestedFromBranchISIL;
        this.deliveryBranchISIL = deliveryBranchISIL;
        this.loanerNumber = loanerNumber;
        this.loanerGroupId = loanerGroupId;
        this.recordId = recordId;
        this.preferredMaterials = preferredMaterials;
        // Formatting happens here, so a null fromDate or toDate makes the constructor throw
        // NullPointerException before state is assigned.
        this.fromDate = fromDate.format(formatter);
        this.toDate = toDate.format(formatter);
        this.state = state;
    }

    public String getRequestedFromBranchISIL() {
        return requestedFromBranchISIL;
    }

    public void setRequestedFromBranchISIL(String requestedFromBranchISIL) {
        this.requestedFromBranchISIL = requestedFromBranchISIL;
    }

    public String getDeliveryBranchISIL() {
        return deliveryBranchISIL;
    }

    public void setDeliveryBranchISIL(String deliveryBranchISIL) {
        this.deliveryBranchISIL = deliveryBranchISIL;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getLoanerGroupHierarchy() {
        return loanerGroupHierarchy;
    }

    public void setLoanerGroupHierarchy(String loanerGroupHierarchy) {
        this.loanerGroupHierarchy = loanerGroupHierarchy;
    }

    public Long getLoanerGroupId() {
        return loanerGroupId;
    }

    public void setLoanerGroupId(Long loanerGroupId) {
        this.loanerGroupId = loanerGroupId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public RecordIdType getRecordIdType() {
        return recordIdType;
    }

    public void setRecordIdType(RecordIdType recordIdType) {
        this.recordIdType = recordIdType;
    }

    public Integer getPreferredMaterials() {
        return preferredMaterials;
    }

    public void setPreferredMaterials(Integer preferredMaterials) {
        this.preferredMaterials = preferredMaterials;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public LocalDate getFromDateDB() {
        return fromDateDB;
    }

    public void setFromDateDB(LocalDate fromDateDB) {
        this.fromDateDB = fromDateDB;
    }

    public LocalDate getToDateDB() {
        return toDateDB;
    }

    public void setToDateDB(LocalDate toDateDB) {
        this.toDateDB = toDateDB;
    }
}
