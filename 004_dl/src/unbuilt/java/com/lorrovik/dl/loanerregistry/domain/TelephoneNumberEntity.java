/*
 * JPA entity for one telephone number of a loaner, with its type and a preferred flag. Both
 * constructors and setNumber pass the number through removeWhitespaceAndDashesAndDoublePlus first.
 * The stored value is therefore already normalized when bean validation checks it against
 * TELEPHONE_NUMBER_STRING_PATTERN and MAX_SIZE. isValid applies the same normalization and the
 * same two rules to a raw string without building an entity.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.envers.Audited;

/**
 * A telephone number of a loaner. Numbers are stored without whitespace and dashes,
 * and a doubled leading plus is reduced to a single one.
 */
@Entity
@Table(name = "TelephoneNumber")
@Audited
public class TelephoneNumberEntity extends AbstractGenIdtEntity {
    /**
     * Allows an optional leading plus and then at least three digits, with nothing else: "+123"
     * and "123" match, while "12" and "1+23" do not.
     */
    public static final String TELEPHONE_NUMBER_STRING_PATTERN = "^([+]?[0-9]{3,})$";
    public static final String NUMBER_PROPERTY_NAME = "number";
    public static final int MAX_SIZE = 50;
    private static final Pattern SPACE_TRIM_PATTERN = Pattern.compile("\\s");
    /**
     * Replaces pairs of pluses, so "++" becomes "+". A run of three, "+++", becomes "++", because
     * replaceAll does not rescan its own output.
     */
    private static final Pattern PLUS_TRIM_PATTERN = Pattern.compile("\\+\\+");
    private static final Pattern DASH_TRIM_PATTERN = Pattern.compile("-");
    private static final Pattern TELEPHONE_NUMBER_PATTERN = Pattern.compile(TELEPHONE_NUMBER_STRING_PATTERN);
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    private LoanerEntity loaner;

    @NotNull
    @Size(max = MAX_SIZE)
    @Column(name = "Number", nullable = false)
    @javax.validation.constraints.Pattern(regexp = TELEPHONE_NUMBER_STRING_PATTERN, message = "{javax.validation.constraints.Phone.message}")
    private String number;

    @Column(name = "Preferred", nullable = false)
    private boolean preferred;

    /**
     * JPA needs a no-arg constructor; this one leaves loaner and number null.
     */
    public TelephoneNumberEntity() {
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

    /**
     * Field initializers run before any constructor body, so this LANDLINE default holds for the
     * no-arg and two-argument constructors. Only the three-argument constructor or the setter
     * overwrites it.
     */
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private TelephoneNumberType telephoneNumberType = TelephoneNumberType.LANDLINE;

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
        return super
                .toString(ts, true)
                .append(NUMBER_PROPERTY_NAME, number);
    }

    public static String removeWhitespaceAndDashesAndDoublePlus(String number) {
        // Trace: "++45 12-34" becomes "++45 1234", then "++451234", then "+451234". A null number
        // throws NullPointerException from Pattern.matcher.
        String dashesTrimmed = DASH_TRIM_PATTERN.matcher(number).replaceAll("");
        String whitespaceAndDashesTrimmed = SPACE_TRIM_PATTERN.matcher(dashesTrimmed).replaceAll("");
        String doublePlusTrimmed = PLUS_TRIM_PATTERN.matcher(whitespaceAndDashesTrimmed).replaceAll("+");
        return doublePlusTrimmed;
    }


    public static boolean isValid(String number) {
        number = removeWhitespaceAndDashesAndDoublePlus(number);
        // Checks the normalized string, so "123-456" passes as "123456". The length test matters
        // only beyond 50 characters, since the pattern has no upper bound.
        return TELEPHONE_NUMBER_PATTERN.matcher(number).matches() && TelephoneNumberEntity.MAX_SIZE >= number.length();
    }
}
