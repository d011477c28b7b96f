package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.POJO;

/**
 * Short view of a supplier for lists and pickers: its id and name.
 */
public class SupplierInfo extends POJO {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;

    public SupplierInfo() {
    }

    public SupplierInfo(SupplierEntity supplier) {
        this.id = supplier.getId();
        this.name = supplier.getName();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
