/*
 * Carries the input for creating a material logistics order, checked by Bean Validation. Order
 * type and list name are required, and the list name must be 1 to 20 characters. The note may be
 * null or up to 1000 characters.
 */
package com.lorrovik.dl.materiallogistics.domain;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;

public class MaterialLogisticsOrderCreateInfo implements Serializable {

    @NotNull
    private MaterialLogisticsOrderType orderType;
    @Size(min = 1, max = 20)
    @NotNull
    private String listName;

    @Size(max = 1000)
    private String note;

    public MaterialLogisticsOrderCreateInfo(MaterialLogisticsOrderType orderType, String listName, String note) {
        this.orderType = orderType;
        this.listName = listName;
        this.note = note;
    }

    /**
     * Leaves every field null, so an object built this way fails validation until orderType and
     * listName are set.
     */
    public MaterialLogisticsOrderCreateInfo() {
    }

    public MaterialLogisticsOrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(MaterialLogisticsOrderType orderType) {
        this.orderType = orderType;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
