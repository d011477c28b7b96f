/*
 * Holds what is shown for one material's status: author, title, a cover image id, a material
 * number, a status type, a date, a date-time and an optional queue position. Values come in
 * through the constructor, where each parameter is bound to the JSON property of the same name so
 * Jackson can build the object from JSON. The setters can change them afterwards. toString writes
 * all eight fields on one line.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class SlideStatusDetails extends POJO {

    private String author;
    private String title;
    private String coverImageId;
    private String materialNumber;
    /**
     * Nothing here checks for null, so any caller reading the type must allow for it being absent.
     */
    private MaterialStatusState type;
    /**
     * This field holds only a date, while loanDate also carries a time of day.
     */
    private LocalDate interestDate;
    private LocalDateTime loanDate;
    /**
     * An Integer rather than an int, so a missing queue position stays null instead of turning
     * into zero.
     */
    private Integer queueNumber;

    /**
     * The parameter order differs from the field order: materialNumber comes after loanDate here.
     * A positional call must follow this order, and two swapped String arguments would still
     * compile.
     */
    public SlideStatusDetails(
            @JsonProperty("author") String author,
            @JsonProperty("title") String title,
            @JsonProperty("coverImageId") String coverImageId,
            @JsonProperty("type") MaterialStatusState type,
            @JsonProperty("interestDate") LocalDate interestDate,
            @JsonProperty("loanDate") LocalDateTime loanDate,
            @JsonProperty("materialNumber") String materialNumber,
            @JsonProperty("queueNumber") Integer queueNumber
    ) {
        // Every argument is stored as given, with no null or range checks.
        this.author = author;
        this.title = title;
        this.coverImageId = coverImageId;
        this.type = type;
        this.interestDate = interestDate;
        this.loanDate = loanDate;
        this.materialNumber = materialNumber;
        this.queueNumber = queueNumber;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImageId() {
        return this.coverImageId;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public LocalDate getInterestDate() {
        return this.interestDate;
    }

    public void setInterestDate(LocalDate interestDate) {
        this.interestDate = interestDate;
    }

    public MaterialStatusState getType() {
        return this.type;
    }

    public void setType(MaterialStatusState type) {
        this.type = type;
    }

    public LocalDateTime getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(LocalDateTime loanDate) {
        this.loanDate = loanDate;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public Integer getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(Integer queueNumber) {
        this.queueNumber = queueNumber;
    }

    /**
     * Quotes wrap the four String fields, so a null author prints as author='null' and an empty
     * one as author=''. The other fields print through their own toString.
     */
    @Override
    public String toString() {
        return "SlideStatusDetails{" +
                "author='" + author + '\'' +
                ", title='" + title + '\'' +
                ", coverImageId='" + coverImageId + '\'' +
                ", materialNumber='" + materialNumber + '\'' +
                ", type=" + type +
                ", interestDate=" + interestDate +
                ", loanDate=" + loanDate +
                ", queueNumber=" + queueNumber +
                '}';
    }
}
