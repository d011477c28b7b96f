/*
 * Stores one set of bank details (account holder, IBAN, BIC) for a loaner, linked by a plain
 * loanerId column rather than an entity relation. Its two named queries fetch the rows for one
 * loaner, or just the row ids for a set of loaners.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.constraints.Iban;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@NamedQueries({
        // The second query binds a collection to the same :loanerId name that the first uses for a
        // single id.
        @NamedQuery(name = LoanerBankDataEntity.FIND_BY_LOANER_ID, query = "SELECT l FROM LoanerBankDataEntity l WHERE l.loanerId = :loanerId"),
        @NamedQuery(name = LoanerBankDataEntity.FIND_LOANER_BANK_DATA_IDS_BY_LOANER_IDS,
                    query = "SELECT l.id FROM LoanerBankDataEntity l WHERE l.loanerId IN :loanerId")
})
@Entity
@Table(name = "LoanerBankData")
public class LoanerBankDataEntity extends AbstractGenIdtEntity {

    // Accepts four letters or digits, two letters, two letters or digits, and an optional
    // three-character suffix, each group after the first optionally preceded by one space. For
    // example, ABCD DK 2A and ABCDDK2AXXX both match, but lowercase letters do not.
    public static final String BIC_REGEX = "^[A-Z0-9]{4} ?[A-Z]{2} ?[A-Z0-9]{2}( ?[A-Z0-9]{3})?$";

    public static final String FIND_BY_LOANER_ID = "LoanerBankDataEntity.findByLoanerId";
    public static final String FIND_LOANER_BANK_DATA_IDS_BY_LOANER_IDS = "LoanerBankDataEntity.findLoanerBankDataIdsByLoanerIds";

    // Holds the loaner's id as a value; nothing here loads or checks the loaner it names.
    @Column(name = "LoanerId", nullable = false)
    private Long loanerId;

    @Column(name = "AccountHolder")
    @Size(max = 512)
    @LoanerDataField
    private String accountHolder;

    // None of the three bank fields has @NotNull, and @Size and @Pattern accept null, so a row may
    // omit holder or BIC.
    @Column(name = "IBAN")
    @Size(max = 50)
    @Iban(message = "{com.lorrovik.dl.validation.LoanerBankDataEntity.iban.message}")
    @LoanerDataField
    private String iban;

    @Column(name = "BIC")
    @Size(max = 20)
    @Pattern(regexp = BIC_REGEX, message = "{com.lorrovik.dl.validation.LoanerBankDataEntity.bic.message}")
    @LoanerDataField
    private String bic;

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long id) {
        this.loanerId = id;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }
}
