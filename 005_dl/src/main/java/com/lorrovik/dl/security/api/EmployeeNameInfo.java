/*
 * Id-and-name pair whose equality and hash depend on employeeId alone, so two entries with the
 * same id but different names count as one in a set.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;

/**
 * Id and display name of an employee, as listed for choices such as homebound-delivery
 * responsibles.
 */
public class EmployeeNameInfo extends POJO {

    /**
     * A primitive long: the no-arg constructor leaves it at 0, so all default-constructed
     * instances compare equal.
     */
    private long employeeId;
    private String name;

    public EmployeeNameInfo() {
    }

    public EmployeeNameInfo(long employeeId, String name) {
        this.employeeId = employeeId;
        this.name = name;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmployeeNameInfo that = (EmployeeNameInfo) o;
        return employeeId == that.employeeId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(employeeId);
    }
}
