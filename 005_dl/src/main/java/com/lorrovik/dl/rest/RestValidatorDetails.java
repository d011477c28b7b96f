/*
 * A plain value pair for one validation failure. It has a no-argument constructor and setters, and
 * equality on both path and message, so duplicate violations compare equal in sets.
 */
package com.lorrovik.dl.rest;

import java.util.Objects;

/**
 * One bean-validation violation reported by the server: the property path (e.g.
 * "arg1.emailAddresses[].address") and the violation message.
 */
public class RestValidatorDetails {

    private String path;
    private String message;

    public RestValidatorDetails() {
    }

    public RestValidatorDetails(String path, String message) {
        this.path = path;
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RestValidatorDetails that = (RestValidatorDetails) o;
        // Null-safe: two details with null paths and equal messages are equal.
        return Objects.equals(path, that.path) && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, message);
    }

    @Override
    public String toString() {
        // A null part prints as the word null; for example, a null path gives "null: must not be
        // null".
        return path + ": " + message;
    }
}
