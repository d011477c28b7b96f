/*
 * Holds a patron id and a patron number as a mutable value that Jackson can bind, skipping unknown
 * JSON properties. Both fields stay null when the no-argument constructor is used and no setter
 * runs.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true )
public class DefaultReservationPatronConfiguration extends POJO {

    private Long patronId;

    private String patronNumber;

    public DefaultReservationPatronConfiguration() {
    }

    public DefaultReservationPatronConfiguration(Long patronId, String patronNumber) {
        this.patronId = patronId;
        this.patronNumber = patronNumber;
    }

    public Long getPatronId() {
        return patronId;
    }

    public void setPatronId(Long patronId) {
        this.patronId = patronId;
    }

    public String getPatronNumber() {
        return patronNumber;
    }

    public void setPatronNumber(String patronNumber) {
        this.patronNumber = patronNumber;
    }
}
