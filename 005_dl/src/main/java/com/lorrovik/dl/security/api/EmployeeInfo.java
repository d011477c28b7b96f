/*
 * Value object of an employee whose equality rests only on the database id, while toString gives a
 * readable label.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;

/**
 * An employee of the agency: database id, user id (the login name) and display name.
 */
public class EmployeeInfo extends POJO {

    private Long id;
    private String userId;
    private String name;

    public EmployeeInfo() {
    }

    public EmployeeInfo(Long id, String userId, String name) {
        this.id = id;
        this.userId = userId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Shows the display name, or the user id when the name is null.
        return name != null ? name : userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmployeeInfo that = (EmployeeInfo) o;
        // An employee without an id equals only the same instance, which is checked above, even
        // when another unsaved employee has identical fields.
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }
}
