package com.lorrovik.dl.loanerservice.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * A telephone number of an imported loaner; type tells which kind (for example mobile).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PhoneModel implements Serializable {

    /**
     * Kept as text so leading zeros and a plus sign survive; type is free text. Jackson reads and
     * writes the fields directly.
     */
    private String number;
    private String type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
