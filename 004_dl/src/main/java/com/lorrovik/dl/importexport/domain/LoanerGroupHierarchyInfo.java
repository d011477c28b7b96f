/*
 * Links a named loaner group to its parent group, so following getParent repeatedly walks up the
 * hierarchy until a null parent is reached.
 */
package com.lorrovik.dl.importexport.domain;

public class LoanerGroupHierarchyInfo {
    private String name;
    private LoanerGroupHierarchyInfo parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LoanerGroupHierarchyInfo getParent() {
        return parent;
    }

    public void setParent(LoanerGroupHierarchyInfo parent) {
        this.parent = parent;
    }
}
