/*
 * Holds a balance reminder setup read from JSON: a balance limit, a fee text and a list of
 * reminder steps, each with a day count and an amount. Jackson binds it through the @JsonCreator
 * constructors and the fields, because getter and setter detection is switched off and unknown
 * JSON properties are ignored. The extra constructors take Money and unwrap it with value(), so
 * objects built in code store the same BigDecimal form that JSON produces.
 */
package com.lorrovik.dl.balancebll.api.configuration;

import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

import jakarta.validation.constraints.NotNull;

@JsonAutoDetect(creatorVisibility = JsonAutoDetect.Visibility.ANY,
                fieldVisibility = JsonAutoDetect.Visibility.ANY,
                getterVisibility = JsonAutoDetect.Visibility.NONE,
                isGetterVisibility = JsonAutoDetect.Visibility.NONE,
                setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BalanceReminderConfiguration {

    /**
     * A single reminder step, pairing a number of exceeded days with an amount.
     */
    public static class BalanceReminder {

        /**
         * Enforced only when a Bean Validation validator runs on the object; the constructor
         * itself accepts null. The amount has no such constraint.
         */
        @NotNull
        private final Integer numberOfDaysExceeded;
        private final BigDecimal amount;

        @JsonCreator
        public BalanceReminder(@JsonProperty("numberOfDaysExceeded") Integer numberOfDaysExceeded, @JsonProperty("amount") BigDecimal amount) {
            this.numberOfDaysExceeded = numberOfDaysExceeded;
            this.amount = amount;
        }

        /**
         * Dereferences amount, so passing a null Money fails with a NullPointerException instead
         * of storing a null amount.
         */
        public BalanceReminder(Integer numberOfDaysExceeded, Money amount) {
            this(numberOfDaysExceeded, amount.value());
        }

        public Integer getNumberOfDaysExceeded() {
            return numberOfDaysExceeded;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }

    private final BigDecimal balanceLimit;
    private final String feeText;
    private final List<BalanceReminder> reminders;

    @JsonCreator
    public BalanceReminderConfiguration(@JsonProperty("balanceLimit") BigDecimal balanceLimit, @JsonProperty("feeText") String feeText, @JsonProperty("reminders") List<BalanceReminder> reminders) {
        this.balanceLimit = balanceLimit;
        this.feeText = feeText;
        this.reminders = reminders;
    }

    public BalanceReminderConfiguration(Money balanceLimit, String feeText, List<BalanceReminder> reminders) {
        this(balanceLimit.value(), feeText, reminders);
    }

    public BigDecimal getBalanceLimit() {
        return balanceLimit;
    }

    public String getFeeText() {
        return feeText;
    }

    public List<BalanceReminder> getReminders() {
        return reminders;
    }

    /**
     * Requires both a limit and at least one reminder, so a limit of 100 with an empty list gives
     * false. The reminders list must be non-null when this is called.
     */
    public boolean enabled() {
        return balanceLimit != null && !reminders.isEmpty();
    }
}
