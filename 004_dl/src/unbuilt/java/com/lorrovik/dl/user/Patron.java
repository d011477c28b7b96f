/*
 * Represents a library patron whose numeric id may be absent; the no-argument constructor leaves
 * it empty. Vetoed keeps CDI from managing it as a bean.
 */
package com.lorrovik.dl.user;

import java.util.Optional;

import javax.enterprise.inject.Vetoed;

@Vetoed
public class Patron {

    private final Optional<Long> patronId;

    public Patron() {
        patronId = Optional.empty();
    }

    public Patron(long patronId) {
        this.patronId = Optional.of(patronId);
    }

    public Optional<Long> getPatronId() {
        return patronId;
    }

    @Override
    public String toString() {
        // Prints the Optional's own form, e.g. "Patron{patronId=Optional[42]}".
        return "Patron{" +
                "patronId=" + patronId +
                '}';
    }
}
