/*
 * Embedded value recording when a material was discarded, with an optional reason code and reason
 * text. Its columns live in the table of whichever entity embeds it.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Embeddable
public class DiscardedMaterialInformation extends POJO {

    /**
     * Required: the column is not nullable and validation rejects null, so the no-argument
     * constructor alone does not give a storable value.
     */
    @Column(name = "DiscardedDateTime", nullable = false)
    @NotNull
    private LocalDateTime discardedDateTime;

    /**
     * The reason code holds at most 10 characters; the reason text holds at most 255.
     */
    @Column(name = "DiscardReasonID")
    @Size(max = 10)
    private String discardReasonID;

    @Column(name = "DiscardReasonText")
    @Size(max = 255)
    private String discardReasonText;

    // needed by the ORM framework
    public DiscardedMaterialInformation() {
    }

    /**
     * Sets only the time; both reason fields stay null, which their columns allow.
     */
    public DiscardedMaterialInformation(LocalDateTime discardedDate) {
        this.discardedDateTime = discardedDate;
    }

    public DiscardedMaterialInformation(LocalDateTime discardedDateTime, String discardReasonID,
            String discardReasonText) {
        this.discardedDateTime = discardedDateTime;
        this.discardReasonID = discardReasonID;
        this.discardReasonText = discardReasonText;
    }

    public LocalDateTime getDiscardedDateTime() {
        return discardedDateTime;
    }

    public void setDiscardedDate(LocalDateTime discardedDate) {
        this.discardedDateTime = discardedDate;
    }

    public String getDiscardReasonID() {
        return discardReasonID;
    }

    public void setDiscardReasonID(String discardReasonID) {
        this.discardReasonID = discardReasonID;
    }

    public String getDiscardReasonText() {
        return discardReasonText;
    }

    public void setDiscardReasonText(String discardReasonText) {
        this.discardReasonText = discardReasonText;
    }
}
