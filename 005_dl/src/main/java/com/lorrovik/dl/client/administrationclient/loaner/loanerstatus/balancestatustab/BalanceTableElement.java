/*
 * Row model for the balance table. Each row is built from a fee or a compensation through `of`,
 * and `update` refreshes an existing row in place. `updateCommonFields` copies the balance's
 * values and derives two display pairs from its material loans: a material number with a tooltip,
 * and an author and title with a tooltip. The source balance is kept for the state text and the
 * id. `remainingAmountForTotalBalanceCalculation` is separate from the shown remaining amount, so
 * an unverified compensation can be listed while adding nothing to a total.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceMaterialLoan;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.MaterialFormatter;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;
import com.lorrovik.dl.utils.PeriodicalUtil;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class BalanceTableElement {

    private AuthorTitleWithTooltip authorTitleWithTooltip;
    private Long billNumber;
    private String migratedBillNumber;
    private LocalDate balanceDate;
    private LocalDateTime createdTime;
    private MaterialNumberWithTooltip materialNumberWithTooltip;
    private BalanceType type;
    private Money amount;
    private Money paidAmount;
    private Money remainingAmount;
    /**
     * The share this row adds to a total balance. It equals the remaining amount except for
     * unverified compensations, where it is zero.
     */
    private Money remainingAmountForTotalBalanceCalculation;
    private BalanceState state;
    /**
     * Kept so `getDisplayState` can read the last state change time and `getBalanceId` the id.
     */
    private Balance source;
    private String note;
    /**
     * Starts as true. Only `update(BalanceCompensation)` assigns it, so fee rows keep true.
     */
    private boolean verified = true;

    /**
     * Rows exist only through the `of` factories, so every row has gone through an `update` before
     * use.
     */
    private BalanceTableElement() {
        // Use static creators
    }

    public static BalanceTableElement of(final BalanceFee balanceFee) {
        BalanceTableElement bte = new BalanceTableElement();
        bte.update(balanceFee);
        return bte;
    }

    public static BalanceTableElement of(final BalanceCompensation balanceCompensation) {
        BalanceTableElement bte = new BalanceTableElement();
        bte.update(balanceCompensation);
        return bte;
    }

    /**
     * The full remaining amount of a fee always counts toward the total.
     */
    public void update(final BalanceFee fee) {
        updateCommonFields(fee);
        remainingAmountForTotalBalanceCalculation = fee.getRemainingAmount();
    }

    /**
     * Example: an unverified compensation with 50 remaining still shows 50 as remaining amount,
     * but adds `Money.ZERO` to the total. Once it is verified, the next update counts the 50.
     */
    public void update(final BalanceCompensation compensation) {
        updateCommonFields(compensation);
        this.verified = compensation.isVerified();
        this.remainingAmountForTotalBalanceCalculation = compensation.isVerified() ? compensation.getRemainingAmount() : Money.ZERO;
    }

    /**
     * Shared by both `update` overloads. The note holds the balance's `getText`, the same value
     * the row info panel shows as its internal note.
     */
    private void updateCommonFields(final Balance balance) {
        this.setMaterialNumberWithTooltip(createMaterialNumberWithTooltip(balance));
        this.setSource(balance);
        this.setType(balance.getType());
        this.setState(balance.getState());
        this.setAuthorTitleWithTooltip(getAuthorTitleWithTooltip(balance));
        this.setCreatedTime(balance.getCreatedTime());
        this.setBillNumber(balance.getBillNumber());
        this.setMigratedBillNumber(balance.getMigratedBillNumber());
        this.setBalanceDate(balance.getBalanceDate());
        setAmounts(balance);
        this.setNote(balance.getText());
    }

    /**
     * The full amount shown is the balance's sum, next to its paid and remaining parts.
     */
    private void setAmounts(final Balance balance) {
        this.setPaidAmount(balance.getPaidAmount());
        this.setRemainingAmount(balance.getRemainingAmount());
        this.setAmount(balance.getSum());
    }


    /**
     * Returns null when the balance has no material loans. With one loan, the cell text and the
     * tooltip are the same formatted number, and its license number is kept. With several loans,
     * the formatted numbers are sorted and joined, for example "A1, B2" in the cell and one per
     * line in the tooltip, with no license number.
     */
    protected static MaterialNumberWithTooltip createMaterialNumberWithTooltip(final Balance balance) {
        if (!balance.getBalanceMaterialLoans().isEmpty()) {
            String materialNumber = null;
            String tooltip = null;
            Integer licenseNumber = null;
            if (balance.getBalanceMaterialLoans().size() == 1) {
                BalanceMaterialLoan balanceMaterialLoan = balance.getBalanceMaterialLoans().get(0);
                materialNumber = formatMaterialNumber(balanceMaterialLoan);
                tooltip = materialNumber;
                licenseNumber = balanceMaterialLoan.getLicenseNumber();
            } else if (balance.getBalanceMaterialLoans().size() > 1) {
                materialNumber = joinMaterialItemNumbersBy(balance, ", ");
                tooltip = joinMaterialItemNumbersBy(balance, System.lineSeparator());
            }
            return new MaterialNumberWithTooltip(materialNumber, tooltip, licenseNumber);
        } else {
            return null;
        }
    }

    private static String joinMaterialItemNumbersBy(Balance balance, String delimiter) {
        return balance.getBalanceMaterialLoans().stream()
                .sorted(BalanceTableElement::sortByMaterialItemNumbersNullsFirst)
                .map(BalanceTableElement::formatMaterialNumber)
                .collect(Collectors.joining(delimiter));
    }

    /**
     * Loans without an item number come first. The rest are ordered by string comparison, so "10"
     * sorts before "9".
     */
    private static int sortByMaterialItemNumbersNullsFirst(BalanceMaterialLoan left, BalanceMaterialLoan right) {
        if (left.getMaterialItemNumber() == null) {
            return -1;
        }
        if (right.getMaterialItemNumber() == null) {
            return 1;
        }
        return left.getMaterialItemNumber().compareTo(right.getMaterialItemNumber());
    }

    /**
     * A missing item number is replaced by a message. A loan id gives the loan message, which is
     * checked first, and a material id alone gives the missing-information message. If neither id
     * is set, the item number is returned as it is.
     */
    private static String formatMaterialNumber(BalanceMaterialLoan balanceMaterialLoan) {
        if (isMaterialLoanRelationButMaterialIsMissing(balanceMaterialLoan)) {
            return Translations.translate("desk.loaner.balance.balanceHasMaterialLoanButMaterialIsMissing");
        }
        if (isMaterialRelationButMaterialIsMissing(balanceMaterialLoan)) {
            return Translations.translate("desk.loaner.balance.materialInformationIsMissing");
        }

        return balanceMaterialLoan.getMaterialItemNumber();
    }

    private static boolean isMaterialLoanRelationButMaterialIsMissing(BalanceMaterialLoan balanceMaterialLoan) {
        return balanceMaterialLoan.getMaterialLoanId() != null && balanceMaterialLoan.getMaterialItemNumber() == null;
    }

    private static boolean isMaterialRelationButMaterialIsMissing(BalanceMaterialLoan balanceMaterialLoan) {
        return balanceMaterialLoan.getMaterialId() != null && balanceMaterialLoan.getMaterialItemNumber() == null;
    }

    /**
     * Null when there are no loans. Author and title come from the first loan that has an item
     * number. If no loan has one, `NULL_TITLE`, `NULL_AUTHOR` and a null periodical name are used.
     * The title is extended with the periodical name, and the tooltip covers every loan.
     */
    private static AuthorTitleWithTooltip getAuthorTitleWithTooltip(final Balance balance) {
        if (balance.getBalanceMaterialLoans().isEmpty()) {
            return null;
        }
        Optional<BalanceMaterialLoan> balanceMaterialLoan = getFirstBalanceMaterialLoanWithExistingMaterial(balance);
        Title title = balanceMaterialLoan.map(BalanceMaterialLoan::getMaterialTitle).orElse(Title.NULL_TITLE);
        String periodicalName = balanceMaterialLoan.map(BalanceMaterialLoan::getPeriodicalName).orElse(null);
        Author author = balanceMaterialLoan.map(BalanceMaterialLoan::getMaterialAuthor).orElse(Author.NULL_AUTHOR);
        return new AuthorTitleWithTooltip(author, PeriodicalUtil.enrichTitleWithPeriodicalName(title, periodicalName), getMaterialAuthorTitleToolTip(balance));
    }

    /**
     * With more than one loan, each tooltip line holds item number, author, title and periodical
     * name, and an empty result becomes the missing-information message. With a single loan, the
     * one line holds only author, title and periodical name. Lines are joined with the system line
     * separator.
     */
    private static String getMaterialAuthorTitleToolTip(final Balance balance) {
        Stream<BalanceMaterialLoan> balanceMaterialLoanStream = balance.getBalanceMaterialLoans().stream();

        Stream<String> stringStream = balance.getBalanceMaterialLoans().size() > 1
                ? balanceMaterialLoanStream.map(balanceMaterialLoan -> {
                    final String formattedValue = MaterialFormatter.formatAuthorTitleMaterialNumber(balanceMaterialLoan.getMaterialItemNumber(),
                         balanceMaterialLoan.getMaterialAuthor().getValue(),
                         balanceMaterialLoan.getMaterialTitle().getValue(),
                         balanceMaterialLoan.getPeriodicalName());
                    return formattedValue.isEmpty() ? Translations.translate("desk.loaner.balance.materialInformationIsMissing") : formattedValue;
                })
                : balanceMaterialLoanStream.map(balanceMaterialLoan ->
                        MaterialFormatter.formatAuthorTitle(
                                balanceMaterialLoan.getMaterialAuthor().getValue(),
                                balanceMaterialLoan.getMaterialTitle().getValue(),
                                balanceMaterialLoan.getPeriodicalName()));

       return stringStream.collect(Collectors.joining(System.getProperty("line.separator")));
    }

    /**
     * Picks in the list's own order, not the sorted order used for material numbers.
     */
    private static Optional<BalanceMaterialLoan> getFirstBalanceMaterialLoanWithExistingMaterial(Balance balance) {
        return balance.getBalanceMaterialLoans().stream().filter(balanceMaterialLoan -> balanceMaterialLoan.getMaterialItemNumber() != null).findFirst();
    }

    public MaterialNumberWithTooltip getMaterialNumberWithTooltip() {
        return materialNumberWithTooltip;
    }

    public void setMaterialNumberWithTooltip(final MaterialNumberWithTooltip materialNumberWithTooltip) {
        this.materialNumberWithTooltip = materialNumberWithTooltip;
    }

    public BalanceType getType() {
        return type;
    }

    public void setType(final BalanceType type) {
        this.type = type;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(final Money amount) {
        this.amount = amount;
    }

    public Money getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(final Money paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Money getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(final Money remainingAmount) {
        this.remainingAmount = remainingAmount;
    }
    public Money getRemainingAmountForTotalBalanceCalculation() {
        return remainingAmountForTotalBalanceCalculation;
    }

    public AuthorTitleWithTooltip getAuthorTitleWithTooltip() {
        return authorTitleWithTooltip;
    }

    public void setAuthorTitleWithTooltip(final AuthorTitleWithTooltip authorTitleWithTooltip) {
        this.authorTitleWithTooltip = authorTitleWithTooltip;
    }

    public BalanceState getState() {
        return this.state;
    }

    /**
     * Needs state and source set, so it only works after an update. The text is the translated
     * name under `desk.loaner.balance.status.` plus the state name, followed by a space and the
     * date of the last state change. With no change time it is the name alone.
     */
    public String getDisplayState() {
        String stateName = Translations.translate("desk.loaner.balance.status." + state.name());
        return stateName + getFormattedDateOrEmptyString(source.getLastStateChangeTime());
    }

    private static String getFormattedDateOrEmptyString(LocalDateTime localDateTime) {
        return localDateTime == null ? "" : " " + DateUtils.dateTimeToDateString(localDateTime);
    }

    /**
     * Unlike the presenter's blank check, `isNotEmpty` appends a whitespace-only migrated number
     * too. For example, 1234 with M-77 gives "1234 (M-77)".
     */
    public String getDisplayBillNumber() {
        String displayBillNumber = String.valueOf(getBillNumber());
        if (StringUtils.isNotEmpty(getMigratedBillNumber())) {
            displayBillNumber += " (" + getMigratedBillNumber() + ")";
        }
        return displayBillNumber;
    }

    public void setState(final BalanceState state) {
        this.state = state;
    }

    /**
     * Returns null rather than failing when no source is set.
     */
    public Long getBalanceId() {
        return source != null ? source.getBalanceId() : null;
    }

    public Balance getSource() {
        return source;
    }

    public void setSource(final Balance source) {
        this.source = source;
    }

    public Long getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(final Long billNumber) {
        this.billNumber = billNumber;
    }

    public LocalDate getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(LocalDate balanceDate) {
        this.balanceDate = balanceDate;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public void setCreatedTime(final LocalDateTime createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Requires `createdTime` to be set. Only the date part is returned.
     */
    public LocalDate getCreatedDate() {
        return this.createdTime.toLocalDate();
    }

    /**
     * Cell value for the material number column. `toString` returns the number, so a cell that
     * shows the value as plain text displays it.
     */
    public static class MaterialNumberWithTooltip {

        private String materialNumber;
        private String tooltip;
        private Integer licenseNumber;

        public MaterialNumberWithTooltip(final String materialNumber, final String tooltip, final Integer licenseNumber) {
            this.materialNumber = materialNumber;
            this.tooltip = tooltip;
            this.licenseNumber = licenseNumber;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }

        public String getTooltip() {
            return tooltip;
        }
        /**
         * Set only for rows with exactly one material loan, otherwise null.
         */
        public Integer getLicenseNumber() { return licenseNumber; }

        @Override
        public String toString() {
            return materialNumber;
        }
    }

    /**
     * Cell value for the author and title column. `toString` gives the title's text.
     */
    public static class AuthorTitleWithTooltip {

        private Author author;
        private Title title;
        private String tooltip;

        public AuthorTitleWithTooltip(final Author author, final Title title, final String tooltip) {
            this.author = author;
            this.title = title;
            this.tooltip = tooltip;
        }

        public Author getAuthor() {
            return author;
        }

        public Title getTitle() {
            return title;
        }

        public String getTooltip() {
            return tooltip;
        }

        @Override
        public String toString() {
            return title.getValue();
        }
    }

    public String getMigratedBillNumber() {
        return migratedBillNumber;
    }

    public void setMigratedBillNumber(String migratedBillNumber) {
        this.migratedBillNumber = migratedBillNumber;
    }

    /**
     * False only for a compensation row whose last update saw an unverified compensation.
     */
    public boolean isVerified() {
        return verified;
    }
}
