/*
 * Holds an optional patron id: the no-argument constructor leaves it empty, the long constructor
 * wraps the value, and toString prints the Optional as it stands.
 */
package com.lorrovik.dl.user;

import jakarta.enterprise.inject.Vetoed;

import java.util.Optional;

@Vetoed
public class Patron {
    private final Optional<Long> patronId;

    public Patron() {
        this.patronId = Optional.empty();
    }

    public Patron(long patronId) {
        this.patronId = Optional.of(patronId);
    }

    public Optional<Long> getPatronId() {
        return patronId;
    }

    public @Override String toString() {
        return "Patron{" +
                "patronId=" + patronId +
                '}';
    }
}
