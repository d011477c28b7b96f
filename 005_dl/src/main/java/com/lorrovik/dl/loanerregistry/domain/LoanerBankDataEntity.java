/*
 * JPA entity holding one set of bank details (account holder, IBAN, BIC) for a loaner. It refers
 * to the loaner by a plain numeric id, not by a mapped relation. One named query loads the rows
 * for a single loaner id, and the other returns only row ids for a collection of loaner ids.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.constraints.Iban;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Size;

@NamedQueries({
        // The second query binds a collection to the parameter named "loanerId", which the
        // single-id query also uses for one value.
        @NamedQuery(name = LoanerBankDataEntity.FIND_BY_LOANER_ID, query = "SELECT l FROM LoanerBankDataEntity l WHERE l.loanerId = :loanerId"),
        @NamedQuery(name = LoanerBankDataEntity.FIND_LOANER_BANK_DATA_IDS_BY_LOANER_IDS, query = "SELECT l.id FROM LoanerBankDataEntity l WHERE l.loanerId IN :loanerId")
})
@Entity
@Table(name = "LoanerBankData")
public class LoanerBankDataEntity extends AbstractGenIdtEntity {
    // Four letters or digits, two letters, two letters or digits, and an optional group of three
    // letters or digits, each group optionally preceded by one space. For example, "ABCD DK 2X"
    // and "ABCDDK2X123" both match.
    public static final String BIC_REGEX = "^[A-Z0-9]{4} ?[A-Z]{2} ?[A-Z0-9]{2}( ?[A-Z0-9]{3})?$";
    public static final String FIND_BY_LOANER_ID = "LoanerBankDataEntity.findByLoanerId";
    public static final String FIND_LOANER_BANK_DATA_IDS_BY_LOANER_IDS = "LoanerBankDataEntity.findLoanerBankDataIdsByLoanerIds";

    // Plain id column that may not be null; loading the loaner itself needs a separate lookup.
    @Column(name = "LoanerId", nullable = false)
    private Long loanerId;

    @Column(name = "AccountHolder")
    @Size(max = 512)
    @LoanerDataField
    private String accountHolder;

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
        // The setters store values exactly as given, so an empty string reaches the size, IBAN and
        // BIC validators unchanged.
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
