/*
 * Represents one order line as a row of text columns for CSV. Each field is bound by OpenCSV to a
 * header of the same name through @CsvBindByName. orderedFieldsForCSV separately fixes the
 * twelve-column order used by the ordered CSV interface. Every value, including quantity, price
 * and date, is a String, so no parsing or formatting happens in this class. OrderLineImportDTO
 * extends it with an error column.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;
import com.opencsv.bean.CsvBindByName;

import java.lang.reflect.Field;
import java.util.List;

public class OrderLineExportDTO implements OrderedCSVResult {

    /**
     * Each column name equals the field name, so the header text and the names in
     * orderedFieldsForCSV stay identical. Renaming a field means changing both the annotation and
     * that list.
     */
    @CsvBindByName(column = "orderNumber")
    private String orderNumber;

    @CsvBindByName(column = "orderLineNumber")
    private String orderLineNumber;

    @CsvBindByName(column = "recordId")
    private String recordId;

    @CsvBindByName(column = "recordIdType")
    private String recordIdType;

    @CsvBindByName(column = "state")
    private String state;

    /**
     * Quantity, orderedItems and pricePerItem are plain text here; the class performs no numeric
     * check.
     */
    @CsvBindByName(column = "quantity")
    private String quantity;

    @CsvBindByName(column = "orderedItems")
    private String orderedItems;

    @CsvBindByName(column = "pricePerItem")
    private String pricePerItem;

    @CsvBindByName(column = "accountNumber")
    private String accountNumber;

    @CsvBindByName(column = "accountName")
    private String accountName;

    @CsvBindByName(column = "createdBy")
    private String createdBy;

    /**
     * Kept as preformatted text; the date layout is whatever the caller or the input file
     * supplies.
     */
    @CsvBindByName(column = "expectedDeliveryDate")
    private String expectedDeliveryDate;

    /**
     * OpenCSV bean binding creates instances through a no-argument constructor before setting
     * bound fields, so this must stay.
     */
    public OrderLineExportDTO() {}

    /**
     * Copies all twelve values unchanged; callers must already have converted numbers, enums and
     * dates to strings.
     */
    public OrderLineExportDTO(String orderNumber, String orderLineNumber, String recordId, String recordIdType,
            String state, String quantity, String orderedItems, String pricePerItem, String accountNumber,
            String accountName, String createdBy, String expectedDeliveryDate) {
        this.orderNumber = orderNumber;
        this.orderLineNumber = orderLineNumber;
        this.recordId = recordId;
        this.recordIdType = recordIdType;
        this.state = state;
        this.quantity = quantity;
        this.orderedItems = orderedItems;
        this.pricePerItem = pricePerItem;
        this.accountNumber = accountNumber;
        this.accountName = accountName;
        this.createdBy = createdBy;
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderLineNumber() {
        return orderLineNumber;
    }

    public void setOrderLineNumber(String orderLineNumber) {
        this.orderLineNumber = orderLineNumber;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordIdType() {
        return recordIdType;
    }

    public void setRecordIdType(String recordIdType) {
        this.recordIdType = recordIdType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getOrderedItems() {
        return orderedItems;
    }

    public void setOrderedItems(String orderedItems) {
        this.orderedItems = orderedItems;
    }

    public String getPricePerItem() {
        return pricePerItem;
    }

    public void setPricePerItem(String pricePerItem) {
        this.pricePerItem = pricePerItem;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    
    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    @Override
    public List<Field> orderedFieldsForCSV() {
        // Same twelve names as the @CsvBindByName columns, in output order.
        return orderedFields("orderNumber", "orderLineNumber", "recordId", "recordIdType", "state", "quantity",
                "orderedItems", "pricePerItem", "accountNumber", "accountName", "createdBy", "expectedDeliveryDate");
    }
}
