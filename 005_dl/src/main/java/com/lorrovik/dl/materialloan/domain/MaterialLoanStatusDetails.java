/*
 * Mutable carrier of what a loaner status view shows for one material: author and title text,
 * cover image id and URL, material number, the MaterialStatusState section it belongs to, an
 * interest date and a loan date. The constructor names each parameter for JSON, and every field
 * has a getter and a setter.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class MaterialLoanStatusDetails extends POJO {

    /**
     * Author and title are plain strings here, not the bibliographic Author and Title types.
     */
    private String author;
    private String title;
    private String coverImageId;
    private String coverImageUrl;
    private String materialNumber;
    /**
     * Says which section the entry belongs to: own loans, long-term loans, reservations or items
     * ready for pick-up.
     */
    private MaterialStatusState type;
    /**
     * Holds only a date, while loanDate below holds a time as well.
     */
    private LocalDate interestDate;
    private LocalDateTime loanDate;

    /**
     * Parameter order differs from the field order: type, interestDate and loanDate come before
     * materialNumber, which is last, so positional callers must follow this order.
     */
    public MaterialLoanStatusDetails(@JsonProperty("author") String author, @JsonProperty("title") String title, @JsonProperty("coverImageId") String coverImageId,
                                     @JsonProperty("coverImageUrl") String coverImageUrl, @JsonProperty("type") MaterialStatusState type,
                                     @JsonProperty("interestDate") LocalDate interestDate, @JsonProperty("loanDate") LocalDateTime loanDate,
                                     @JsonProperty("materialNumber") String materialNumber) {
        this.author = author;
        this.title = title;
        this.coverImageId = coverImageId;
        this.coverImageUrl = coverImageUrl;
        this.type = type;
        this.interestDate = interestDate;
        this.loanDate = loanDate;
        this.materialNumber = materialNumber;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public LocalDate getInterestDate() {
        return interestDate;
    }

    public void setInterestDate(LocalDate interestDate) {
        this.interestDate = interestDate;
    }

    public MaterialStatusState getType() {
        return type;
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

    @Override
    public String toString() {
        // Includes all eight fields, in the order they are declared.
        return "MaterialLoanStatusDetails{" +
                "author='" + author + '\'' +
                ", title='" + title + '\'' +
                ", coverImageId='" + coverImageId + '\'' +
                ", coverImageUrl=" + coverImageUrl +
                ", materialNumber=" + materialNumber + '\'' +
                ", type=" + type + '\'' +
                ", interestDate=" + interestDate + '\'' +
                ", loanDate=" + loanDate +
                '}';
    }
}
