/*
 * Represents one row of the loans table. The static factory builds it from a MaterialLoanInfo, and
 * setters then change it in place when a renewal or a loan period extension comes back. Missing
 * bibliographic data is replaced by an empty author, an empty title and no material types, and the
 * title is combined with the periodical name. A new row has an empty list of renewal results and
 * no maximum return date. equals compares a fixed subset of the fields, and CombinedStatus holds a
 * reference back to its own row.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import com.lorrovik.dl.bibliographicrecord.domain.HasPeriodicalName;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.stockmanagement.domain.HasMaterialCategory;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;
import com.lorrovik.dl.utils.PeriodicalUtil;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class LoansTableElement implements HasMaterialCategory, HasPeriodicalName {

	/**
	 * Renewal results for this row. The list is empty until it is set, and the tab model reads it
	 * to decide whether the force-renew button is shown.
	 */
	private Collection<CheckoutResult> loanRenewalResults;
	private VersionedIdDTO materialLoanId;
	private String materialNumber;
    private Integer licenseNumber;
	private Author author;
	private Title title;
	private LocalDateTime loanTime;
	private LocalDate returnDate;
	/**
	 * Kept as an Optional rather than a nullable date; it stays empty until setMaxReturnDate
	 * receives a non-null date.
	 */
	private Optional<LocalDate> maxReturnDate;
	private MaterialLoanStatus status;
	private MaterialCategory materialCategory;
	private boolean isInterLibraryLoan;
	/**
	 * Created in the constructor with a back-reference to this row and never replaced.
	 */
	private CombinedStatus combinedStatus;
	private boolean isLongTermLoan;
	private List<MaterialType> materialTypes;
	private String periodicalName;
	private Money price;
	/**
	 * The display value of the loan's classification, or an empty string when the loan had none.
	 */
	private String classification;
	private LoanSuspensionReason suspensionReason;

	private LoansTableElement(Collection<CheckoutResult> loanRenewalResults,
							  VersionedIdDTO materialLoanId,
							  String materialNumber,
                              Integer licenseNumber,
							  Author author,
							  Title title,
							  LocalDateTime loanTime,
							  LocalDate returnDate,
							  MaterialLoanStatus status,
							  MaterialCategory materialCategory,
							  boolean isInterLibraryLoan,
							  boolean isLongTermLoan,
							  List<MaterialType> materialTypes,
							  String periodicalName,
							  Money price,
							  String classification,
							  LoanSuspensionReason suspensionReason) {


		// Only the renewal results are checked for null; every other argument may be null.
		Objects.requireNonNull(loanRenewalResults);

		this.materialLoanId = materialLoanId;
		this.loanRenewalResults = loanRenewalResults;
		this.materialNumber = materialNumber;
        this.licenseNumber = licenseNumber;
		this.author = author;
		this.title = title;
		this.loanTime = loanTime;
		this.returnDate = returnDate;
		// Not a constructor argument, so every new row starts without a maximum return date.
		this.maxReturnDate = Optional.empty();
		this.status = status;
		this.materialCategory = materialCategory;
		this.isInterLibraryLoan = isInterLibraryLoan;
		this.isLongTermLoan = isLongTermLoan;
		// CombinedStatus only stores the reference, so fields assigned after this line can still
		// be read through it once construction ends.
		this.combinedStatus =  new CombinedStatus(this);
		this.materialTypes = materialTypes;
		this.periodicalName = periodicalName;
		this.price = price;
		this.classification = classification;
		this.suspensionReason = suspensionReason;
	}

	/**
	 * Renewal results start as a fresh, empty, mutable list. When hasBrData is false, author and
	 * title fall back to empty values and material types to an empty list; a null classification
	 * becomes an empty string.
	 */
	public static LoansTableElement of(MaterialLoanInfo materialLoanInfo) {
		Classification classification = materialLoanInfo.getClassification();

		return new LoansTableElement(new ArrayList<>(),
				materialLoanInfo.getMaterialLoanId(),
				materialLoanInfo.getMaterialNumber(),
                materialLoanInfo.getLicenseNumber(),
				materialLoanInfo.hasBrData() ? materialLoanInfo.getBrData().getAuthor() : new Author(""),
				materialLoanInfo.hasBrData() ? buildTitle(materialLoanInfo) : new Title(""),
				materialLoanInfo.getLoanedTime(),
				materialLoanInfo.getReturnDate(),
				materialLoanInfo.getMaterialLoanStatus(),
				materialLoanInfo.getMaterialCategory(),
				materialLoanInfo.isInterLibraryLoan(),
				materialLoanInfo.isLongTermLoan(),
				materialLoanInfo.hasBrData() ? materialLoanInfo.getBrData().getMaterialTypes() : new ArrayList<>(),
				materialLoanInfo.getPeriodicalName(),
				materialLoanInfo.getPrice(),
				classification != null ? classification.getDisplayValue() : "",
				materialLoanInfo.getSuspensionReason());
	}

	/**
	 * Called only when BR data exists, because it reads getBrData().
	 */
	private static Title buildTitle(MaterialLoanInfo materialLoanInfo) {
		return PeriodicalUtil.enrichTitleWithPeriodicalName(materialLoanInfo.getBrData().getTitle(), materialLoanInfo.getPeriodicalName());
	}

	public Collection<CheckoutResult> getLoanRenewalResults() {
		return loanRenewalResults;
	}

	public VersionedIdDTO getMaterialLoanId() {
		return materialLoanId;
	}

	public String getMaterialNumber() {
		return materialNumber;
	}

    public Author getAuthor() {
        return author;
    }

    public Title getTitle() {
        return title;
    }

    public LocalDateTime getLoanTime() {
        return loanTime;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public Optional<LocalDate> getMaxReturnDate() {
        return maxReturnDate;
    }

    public MaterialLoanStatus getStatus() {
        return status;
    }


	public void setLoanRenewalResults(Collection<CheckoutResult> loanRenewalResults) {
		this.loanRenewalResults = loanRenewalResults;
	}

    public void setMaterialLoanId(VersionedIdDTO materialLoanId) {
        this.materialLoanId = materialLoanId;
    }

	public void setMaterialNumber(String materialNumber) {
		this.materialNumber = materialNumber;
	}

	public Integer getLicenseNumber() {
		return licenseNumber;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setLoanTime(LocalDateTime loanTime) {
        this.loanTime = loanTime;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public void setMaxReturnDate(LocalDate maxReturnDate) {
        // A null date clears the value to an empty Optional instead of storing null.
        this.maxReturnDate = Optional.ofNullable(maxReturnDate);
    }

    public void setStatus(MaterialLoanStatus status) {
        this.status = status;
    }

	public MaterialCategory getMaterialCategory() {
		return materialCategory;
	}

	public boolean getIsInterLibraryLoan() {
		return isInterLibraryLoan;
	}

	public void setIsInterLibraryLoan(boolean isInterLibraryLoan) {
		this.isInterLibraryLoan = isInterLibraryLoan;
	}

	public CombinedStatus getCombinedStatus() {
		return combinedStatus;
	}

	public boolean isLongTermLoan() {
		return isLongTermLoan;
	}

	public void setLongTermLoan(boolean longTermLoan) {
		isLongTermLoan = longTermLoan;
	}

	public List<MaterialType> getMaterialTypes() {
		return materialTypes;
	}

	public String getPeriodicalName() {
		return periodicalName;
	}

	public Money getPrice() {
		return price;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public LoanSuspensionReason getSuspensionReason() {
		return suspensionReason;
	}

	public void setSuspensionReason(LoanSuspensionReason suspensionReason) {
		this.suspensionReason = suspensionReason;
	}

	/**
	 * Each equalsX helper returns true when that field differs, so the first difference found
	 * makes equals return false. It does not compare maximum return date, material types,
	 * periodical name, price, classification or suspension reason. Example: two rows that differ
	 * only in price are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LoansTableElement that = (LoansTableElement) o;
		if (equalsAuthor(that)) return false;
		if (equalsTitle(that)) return false;
		if (equalsRenewalResults(that)) return false;
		if (equalsLoanTime(that)) return false;
		if (equalsMaterialLoanId(that)) return false;
		if (equalsMaterialNumber(that)) return false;
		if (equalsLicenseNumber(that)) return false;
		if (equalsReturnDate(that)) return false;
		if (equalsStatus(that)) return false;
		if (equalsMaterialCategory(that)) return false;
		if (equalsInterlibraryLoan(that)) return false;
		if (equalsLongTermLoan(that)) return false;
		return true;
	}

	private boolean equalsLongTermLoan(LoansTableElement that) {
		return isLongTermLoan != that.isLongTermLoan;
	}

	private boolean equalsInterlibraryLoan(LoansTableElement that) {
		return isInterLibraryLoan != that.isInterLibraryLoan;
	}

	private boolean equalsMaterialCategory(LoansTableElement that) {
		// Compared by identity with != rather than with equals.
		return materialCategory != that.materialCategory;
	}

	private boolean equalsStatus(LoansTableElement that) {
		// Compared by identity with != rather than with equals.
		return status != that.status;
	}

	private boolean equalsReturnDate(LoansTableElement that) {
		// Null-aware: two null dates count as the same, while one null and one set date count as
		// different.
		return returnDate != null ? !returnDate.equals(that.returnDate) : that.returnDate != null;
	}

	private boolean equalsMaterialNumber(LoansTableElement that) {
		return materialNumber != null ? !materialNumber.equals(that.materialNumber) : that.materialNumber != null;
	}

	private boolean equalsLicenseNumber(LoansTableElement that) {
		return licenseNumber != null ? !licenseNumber.equals(that.licenseNumber) : that.licenseNumber != null;
	}

	private boolean equalsMaterialLoanId(LoansTableElement that) {
		return materialLoanId != null ? !materialLoanId.equals(that.materialLoanId) : that.materialLoanId != null;
	}

	private boolean equalsLoanTime(LoansTableElement that) {
		return loanTime != null ? !loanTime.equals(that.loanTime) : that.loanTime != null;
	}

	private boolean equalsRenewalResults(LoansTableElement that) {
		// Uses the collections' own equals, so whether element order matters depends on the
		// collection types held.
		return loanRenewalResults != null ? !loanRenewalResults.equals(that.loanRenewalResults) : that.loanRenewalResults != null;
	}

	private boolean equalsTitle(LoansTableElement that) {
		return title != null ? !title.equals(that.title) : that.title != null;
	}

	private boolean equalsAuthor(LoansTableElement that) {
		return author != null ? !author.equals(that.author) : that.author != null;
	}

	@Override
	public int hashCode() {
		return Objects.hash(loanRenewalResults, materialLoanId, materialNumber, author, title, loanTime, returnDate, maxReturnDate, status, materialCategory, isInterLibraryLoan, isLongTermLoan);
	}

	@Override
	public String toString() {
		// Leaves out license number, periodical name and suspension reason.
		return "LoansTableElement{" +
				"loanRenewalResults=" + loanRenewalResults +
				", materialLoanId=" + materialLoanId +
				", materialNumber='" + materialNumber + '\'' +
				", author='" + author + '\'' +
				", title='" + title + '\'' +
				", classification='" + classification + '\'' +
				", loanTime=" + loanTime +
				", returnDate=" + returnDate +
				", maxReturnDate=" + maxReturnDate +
				", status='" + status + '\'' +
				", materialCategory='" + materialCategory + '\'' +
				", isInterLibraryLoan='" + isInterLibraryLoan + '\'' +
				", isLongTermLoan='" + isLongTermLoan + '\'' +
				", materialTypes='" + materialTypes + '\'' +
				", price='" + price + '\'' +
				'}';
	}

	/**
	 * Holds only a reference to the row that created it and carries no status value of its own.
	 */
	public static class CombinedStatus {
		private final LoansTableElement loansTableElement;

		public CombinedStatus(LoansTableElement loansTableElement) {
			this.loansTableElement = loansTableElement;
		}

		public LoansTableElement getLoansTableElement() {
			return loansTableElement;
		}
	}
}
