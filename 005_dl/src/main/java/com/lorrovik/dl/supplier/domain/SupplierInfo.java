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

    /**
     * The supplier must not be null.
     */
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

    /**
     * Equal by id, so a SupplierInfo made from an agreement's supplier selects the listed one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SupplierInfo that = (SupplierInfo) o;
        // Suppliers not yet stored have no id and are only equal to themselves.
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Uses the identity hash when the id is null, which matches equals. Setting the id later
        // changes the hash, so an instance held in a HashSet must not gain an id there.
        return id != null ? id.hashCode() : super.hashCode();
    }
}
