/*
 * Holds a fee text and a fee amount for each overdue notice type, bound by Jackson through the
 * creator and the fields with getter and setter detection off. The constructor normalises the map:
 * a null or empty input becomes an empty map, and anything else is copied into an EnumMap, so
 * lookups never run against a null map. buildFromMoneyAmounts converts Money values to BigDecimal
 * and drops null entries. A notice type counts as enabled only when its amount is strictly
 * positive.
 */
package com.lorrovik.dl.balancebll.api.configuration;

import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

@JsonAutoDetect(creatorVisibility = JsonAutoDetect.Visibility.ANY,
                fieldVisibility = JsonAutoDetect.Visibility.ANY,
                getterVisibility = JsonAutoDetect.Visibility.NONE,
                isGetterVisibility = JsonAutoDetect.Visibility.NONE,
                setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OverdueLoanReminderFeeConfiguration {

    public enum OverdueLoanReminderFeeType {
        FIRST_OVERDUE_NOTICE, SECOND_OVERDUE_NOTICE, THIRD_OVERDUE_NOTICE;
    }

    private final String feeText;
    private final Map<OverdueLoanReminderFeeType, BigDecimal> overdueLoanReminderFeeAmounts;

    @JsonCreator
    public OverdueLoanReminderFeeConfiguration(@JsonProperty("feeText") String feeText, @JsonProperty("overdueLoanReminderFeeAmounts") Map<OverdueLoanReminderFeeType, BigDecimal> overdueLoanReminderFeeAmounts) {
        this.feeText = feeText;
        // The empty check is needed because the EnumMap(Map) constructor throws
        // IllegalArgumentException for an empty map that is not itself an EnumMap. Copying also
        // detaches the stored map from the caller's map and orders its entries by enum
        // declaration.
        this.overdueLoanReminderFeeAmounts = overdueLoanReminderFeeAmounts != null && !overdueLoanReminderFeeAmounts.isEmpty() ? new EnumMap<>(overdueLoanReminderFeeAmounts) : Collections.emptyMap();
    }

    public static OverdueLoanReminderFeeConfiguration buildFromMoneyAmounts(String feeText, Map<OverdueLoanReminderFeeType, Money> overdueLoanReminderFeeAmounts) {
        // Starts as an EnumMap keyed by the notice types; if nothing is added, the constructor
        // still replaces it with an empty map.
        final Map<OverdueLoanReminderFeeType, BigDecimal> feeAmounts = new EnumMap<>(OverdueLoanReminderFeeType.class);
        if(overdueLoanReminderFeeAmounts != null) {
            overdueLoanReminderFeeAmounts.forEach((type, money) -> {
                // Null Money entries are skipped, so the input {FIRST_OVERDUE_NOTICE: 5,
                // SECOND_OVERDUE_NOTICE: null} yields a map holding only FIRST_OVERDUE_NOTICE with
                // amount 5.
                if(money != null) {
                    feeAmounts.put(type, money.value());
                }
            });
        }
        return new OverdueLoanReminderFeeConfiguration(feeText, feeAmounts);
    }

    public String getFeeText() {
        return feeText;
    }

    public Map<OverdueLoanReminderFeeType, BigDecimal> getOverdueLoanReminderFeeAmounts() {
        // Returns a read-only view over the stored map, not a copy.
        return Collections.unmodifiableMap(overdueLoanReminderFeeAmounts);
    }

    public BigDecimal getOverdueLoanReminderFeeAmount(OverdueLoanReminderFeeType overdueLoanReminderFeeType) {
        // Returns null for a type that has no configured amount.
        return overdueLoanReminderFeeAmounts.get(overdueLoanReminderFeeType);
    }

    /**
     * A missing amount or 0 gives false, while 2.50 gives true, because compareTo against ZERO
     * must be greater than 0.
     */
    public boolean isOverdueLoanReminderFeeEnabled(OverdueLoanReminderFeeType overdueLoanReminderFeeType) {
        return overdueLoanReminderFeeAmounts.get(overdueLoanReminderFeeType) != null &&
                overdueLoanReminderFeeAmounts.get(overdueLoanReminderFeeType).compareTo(BigDecimal.ZERO) > 0;
    }
}
