/*
 * Maps one line of a credit note to the CreditNoteLine table. The line owns the required
 * many-to-one link to its credit note, and only the line number is mandatory among its own
 * columns. All price, VAT and quantity fields may be null.
 */
package com.lorrovik.dl.creditnote.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * The named query returns only line ids, selected by their parent credit note ids, with the ids
 * bound as a collection to the creditNoteIds parameter.
 */
@Entity
@Table(name = "CreditNoteLine")
@NamedQuery(
        name = CreditNoteLineEntity.FETCH_CREDIT_NOTE_LINE_IDS_BY_CREDIT_NOTE_IDS,
        query = "SELECT cl.id FROM CreditNoteLineEntity cl WHERE cl.creditNote.id IN (:creditNoteIds)"
)
public class CreditNoteLineEntity extends AbstractGenIdtEntity {

    public static final String FETCH_CREDIT_NOTE_LINE_IDS_BY_CREDIT_NOTE_IDS = "CreditNoteLineEntity.fetchCreditNoteLineIdsByCreditNoteIds";
    public static final String PARAM_CREDIT_NOTE_ID = "creditNoteId";

    /**
     * This is the owning side of the relationship. The CreditNoteId column is written from this
     * reference, which must be set before persisting because both the mapping and validation
     * forbid null.
     */
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "CreditNoteId", referencedColumnName = "Id", nullable = false)
    private CreditNoteEntity creditNote;

    /**
     * Required, not blank, and at most 50 characters.
     */
    @NotBlank
    @Column(name = "CreditNoteLineNumber", nullable = false)
    @Size(max = 50)
    private String creditNoteLineNumber;

    /**
     * The three money columns each allow 17 integer digits and 2 decimals. None of them is
     * required, and the entity does not check that they add up.
     */
    @Column(name = "PriceVatIncl", columnDefinition = "decimal", precision=19, scale=2)
    private Money priceVatIncl;

    @Column(name = "PriceVatExcl", columnDefinition = "decimal", precision=19, scale=2)
    private Money priceVatExcl;

    @Column(name = "VatAmount", columnDefinition = "decimal", precision=19, scale=2)
    private Money vatAmount;

    /**
     * Precision 5 and scale 2 allow values up to 999.99; a 25 percent rate fits as 25.00.
     */
    @Column(name = "VatRate", columnDefinition = "decimal", precision=5, scale=2)
    private BigDecimal vatRate;

    /**
     * A nullable Integer, so an unknown count stays null instead of defaulting to 0.
     */
    @Column(name = "NumberOfMaterials")
    private Integer numberOfMaterials;


    public CreditNoteEntity getCreditNote() {
        return creditNote;
    }

    public void setCreditNote(CreditNoteEntity creditNote) {
        this.creditNote = creditNote;
    }

    public String getCreditNoteLineNumber() {
        return creditNoteLineNumber;
    }

    public void setCreditNoteLineNumber(String creditNoteLineNumber) {
        this.creditNoteLineNumber = creditNoteLineNumber;
    }

    public Money getPriceVatIncl() {
        return priceVatIncl;
    }

    public void setPriceVatIncl(Money priceVatIncl) {
        this.priceVatIncl = priceVatIncl;
    }

    public Money getPriceVatExcl() {
        return priceVatExcl;
    }

    public void setPriceVatExcl(Money priceVatExcl) {
        this.priceVatExcl = priceVatExcl;
    }

    public Money getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(Money vatAmount) {
        this.vatAmount = vatAmount;
    }

    public BigDecimal getVatRate() {
        return vatRate;
    }

    public void setVatRate(BigDecimal vatRate) {
        this.vatRate = vatRate;
    }

    public Integer getNumberOfMaterials() {
        return numberOfMaterials;
    }

    public void setNumberOfMaterials(Integer numberOfMaterials) {
        this.numberOfMaterials = numberOfMaterials;
    }
}
