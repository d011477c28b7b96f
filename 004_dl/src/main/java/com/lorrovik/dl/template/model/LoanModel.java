/*
 * Flattens one material loan into display-ready strings and dates for document templates. The main
 * constructor reads a MaterialLoanInfo once, translating category, status and the long-term and
 * inter-library flags through Translations and taking the material type name in the given locale,
 * so each getter just returns a stored value. The date getters convert the stored java.time values
 * to java.util.Date in the system default time zone when they are called.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.translation.client.Translations;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

public class LoanModel implements TemplateDataModel {

	private String price;
	private String materialNumber;
	private String title;
	private String author;
	private String periodicalInfo;
	private String materialCategory;
	private String materialtypes;
	private String classification;
	private LocalDateTime loanTime;
	private LocalDate returnDate;
	private String status;
	private String statusIndicator;
	private String combinedStatus;

	/**
	 * Stores every value exactly as passed, with no translation or conversion, so callers must
	 * supply already formatted text; the three status strings are not derived from each other
	 * here.
	 */
	public LoanModel(String price, String materialNumber, String title, String author, String periodicalInfo, String materialCategory, String materialtypes, String classification, LocalDateTime loanTime, LocalDate returnDate, String status, String statusIndicator, String combinedStatus) {
		this.price = price;
		this.materialNumber  = materialNumber;
		this.title = title;
		this.author = author;
		this.periodicalInfo = periodicalInfo;
		this.materialCategory = materialCategory;
		this.materialtypes = materialtypes;
		this.classification = classification;
		this.loanTime  = loanTime;
		this.returnDate = returnDate;
		this.status = status;
		this.statusIndicator = statusIndicator;
		this.combinedStatus = combinedStatus;
	}

	/**
	 * Uses the JVM default locale, which affects only the material type display name below; the
	 * Translations calls in this class take no locale argument.
	 */
	public LoanModel(MaterialLoanInfo materialLoanInfo){
		this(materialLoanInfo, Locale.getDefault());
	}
	public LoanModel(final MaterialLoanInfo materialLoanInfo, final Locale locale) {
		// A null price becomes an empty string rather than null, unlike several other text fields
		// here that stay null when absent.
		this.price = Objects.toString(materialLoanInfo.getPrice(), "");
		this.materialNumber  = BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(materialLoanInfo.getMaterialNumber(), materialLoanInfo.getLicenseNumber());
		this.title = materialLoanInfo.getTitle().getValue();
		this.author = materialLoanInfo.getAuthor().getValue();
		this.periodicalInfo = materialLoanInfo.getPeriodicalName();
		this.materialCategory = materialLoanInfo.getMaterialCategory() != null ? Translations.translateEnumValue(materialLoanInfo.getMaterialCategory()) : null;
		// Without bibliographic record data the list is empty, so materialtypes ends up null; when
		// there are several types, only the first one's display value in the given locale is kept.
		List<MaterialType> materialTypesList = materialLoanInfo.hasBrData() ? materialLoanInfo.getBrData().getMaterialTypes() : new ArrayList<>();
		this.materialtypes = materialTypesList.isEmpty() ? null : materialTypesList.get(0).getDisplayValue(locale);
		// Null if either the record data or its classification is absent.
		this.classification = Optional.ofNullable(materialLoanInfo.getBrData())
				.map(BasicBibliographicRecordModelData::getClassification)
				.map(Classification::getDisplayValue)
				.orElse(null);
		this.loanTime = materialLoanInfo.getLoanedTime();
		this.returnDate = materialLoanInfo.getReturnDate();
		this.status = getTranslatedStatus(materialLoanInfo);
		// Unlike status, which is null when there is no loan status, the indicator falls back to
		// an empty string and holds the untranslated enum constant name, so templates can compare
		// it against fixed values such as RENEWED.
		this.statusIndicator = materialLoanInfo.getMaterialLoanStatus() != null ? materialLoanInfo.getMaterialLoanStatus().name() : "";
		this.combinedStatus = extractCombinedStatus(materialLoanInfo);
	}

	/**
	 * Builds a translation key from the loan status. With the default enum string form, a RENEWED
	 * loan gives the key materialloan.status.enum.RENEWED. A suspended loan with no recorded
	 * reason falls back to the SUSPENDED reason, so its key still resolves within the
	 * suspension-reason family.
	 */
	private String getTranslatedStatus(final MaterialLoanInfo materialLoanInfo){
		if(null == materialLoanInfo.getMaterialLoanStatus()){
			return null;
		}
		/* Suspended loans are shown by their suspension reason */
		if(MaterialLoanStatus.SUSPENDED == materialLoanInfo.getMaterialLoanStatus()){
			return Translations.translate("materialloan.suspensionReason.enum." + (null != materialLoanInfo.getSuspensionReason() ? materialLoanInfo.getSuspensionReason() : LoanSuspensionReason.SUSPENDED));
		}
		return Translations.translate("materialloan.status.enum." + materialLoanInfo.getMaterialLoanStatus());
	}

	/**
	 * Returns the combined status of the material loan information by extracting the long-term loan and inter-library loan indicators.
	 * If both are present, they are concatenated with a comma and a new line.
	 * Returns null if neither is present.
	 *
	 * @param materialLoanInfo the material loan information to extract the combined status from
	 * @return the combined status of the material loan information, or null if neither indicator is present
	 */
	private String extractCombinedStatus(final MaterialLoanInfo materialLoanInfo){
		// Long-term is added before inter-library, so a loan with both flags yields the long-term
		// text, a comma, a line break, then the inter-library text.
		Collection<String> statusMessages = new ArrayList<>();
		if(materialLoanInfo.isLongTermLoan()){
			statusMessages.add(Translations.translate("desk.loanerview.loans.longtermloan"));
		}
		if(materialLoanInfo.isInterLibraryLoan()){
			statusMessages.add(Translations.translate("desk.loanerview.loans.interlibraryloan"));
		}
		if(!statusMessages.isEmpty()){
			return String.join(",\n", statusMessages);
		}else{
			return null;
		}
	}

	@DocTemplateDataModel(description = "Materialets pris", example = "80")
	public String getPrice() {
		return price;
	}

	@DocTemplateDataModel(description = "Materialenr.", example = "LP-1000124")
	public String getMaterialNumber() {
		return materialNumber;
	}

	@DocTemplateDataModel(description = "Postens titel", example = "Zappa")
	public String getTitle() {
		return title;
	}

	@DocTemplateDataModel(description = "Postens forfatter", example = "Reuter Bjarne")
	public String getAuthor() {
		return author;
	}

	@DocTemplateDataModel(description = "Udgave af periodika, hvis materialet er et periodikum", example = "Vol. 1, nr. 6, år 2015")
	public String getPeriodicalInfo() {
		return periodicalInfo;
	}

	@DocTemplateDataModel(description = "Kategori", example = "Standard")
	public String getMaterialCategory() {
		return materialCategory;
	}

	@DocTemplateDataModel(description = "Materiale type", example = "Bog", translation = "templateModel.example.materialType.book")
	public String getMaterialTypes() {
		return materialtypes;
	}

	@DocTemplateDataModel(description = "Postens DK5 klassificering", example = "86")
	public String getClassification() {
		return classification;
	}

	@DocTemplateDataModel(description = "Udlånsdato", example = "05. januar 2017")
	public Date getLoanTime() {
		// Drops the time of day: a loan made at 14:30 yields a Date at midnight of that day in the
		// system time zone, while getCheckoutDateAndTime keeps the 14:30.
		return loanTime != null ? Date.from(loanTime.toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()) : null;
	}

	@DocTemplateDataModel(description = "Afleveringsfrist", example = "05. januar 2017")
	public Date getReturnDate() {
		// Midnight at the start of the return date in the system default zone; null if no return
		// date is set.
		return returnDate != null ? Date.from(returnDate.atStartOfDay(ZoneId.systemDefault()).toInstant()) : null;
	}

	@DocTemplateDataModel(description = "Status", example = "Fornyet")
	public String getStatus() {
		return status;
	}

	@DocTemplateDataModel(description = "Sprog invariant status indikator<br>Mulige værdier: " + "LENDOUT, RENEWED, SUSPENDED, RETURNED, MATERIAL_LOST, MATERIAL_LOST_NOT_PAID", example = "RENEWED")
	public String getStatusIndicator() {
		return statusIndicator;
	}

	@DocTemplateDataModel(description = "Kombineret status", example = "Langtidslån, Kan først fornyes 7 dage før afl.fristen")
	public String getCombinedStatus() {
		return combinedStatus;
	}

	@DocTemplateDataModel(description = "Lånets udlånstidspunkt", example = "21. marts 2015")
	public Date getCheckoutDateAndTime() {
		// Keeps the full timestamp, reading the stored local date-time as a time in the system
		// default zone.
		return loanTime != null ? Date.from(loanTime.atZone(ZoneId.systemDefault()).toInstant()) : null;
	}
}
