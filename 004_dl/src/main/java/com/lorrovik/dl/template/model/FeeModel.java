/*
 * Builds a read-only view of a patron balance entry for document templates, with amounts already
 * formatted as text and dates exposed as java.util.Date. The static create method is the full
 * entry point: it reads a Balance, branches on whether it is a BalanceFee or a
 * BalanceCompensation, and passes every derived value to the private constructor. Private helpers
 * derive the bill number, material number, licence, author, title, bibliographic record and VAT
 * breakdown from the balance and its attached material loans. The public constructor fills only
 * the first fourteen fields; instances built that way leave every later field null or false.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceMaterialLoan;
import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class FeeModel implements TemplateDataModel
{
	private final String billNumber;
	/**
	 * Built by create as the translated state label, a space, then the date of the last state
	 * change.
	 */
	private final String status;
	private final LocalDate billDate;
	private final String materialNumber;
	private final String author;
	private final String title;
	private final String type;
	private final String note;
	private final String noteToPatron;
	/**
	 * Amount fields hold text already formatted with digit grouping, so templates print them as
	 * they are and never compute with them.
	 */
	private final String remainingAmount;
	private final String amount;
	private final String feeType;
	/**
	 * Filled by create only for a BalanceFee that carries bibliographic data; otherwise null.
	 */
	private final BasicBibliographicRecordModel reservationFeeBibliographicRecordData;
	private final VatInformationModel vatInformation;
	private final LocalDateTime modifiedTime;
	private final String materialPriceInclVat;
	private final String feeVatIncl;
	private final LocalDate payDueDate;
	/**
	 * The three flags are primitives, so an instance from the public constructor reports false for
	 * each rather than an unknown value.
	 */
	private final boolean sentToDebitorSystem;
	private final boolean compensationVerified;
	private final boolean acknowledgedByPatron;
	private final LocalDate loanDate;
	private final LocalDate returnDate;
	private final LocalDate balanceDate;

	/**
	 * Leaves modification time, material price, fee, due date, loan, return and balance dates null
	 * and all three flags false. Getters for those fields then return null or false.
	 */
	public FeeModel(
		final String billNumber,
		final String status,
		final LocalDate billDate,
		final String materialNumber,
		final String author,
		final String title,
		final String type,
		final String note,
		final String noteToPatron,
		final String remainingAmount,
		final String amount,
		final String feeType,
		final BasicBibliographicRecordModel reservationFeeBibliographicRecordData,
		final VatInformationModel vatInformation)
	{
		this(billNumber, status, billDate, materialNumber, author, title, type, note, noteToPatron, remainingAmount, amount, feeType,
			reservationFeeBibliographicRecordData, vatInformation,
			null,
			null,
			null,
			null,
			false,
			false,
			false,
			null,
			null,
			null);
	}

	/**
	 * The single place where fields are assigned. create passes every argument, while the public
	 * constructor passes nulls and false for the tail.
	 */
	private FeeModel(
		final String billNumber,
		final String status,
		final LocalDate billDate,
		final String materialNumber,
		final String author,
		final String title,
		final String type,
		final String note,
		final String noteToPatron,
		final String remainingAmount,
		final String amount,
		final String feeType,
		final BasicBibliographicRecordModel reservationFeeBibliographicRecordData,
		final VatInformationModel vatInformation,
		LocalDateTime modifiedTime,
		final String materialPriceInclVat,
		final String feeVatIncl,
		final LocalDate payDueDate,
		final boolean sentToDebitorSystem,
		final boolean compensationVerified,
		final boolean acknowledgedByPatron,
		final LocalDate loanDate,
		final LocalDate returnDate,
		final LocalDate balanceDate)
	{
		this.billNumber = billNumber;
		this.status = status;
		this.billDate = billDate;
		this.materialNumber = materialNumber;
		this.author = author;
		this.title = title;
		this.type = type;
		this.note = note;
		this.noteToPatron = noteToPatron;
		this.remainingAmount = remainingAmount;
		this.amount = amount;
		this.feeType = feeType;
		this.reservationFeeBibliographicRecordData = reservationFeeBibliographicRecordData;
		this.vatInformation = vatInformation;
		this.modifiedTime = modifiedTime;
		this.materialPriceInclVat = materialPriceInclVat;
		this.feeVatIncl = feeVatIncl;
		this.payDueDate = payDueDate;
		this.sentToDebitorSystem = sentToDebitorSystem;
		this.compensationVerified = compensationVerified;
		this.acknowledgedByPatron = acknowledgedByPatron;
		this.loanDate = loanDate;
		this.returnDate = returnDate;
		this.balanceDate = balanceDate;
	}

	@DocTemplateDataModel(
		description = "Regningsnr.",
		example = "10000013"
	)
	public String getBillNumber()
	{
		return billNumber;
	}

	@DocTemplateDataModel(
		description = "Status",
		example = "Oprettet 24-02-2017"
	)
	public String getStatus()
	{
		return status;
	}

	@DocTemplateDataModel(
		description = "Oprettet",
		example = "24. oktober 2017"
	)
	public Date getBillDate()
	{
		// Converts the LocalDate to midnight at the start of that day in the JVM's default zone.
		// For example, 2017-10-24 becomes 00:00 on 24 October local time. A null date stays null.
		// Every later LocalDate getter uses the same conversion.
		return billDate == null ? null : Date.from(billDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(
		description = "Materialenr.",
		example = "LP-1000124"
	)
	public String getMaterialNumber()
	{
		return materialNumber;
	}

	@DocTemplateDataModel(
		description = "Postens forfatter",
		example = "Reuter Bjarne"
	)
	public String getAuthor()
	{
		return author;
	}

	@DocTemplateDataModel(
		description = "Postens titel",
		example = "Zappa"
	)
	public String getTitle()
	{
		return title;
	}

	@DocTemplateDataModel(
		description = "Type",
		example = "Gebyr"
	)
	public String getType()
	{
		return type;
	}

	@DocTemplateDataModel(
		description = "Beløb",
		example = "30,00"
	)
	public String getAmount()
	{
		return amount;
	}

	@DocTemplateDataModel(
		description = "Momsinformation for Beløbet",
		cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
	)
	public VatInformationModel getVatInformation()
	{
		return vatInformation;
	}

	@DocTemplateDataModel(
		description = "Restbeløb",
		example = "130,25"
	)
	public String getRemainingAmount()
	{
		return remainingAmount;
	}

	@DocTemplateDataModel(
		description = "Intern note",
		example = "Bogen er afleveret for sent"
	)
	public String getNote()
	{
		return note;
	}

	@DocTemplateDataModel(
		description = "Note til låner",
		example = "Bogen er afleveret for sent"
	)
	public String getNoteToPatron()
	{
		return noteToPatron;
	}

	@DocTemplateDataModel(
		description = "Gebyrtype",
		example = "OVERDUE_LOAN"
	)
	public String getFeeType()
	{
		return feeType;
	}

	@DocTemplateDataModel(
		description = "Den bibliografiske post for det materiale som er afleveret"
	)
	public BasicBibliographicRecordModel getReservationFeeBibliographicRecordData()
	{
		return reservationFeeBibliographicRecordData;
	}

	@DocTemplateDataModel(
		description = "Redigeret",
		example = "24. oktober 2017"
	)
	public Date getModifiedTime()
	{
		// Unlike the date-only fields, this keeps the time of day and reads it in the JVM's
		// default zone.
		return modifiedTime == null ? null : Date.from(modifiedTime.atZone(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(
		description = "Materialepris (inkl. moms)",
		example = "30,00"
	)
	public String getMaterialPriceInclVat()
	{
		return materialPriceInclVat;
	}

	@DocTemplateDataModel(
		description = "Håndteringsomkostninger (inkl. moms),",
		example = "30,00"
	)
	public String getFeeVatIncl()
	{
		return feeVatIncl;
	}

	@DocTemplateDataModel(
		description = "Betalingsfrist",
		example = "24. oktober 2017"
	)
	public Date getPayDueDate()
	{
		return payDueDate == null ? null : Date.from(payDueDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(
		description = "Sendt til debitor system",
		example = "True"
	)
	public Boolean getSendToDebitorSystem()
	{
		// Boxes the primitive flag, so the result is never null.
		return sentToDebitorSystem;
	}

	@DocTemplateDataModel(
		description = "Anerkendt af låner",
		example = "True"
	)
	public Boolean getAcknowledgedByPatron()
	{
		return acknowledgedByPatron;
	}

	@DocTemplateDataModel(
		description = "Erstatning verificeret",
		example = "True"
	)
	public Boolean getComensationVerified()
	{
		return compensationVerified;
	}

	@DocTemplateDataModel(
			description = "udlånsdato",
			example = "24. oktober 2017"
	)
	public Date getLoanDate()
	{
		return loanDate == null ? null : Date.from(loanDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(
			description = "Afleveringsfrist",
			example = "24. oktober 2017"
	)
	public Date getReturnDate()
	{
		return returnDate == null ? null : Date.from(returnDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(
			description = "Beregningsdato",
			example = "24. oktober 2017"
	)
	public Date getBalanceDate()
	{
		return balanceDate == null ? null : Date.from(balanceDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * The status key is the state's enum name appended to a fixed prefix, so a state named CREATED
	 * is looked up as desk.loaner.balance.status.CREATED. The same balance date feeds both the
	 * bill date and the balance date. The material number text returned by getMaterialNumber,
	 * including its translated messages for missing or multiple materials, is passed through the
	 * barcode conversion with the licence. The licence is null unless exactly one material loan
	 * exists. The type is translated only when it is present.
	 */
	public static FeeModel create(Balance balance, Locale locale )
	{
		return new FeeModel(getBillNumber(balance),
			Translations.translate("desk.loaner.balance.status." + balance.getState().name()) +
				" " + DateUtils.dateTimeToDateString(balance.getLastStateChangeTime()),
			balance.getBalanceDate(),
			getMaterialNumber(balance) != null ? BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(getMaterialNumber(balance), getMaterialLicense(balance)) : null,
			getAuthor(balance),
			getTitle(balance),
			balance.getType() != null ? Translations.translate("desk.loaner.balance.type." + balance.getType().name()) : null,
			balance.getNote(),
			balance.getText(),
			MoneyFormatter.formatWithGrouping(balance.getRemainingAmount()),
			MoneyFormatter.formatWithGrouping(balance.getSum()),
			balance instanceof BalanceFee ? ((BalanceFee) balance).getFeeType().name() : null,
			getBasicBibliographicRecordModel(balance, locale ),
			getVatInformationModel(balance),
			balance.getModifiedTime(),
			balance instanceof BalanceCompensation ? MoneyFormatter.formatWithGrouping(((BalanceCompensation) balance).getMaterialCost()) : null,
			balance instanceof BalanceFee ? MoneyFormatter.formatWithGrouping(((BalanceFee) balance).getFee()) : null,
			balance.getDueDate(),
			balance.isSentToDebtorSystem(),
			balance instanceof BalanceCompensation && ((BalanceCompensation) balance).isVerified(),
			balance instanceof BalanceCompensation && ((BalanceCompensation) balance).isCompensationAcknowledgedByPatron(),
			balance.getLoanDate(),
			balance.getReturnDate(),
			balance.getBalanceDate());
	}

	/**
	 * A bill number of 10000013 with a migrated number A-77 gives "10000013 (A-77)". A null or
	 * empty migrated number leaves the plain number.
	 */
	private static String getBillNumber(Balance balance)
	{
		String billNumber = String.valueOf(balance.getBillNumber());
		if(StringUtils.isNotEmpty(balance.getMigratedBillNumber()))
		{
			billNumber += " (" + balance.getMigratedBillNumber() + ")";
		}
		return billNumber;
	}

	/**
	 * Uses the first material loan that has an item number, or null when none has one. getTitle
	 * applies the same filter, so author and title come from the same loan.
	 */
	private static String getAuthor(Balance balance)
	{
		BalanceMaterialLoan firstLoanWithMaterial = balance.getBalanceMaterialLoans().stream().filter((balanceMaterialLoan -> balanceMaterialLoan.getMaterialItemNumber() != null)).findFirst().orElse(null);
		return firstLoanWithMaterial != null ? firstLoanWithMaterial.getMaterialAuthor().getValue() : null;
	}

	private static String getTitle(Balance balance)
	{
		BalanceMaterialLoan firstLoanWithMaterial = balance.getBalanceMaterialLoans().stream().filter((balanceMaterialLoan -> balanceMaterialLoan.getMaterialItemNumber() != null)).findFirst().orElse(null);
		return firstLoanWithMaterial != null ? firstLoanWithMaterial.getMaterialTitle().getValue() : null;
	}

	/**
	 * With exactly one loan, a missing item number is turned into a translated explanation. The
	 * loan-id check runs first, so a loan with both a loan id and a material id but no item number
	 * gets the loan message. With more than one loan, the result is a translated message that
	 * includes the count. With no loans, the result is null.
	 */
	private static String getMaterialNumber(Balance balance)
	{
		if (balance.getBalanceMaterialLoans().size() == 1) {
			BalanceMaterialLoan balanceMaterialLoan = balance.getBalanceMaterialLoans().get(0);
			//There are two cases where the material item number can be missing:
			//1: A material loan is attached, but its material has no item number
			//2: A material is attached, but it has no item number
			if (balanceMaterialLoan.getMaterialLoanId() != null && balanceMaterialLoan.getMaterialItemNumber() == null) {
				return Translations.translate("desk.loaner.balance.balanceHasMaterialLoanButMaterialIsMissing");
			}
			if (balanceMaterialLoan.getMaterialId() != null && balanceMaterialLoan.getMaterialItemNumber() == null) {
				return Translations.translate("desk.loaner.balance.materialInformationIsMissing");
			}
			return balanceMaterialLoan.getMaterialItemNumber();
		}
		else if (balance.getBalanceMaterialLoans().size() > 1)
		{
			return Translations.translate("desk.loaner.balance.balanceWithMultipleMaterials", balance.getBalanceMaterialLoans().size());
		}
		return null;
	}

	/**
	 * Mirrors the one-loan case of getMaterialNumber, so a licence is supplied only when the
	 * material number came from a single loan.
	 */
	private static Integer getMaterialLicense(Balance balance)
	{
		if (balance.getBalanceMaterialLoans().size() == 1) {
			BalanceMaterialLoan balanceMaterialLoan = balance.getBalanceMaterialLoans().get(0);
			return balanceMaterialLoan.getLicenseNumber();
		}
		return null;
	}

	/**
	 * Any balance that is not a BalanceFee, or a fee without record data, yields null. This
	 * matches the zero-to-one use of the related getter.
	 */
	private static BasicBibliographicRecordModel getBasicBibliographicRecordModel(Balance balance, Locale locale )
	{
		if (balance instanceof BalanceFee)
		{
			BasicBibliographicRecordModelData bibliographicRecordData = ((BalanceFee) balance).getBibliographicRecordData();
			if (bibliographicRecordData != null)
			{
				return new BasicBibliographicRecordModel(bibliographicRecordData, locale);
			}
		}
		return null;
	}

	/**
	 * Calls the Vat object twice, once for the VAT part and once for the net part, each computed
	 * from the balance sum including VAT. The results are stored as doubles. Only a BalanceFee
	 * with a non-null Vat gets a model; other balances yield null.
	 */
	private static VatInformationModel getVatInformationModel(Balance balance)
	{
		if (balance instanceof BalanceFee)
		{
			Vat vat = ((BalanceFee) balance).getVat();
			if (vat != null)
			{
				return new VatInformationModel(
					vat.value(),
					vat.calculateVatAmount(balance.getSum()).doubleValue(),
					vat.calculateAmountExclVAT(balance.getSum()).doubleValue()
				);
			}
		}
		return null;
	}
}
