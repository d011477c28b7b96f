/*
 * Persists one telephone number of a LoanerEntity, with its type (landline unless given) and a
 * preferred flag. Both constructors that take a number, and setNumber, pass it through
 * removeWhitespaceAndDashesAndDoublePlus, so the stored value has no whitespace, no dashes and no
 * doubled plus. isValid applies the same normalization before checking the pattern and MAX_SIZE,
 * so callers can test raw input without building an entity. The field annotations express the same
 * rules for bean validation.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.regex.Pattern;

import org.hibernate.envers.Audited;

@Entity
@Table(name = "TelephoneNumber")
@Audited
public class TelephoneNumberEntity extends AbstractGenIdtEntity {

    /**
     * Accepts an optional single leading plus followed by three or more digits and nothing else:
     * "+4512" and "123" match, "12" and "45 12" do not.
     */
    public static final String TELEPHONE_NUMBER_STRING_PATTERN = "^([+]?[0-9]{3,})$";
    public static final String NUMBER_PROPERTY_NAME = "number";
    public static final int MAX_SIZE = 50;

    private static final Pattern SPACE_TRIM_PATTERN = Pattern.compile("\\s");
    private static final Pattern PLUS_TRIM_PATTERN = Pattern.compile("\\+\\+");
    private static final Pattern DASH_TRIM_PATTERN = Pattern.compile("-");

    private static final Pattern TELEPHONE_NUMBER_PATTERN = Pattern.compile(TELEPHONE_NUMBER_STRING_PATTERN);

    /**
     * Marked as the back side of the JSON relation, so Jackson leaves it out when serializing and
     * the loaner-to-number cycle is not followed.
     */
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    @JsonBackReference
    private LoanerEntity loaner;

    @NotNull
    @Size(max = MAX_SIZE)
    @Column(name = "Number", nullable = false)
    @jakarta.validation.constraints.Pattern(regexp = TELEPHONE_NUMBER_STRING_PATTERN, message = "{jakarta.validation.constraints.Phone.message}")
    private String number;

    @Column(name = "Preferred", nullable = false)
    private boolean preferred;

    /**
     * Defaults to LANDLINE when a constructor gets no type, including the no-arg one.
     */
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private TelephoneNumberType telephoneNumberType = TelephoneNumberType.LANDLINE;

    public TelephoneNumberEntity() {
        // Default no-arg constructor
    }

    public TelephoneNumberEntity(LoanerEntity loaner, String number) {
        this.loaner = loaner;
        this.number = removeWhitespaceAndDashesAndDoublePlus(number);
    }

    public TelephoneNumberEntity(LoanerEntity loaner, String number, TelephoneNumberType telephoneNumberType) {
        this.loaner = loaner;
        this.number = removeWhitespaceAndDashesAndDoublePlus(number);
        this.telephoneNumberType = telephoneNumberType;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = removeWhitespaceAndDashesAndDoublePlus(number);
    }

    public void setTelephoneNumberType(TelephoneNumberType telephoneNumberType) {
        this.telephoneNumberType = telephoneNumberType;
    }

    public TelephoneNumberType getTelephoneNumberType() {
        return telephoneNumberType;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        // Adds only the number to the base description; the loaner is not printed.
        return super.toString(ts, true)
                .append(NUMBER_PROPERTY_NAME, number);
    }

    /**
     * Removes dashes first, then whitespace, then replaces each "++" with "+". For example, "+ +45
     * 12-34" becomes "+ +45 1234", then "++451234", then "+451234". Matches do not overlap, so
     * "+++" becomes "++". A null number fails with a NullPointerException from the matcher.
     */
    public static String removeWhitespaceAndDashesAndDoublePlus(String number) {
        return PLUS_TRIM_PATTERN.matcher(SPACE_TRIM_PATTERN.matcher(DASH_TRIM_PATTERN.matcher(number).replaceAll("")).replaceAll("")).replaceAll("+");
    }

    public static boolean isValid(String number) {
        number = removeWhitespaceAndDashesAndDoublePlus(number);
        // The length is checked after normalization. For example, "+45 12 34" becomes "+451234":
        // it matches and its 7 characters are within 50.
        return TELEPHONE_NUMBER_PATTERN.matcher(number).matches() && MAX_SIZE >= number.length();
    }
}
