/*
 * Read model of one balance transaction, either filled by hand or copied from a
 * BalanceTransactionEntity. The class has no setters and a private constructor, so instances come
 * only from the nested builder. Each with-method stores one value and returns the same builder,
 * and build copies the builder's current values into a new object. Build does not reset the
 * builder, so it can be reused, and later with-calls affect only objects built afterwards. Any
 * field the builder never sets stays null.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.balance.domain.BalanceTransactionEntity;
import com.lorrovik.dl.balance.domain.BalanceTransactionType;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDateTime;

public class BalanceTransaction extends POJO {

    private Long balanceId;
    private Long transactionId;
    private BalanceTransactionType type;
    /**
     * Holds the VAT-inclusive amount when the object is built through from.
     */
    private Money amount;
    /**
     * Copied unchanged from the entity, and null when the builder never sets it.
     */
    private Long parentTransactionId;
    private String reason;
    /**
     * Filled from the entity's transaction time, while createdBy comes from the entity's audit
     * trail instead.
     */
    private LocalDateTime createdTime;
    private String createdBy;

    private BalanceTransaction() { }

    public Long getBalanceId() {
        return balanceId;
    }

    public Long getTransactionId() {
        return transactionId;
    }


    public BalanceTransactionType getType() {
        return type;
    }

    public Money getAmount() {
        return amount;
    }

    public Long getParentTransactionId() {
        return parentTransactionId;
    }

    public String getReason() {
        return reason;
    }


    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public static final class BalanceTransactionBuilder {
        private Long balanceId;
        private Long transactionId;
        private BalanceTransactionType type;
        private Money amount;
        private Long parentTransactionId;
        private String reason;
        private LocalDateTime createdTime;
        private String createdBy;

        private BalanceTransactionBuilder() {
        }

        public static BalanceTransactionBuilder aBalanceTransaction() {
            return new BalanceTransactionBuilder();
        }

        /**
         * Maps an entity in one call. The balance id is read through the entity's balance, the
         * amount is the VAT-inclusive value, and the creator comes from the audit trail. The
         * entity, its balance and its audit trail must be non-null, or the chained getters throw
         * NullPointerException.
         */
        public static BalanceTransaction from(BalanceTransactionEntity transactionEntity) {
            return aBalanceTransaction()
                    .withBalanceId(transactionEntity.getBalance().getId())
                    .withTransactionId(transactionEntity.getId())
                    .withType(transactionEntity.getTransactionType())
                    .withAmount(transactionEntity.getAmountVatIncl())
                    .withParentTransactionId(transactionEntity.getParentTransactionId())
                    .withReason(transactionEntity.getReason())
                    .withCreatedTime(transactionEntity.getTransactionTime())
                    .withCreatedBy(transactionEntity.getAuditTrail().getCreatedBy())
                    .build();
        }

        public BalanceTransactionBuilder withBalanceId(Long balanceId) {
            this.balanceId = balanceId;
            return this;
        }

        public BalanceTransactionBuilder withTransactionId(Long transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public BalanceTransactionBuilder withType(BalanceTransactionType type) {
            this.type = type;
            return this;
        }

        public BalanceTransactionBuilder withAmount(Money amount) {
            this.amount = amount;
            return this;
        }

        public BalanceTransactionBuilder withParentTransactionId(Long parentTransactionId) {
            this.parentTransactionId = parentTransactionId;
            return this;
        }

        public BalanceTransactionBuilder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public BalanceTransactionBuilder withCreatedTime(LocalDateTime createdTime) {
            this.createdTime = createdTime;
            return this;
        }

        public BalanceTransactionBuilder withCreatedBy(String createdBy) {
            this.createdBy = createdBy;
            return this;
        }

        /**
         * Copies every builder field into a new instance and leaves the builder untouched, so
         * calling build twice gives two separate objects with the same values.
         */
        public BalanceTransaction build() {
            BalanceTransaction balanceTransaction = new BalanceTransaction();
            balanceTransaction.type = this.type;
            balanceTransaction.balanceId = this.balanceId;
            balanceTransaction.amount = this.amount;
            balanceTransaction.parentTransactionId = this.parentTransactionId;
            balanceTransaction.reason = this.reason;
            balanceTransaction.transactionId = this.transactionId;
            balanceTransaction.createdTime = this.createdTime;
            balanceTransaction.createdBy = this.createdBy;
            return balanceTransaction;
        }
    }
}
