/*
 * Maps one agency-owned economy account to a table row and defines named queries that look up
 * accounts by agency, account number, id, type or category flag, skipping soft-deleted rows.
 * Accounts form a tree: each row points up to its source account and lists its sub-accounts, and
 * that tree is walked to build name paths and parent ids. Six boolean flags mark special account
 * categories, and five of them are tied by @AssertTrue checks to an open state with no
 * sub-accounts. An optional external account type decides how many comma-separated parts the
 * external account information must have, and periods hang off the account and are cascaded with
 * it.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.api.HierarchicalObject;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.economy.api.EconomyAccountCategory;
import com.lorrovik.dl.economy.api.classifications.PosteringArt;
import com.lorrovik.dl.economy.api.classifications.PosteringKonto;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Every named query filters on agency, and all but the id listing also exclude rows with deleted
 * set. Enum literals in JPQL must be written with their fully qualified class names, so moving or
 * renaming EconomyAccountState or EconomyAccountType means editing these query strings.
 */
@Entity
@Table(name = "EconomyAccount")
@NamedQueries({
	@NamedQuery(name = EconomyAccountEntity.FETCH_OPEN_ACCOUNTS_BY_AGENCY, //
			query = "SELECT a FROM EconomyAccountEntity a WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
					+ " AND a.state = com.lorrovik.dl.economy.api.domain.EconomyAccountState.OPEN AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_ALL_ACCOUNTS_BY_AGENCY, //
			query = "SELECT a FROM EconomyAccountEntity a WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
					+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_OPEN_ACCOUNT_BY_AGENCY_AND_ACCOUNT_NUMBER, //
			query = "SELECT a FROM EconomyAccountEntity a" //
					+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM //
					+ " AND a.accountNumber = :" + EconomyAccountEntity.ACCOUNT_NUMBER_PARAM //
					+ " AND a.state = com.lorrovik.dl.economy.api.domain.EconomyAccountState.OPEN" //
					+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_ACCOUNT_BY_AGENCY_AND_ACCOUNT_ID, //
			query = "SELECT a FROM EconomyAccountEntity a" //
					+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
					+ " AND a.id = :" + EconomyAccountEntity.ACCOUNT_ID_PARAM
					+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_ACCOUNT_BY_AGENCY_AND_ACCOUNT_IDS, //
			query = "SELECT a FROM EconomyAccountEntity a" //
					+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
					+ " AND a.id IN :" + EconomyAccountEntity.ACCOUNT_IDS_PARAM
					+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_OPEN_ROOT_ACCOUNT_BY_AGENCY, //
			query = "SELECT a FROM EconomyAccountEntity a WHERE a.agencyId = :"
					+ EconomyAccountEntity.AGENCY_ID_PARAM + " AND a.type = com.lorrovik.dl.economy.api.domain.EconomyAccountType.ROOT"
					+ " AND a.state = com.lorrovik.dl.economy.api.domain.EconomyAccountState.OPEN AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_OPEN_MATERIAL_ACCOUNTS_BY_AGENCY,
			query = "SELECT a FROM EconomyAccountEntity a WHERE a.agencyId = :"
					+ EconomyAccountEntity.AGENCY_ID_PARAM + " AND a.state = com.lorrovik.dl.economy.api.domain.EconomyAccountState.OPEN"
					+ " AND a.materialAccount = TRUE AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_PREPARATION_ACCOUNT_FOR_AGENCY, //
	query = "SELECT a FROM EconomyAccountEntity a" //
			+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
			+ " AND a.preparationAccount = true" //
			+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_INVOICE_REMINDER_ACCOUNT_FOR_AGENCY, //
	query = "SELECT a FROM EconomyAccountEntity a" //
			+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
			+ " AND a.invoiceReminderAccount = true" //
			+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_FEE_ACCOUNT_FOR_AGENCY, //
	query = "SELECT a FROM EconomyAccountEntity a" //
			+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
			+ " AND a.feeAccount = true" //
			+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_COMPENSATION_ACCOUNT_FOR_AGENCY, //
	query = "SELECT a FROM EconomyAccountEntity a" //
			+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
			+ " AND a.compensationAccount = true" //
			+ " AND a.deleted = false "),
	@NamedQuery(name = EconomyAccountEntity.FETCH_MEMBERSHIP_ACCOUNT_FOR_AGENCY, //
	query = "SELECT a FROM EconomyAccountEntity a" //
			+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
			+ " AND a.membershipAccount = true" //
			+ " AND a.deleted = false"),
	@NamedQuery(name = EconomyAccountEntity.FETCH_ALL_ACCOUNT_IDS_BY_AGENCY_DESC, //
	query = "SELECT a.id FROM EconomyAccountEntity a" //
			+ " WHERE a.agencyId = :" + EconomyAccountEntity.AGENCY_ID_PARAM
			+ " ORDER BY a.id DESC") })
@EntityListeners({ AgencyIdVerifier.class })
public class EconomyAccountEntity extends AbstractGenIdtEntity implements IsAgencyResource, HierarchicalObject {

	// Callers pass these names to the entity manager, and the annotations above use the same
	// constants, so query names and lookups cannot drift apart.
	public static final String FETCH_OPEN_ACCOUNTS_BY_AGENCY = "FETCH_OPEN_ACCOUNTS_BY_AGENCY";

	public static final String FETCH_ALL_ACCOUNTS_BY_AGENCY = "FETCH_ALL_ACCOUNTS_BY_AGENCY";

	public static final String FETCH_OPEN_ACCOUNT_BY_AGENCY_AND_ACCOUNT_NUMBER = "FETCH_OPEN_ACCOUNT_BY_AGENCY_AND_ACCOUNT_NUMBER";

	public static final String FETCH_ACCOUNT_BY_AGENCY_AND_ACCOUNT_ID = "FETCH_ACCOUNT_BY_AGENCY_AND_ACCOUNT_ID";
	
	public static final String FETCH_ACCOUNT_BY_AGENCY_AND_ACCOUNT_IDS = "FETCH_ACCOUNT_BY_AGENCY_AND_ACCOUNT_IDS";

	public static final String FETCH_OPEN_ROOT_ACCOUNT_BY_AGENCY = "FETCH_OPEN_ROOT_ACCOUNT_BY_AGENCY";

	public static final String FETCH_OPEN_MATERIAL_ACCOUNTS_BY_AGENCY = "FETCH_OPEN_MATERIAL_ACCOUNTS_BY_AGENCY";

	public static final String FETCH_PREPARATION_ACCOUNT_FOR_AGENCY = "FETCH_PREPARATION_ACCOUNT_FOR_AGENCY";

	public static final String FETCH_INVOICE_REMINDER_ACCOUNT_FOR_AGENCY = "FETCH_INVOICE_REMINDER_ACCOUNT_FOR_AGENCY";

	public static final String FETCH_FEE_ACCOUNT_FOR_AGENCY = "FETCH_FEE_ACCOUNT_FOR_AGENCY";

	public static final String FETCH_COMPENSATION_ACCOUNT_FOR_AGENCY = "FETCH_COMPENSATION_ACCOUNT_FOR_AGENCY";

	public static final String FETCH_MEMBERSHIP_ACCOUNT_FOR_AGENCY = "FETCH_MEMBERSHIP_ACCOUNT_FOR_AGENCY";
	
	// Selects only ids, newest first by descending id, and unlike the other queries it does not
	// filter on deleted, so soft-deleted accounts are included.
	public static final String FETCH_ALL_ACCOUNT_IDS_BY_AGENCY_DESC = "FETCH_ALL_ACCOUNT_IDS_BY_AGENCY_DESC";
	
	// Parameter names bound by callers; each must match the :name placeholder concatenated into
	// the queries above.
	public static final String AGENCY_ID_PARAM = "agencyId";

	public static final String ACCOUNT_NUMBER_PARAM = "accountNumber";
	
	public static final String ACCOUNT_ID_PARAM = "accountId"; 
	
	// Must be bound to a collection, because it feeds the IN clause.
	public static final String ACCOUNT_IDS_PARAM = "accountIds"; 

	/**
	 * The agency ISIL owning this account.
	 */
	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	/**
	 * The accounts number.
	 */
	@NotNull
	@Size(min = 1, max = 20)
	@Column(name = "AccountNumber", nullable = false)
	private String accountNumber;

	// Parent in the account tree, null for a top account. This side owns the SourceAccountId
	// foreign key, so the link is written from here and not from the parent's list.
	@ManyToOne(optional = true)
	@JoinColumn(name = "SourceAccountId", referencedColumnName = "Id")
	private EconomyAccountEntity sourceAccount;

	// Inverse side of sourceAccount; CascadeType.ALL carries persist, merge and remove from a
	// parent to all its sub-accounts. It is excluded from JSON, so serialization follows only the
	// upward sourceAccount link and never walks down the tree.
	@OneToMany(mappedBy = "sourceAccount", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JsonIgnore
	private List<EconomyAccountEntity> subAccounts;

	// Stored by constant name, so renaming a constant breaks existing rows while reordering is
	// harmless. Null means no external system, and then the information format check is skipped.
	@Column(name = "externalAccountType")
	@Enumerated(EnumType.STRING)
	private ExternalEconomyAccountType externalAccountType;

	// Comma-separated parts whose count is checked per external type in
	// isExternalAccountInformationValid.
	@Column(name = "ExternalAccountInformation")
	@Size(max = 255)
	private String externalAccountInformation;

	/**
	 * The accounts name.
	 */
	@NotNull
	@Size(min = 1, max = 255)
	@Column(name = "Name", nullable = false)
	private String accountName;

	/**
	 * The accounts type.
	 */
	@NotNull
	@Column(name = "Type", nullable = false)
	@Enumerated(EnumType.STRING)
	private EconomyAccountType type;

	/**
	 * The accounts state.
	 */
	@NotNull
	@Column(name = "State", nullable = false)
	@Enumerated(EnumType.STRING)
	private EconomyAccountState state;

	// Primitive flags default to false and can never be null, so @NotNull here always passes. Each
	// flag drives one of the category named queries and one entry of
	// getAllAccountCategoriesOfAccount.
	@NotNull
	@Column(name = "MaterialAccount", nullable = false)
	private boolean materialAccount;

	@NotNull
	@Column(name = "InvoiceReminderAccount", nullable = false)
	private boolean invoiceReminderAccount;

	@NotNull
	@Column(name = "FeeAccount", nullable = false)
	private boolean feeAccount;

	@NotNull
	@Column(name = "CompensationAccount", nullable = false)
	private boolean compensationAccount;

	@NotNull
	@Column(name = "PreparationAccount", nullable = false)
	private boolean preparationAccount;

	@NotNull
	@Column(name = "MembershipAccount", nullable = false)
	private boolean membershipAccount;

	// Optional column stored by enum constant name, like posteringArt below.
	@Column(name = "PosteringKonto")
	@Enumerated(EnumType.STRING)
	private PosteringKonto posteringKonto;

	@Column(name = "PosteringArt")
	@Enumerated(EnumType.STRING)
	private PosteringArt posteringArt;

	/**
	 * The economy periods.
	 */
	@OneToMany(mappedBy = "account", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JsonIgnore
	private List<EconomyPeriodEntity> periods;

	@Override
	public AgencyId getAgencyId() {
		return agencyId;
	}

	@Override
	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public EconomyAccountEntity getSourceAccount() {
		return sourceAccount;
	}

	public void setSourceAccount(EconomyAccountEntity sourceAccount) {
		this.sourceAccount = sourceAccount;
	}

	// Creates the list on first use so callers can add to it without null checks; it returns the
	// mapped list itself, not a copy, including deleted sub-accounts.
	public List<EconomyAccountEntity> getSubAccounts() {
		if (subAccounts == null) {
			subAccounts = new ArrayList<>();
		}
		return subAccounts;
	}

	// Builds a new list, so changing the result does not touch the mapping; deleted children are
	// dropped. For example, children A (deleted) and B give [B].
	public List<EconomyAccountEntity> getNonDeletedSubccounts() {
		if (subAccounts == null) {
			subAccounts = new ArrayList<>();
		}
		return subAccounts.stream().filter(e -> !e.isDeleted()).collect(Collectors.toList());
	}

	// Sets both sides of the link: the child's sourceAccount is what writes the foreign key, and
	// the list add keeps the in-memory tree consistent within the same session.
	public void addSubAccount(EconomyAccountEntity account) {
		account.setSourceAccount(this);
		getSubAccounts().add(account);
	}

	public String getExternalAccountInformation() {
		return externalAccountInformation;
	}

	public void setExternalAccountInformation(String externalAccountInformation) {
		this.externalAccountInformation = externalAccountInformation;
	}

	@AssertTrue(message = "{com.lorrovik.dl.validation.economy.externalAccountInformationNotValid}")
	public boolean isExternalAccountInformationValid() {

		// A null type accepts any information, and a type without its own case falls to default
		// and is also accepted.
		if (hasExternalAccountType()) {
			switch (externalAccountType) {
			case KMD:
				return isValidKMDAccount();
			case EG:
				return isValidEGAccount();
			case FUJITSU:
				return isValidFUJITSUAccount();
			default:
				// nothing to check yet
				break;
			}
		}

		return true;
	}

	private boolean hasExternalAccountInformation() {
		return StringUtils.isNotBlank(externalAccountInformation);
	}

	private boolean hasExternalAccountType() {
		return externalAccountType != null;
	}

	// True unless the flag is set without an external type; for example, materialAccount true with
	// externalAccountType null gives false.
	public boolean isMaterialAccountValid() {
		return !materialAccount || (materialAccount && hasExternalAccountType());
	}

	// Same rule as isMaterialAccountValid, applied to the preparation flag.
	public boolean isPreparationAccountValid() {
		return !preparationAccount || (preparationAccount && hasExternalAccountType());
	}

	// Delegates to closingPreparationAccount so callers can check the same rule directly, without
	// running validation.
	@AssertTrue(message = "{com.lorrovik.dl.validation.cannotClosePreparationReminderFeeCompensationOrMembershipAccount}")
	private boolean isClosingPreparationAccountValid() {
		return closingPreparationAccount();
	}

	// Holds when the account is not a preparation account, or when it is OPEN and has no
	// sub-accounts. CollectionUtils.isEmpty treats a null list as empty and also counts deleted
	// children, so a closed preparation account, or one with any child at all, fails.
	public boolean closingPreparationAccount() {
		return !preparationAccount
				|| (state == EconomyAccountState.OPEN && CollectionUtils.isEmpty(subAccounts));
	}

	// Same open-and-childless rule for the invoice reminder flag. All five category checks share
	// one message key, so a failure does not say which flag caused it.
	@AssertTrue(message = "{com.lorrovik.dl.validation.cannotClosePreparationReminderFeeCompensationOrMembershipAccount}")
	public boolean isInvoiceReminderAccountValid() {
		return !invoiceReminderAccount
				|| (state == EconomyAccountState.OPEN && CollectionUtils.isEmpty(subAccounts));
	}

	// Same open-and-childless rule for the fee flag.
	@AssertTrue(message = "{com.lorrovik.dl.validation.cannotClosePreparationReminderFeeCompensationOrMembershipAccount}")
	public boolean isFeeAccountValid() {
		return !feeAccount || (state == EconomyAccountState.OPEN && CollectionUtils.isEmpty(subAccounts));
	}

	// Same open-and-childless rule for the compensation flag.
	@AssertTrue(message = "{com.lorrovik.dl.validation.cannotClosePreparationReminderFeeCompensationOrMembershipAccount}")
	public boolean isCompensationAccountValid() {
		return !compensationAccount
				|| (state == EconomyAccountState.OPEN && CollectionUtils.isEmpty(subAccounts));
	}

	// Same open-and-childless rule for the membership flag.
	@AssertTrue(message = "{com.lorrovik.dl.validation.cannotClosePreparationReminderFeeCompensationOrMembershipAccount}")
	public boolean isMembershipAccountValid() {
		return !membershipAccount
				|| (state == EconomyAccountState.OPEN && CollectionUtils.isEmpty(subAccounts));
	}

	// Trims the text, then splits it on commas. String.split drops trailing empty parts, so "a,b"
	// and "a,b," both give two parts and pass, and "a,,b" gives three and passes. "a" and
	// "a,b,c,d" fail, and blank or null information fails.
	private boolean isValidKMDAccount() {

		if (hasExternalAccountInformation()) {
			String[] parts = externalAccountInformation.trim().split(",");
			return parts.length == 2 || parts.length == 3;
		} else {
			return false;
		}

	}

	// Requires exactly one part, meaning no comma between values: "123" passes and "1,2" fails. A
	// trailing comma, as in "123,", still yields one part.
	private boolean isValidEGAccount() {

		if (hasExternalAccountInformation()) {
			String[] parts = externalAccountInformation.trim().split(",");
			return hasExternalAccountInformation() && parts.length == 1;
		} else {
			return false;
		}

	}

	// Requires exactly three parts: "a,b,c" passes and "a,b" fails.
	private boolean isValidFUJITSUAccount() {
		if (hasExternalAccountInformation()) {
			String[] parts = externalAccountInformation.trim().split(",");
			return hasExternalAccountInformation() && parts.length == 3;
		} else {
			return false;
		}
	}

	// Joins number and name with a space, for example "4010 Books".
	public String getName() {
		return getAccountNumber() + " " + getAccountName();
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public EconomyAccountType getType() {
		return type;
	}

	public void setType(EconomyAccountType type) {
		this.type = type;
	}

	public EconomyAccountState getState() {
		return state;
	}

	public void setState(EconomyAccountState state) {
		this.state = state;
	}

	public boolean isMaterialAccount() {
		return materialAccount;
	}

	public void setMaterialAccount(boolean materialAccount) {
		this.materialAccount = materialAccount;
	}

	public boolean isInvoiceReminderAccount() {
		return invoiceReminderAccount;
	}

	public void setInvoiceReminderAccount(boolean invoiceReminderAccount) {
		this.invoiceReminderAccount = invoiceReminderAccount;
	}

	public boolean isFeeAccount() {
		return feeAccount;
	}

	public void setFeeAccount(boolean feeAccount) {
		this.feeAccount = feeAccount;
	}

	public boolean isCompensationAccount() {
		return compensationAccount;
	}

	public void setCompensationAccount(boolean compensationAccount) {
		this.compensationAccount = compensationAccount;
	}

	public boolean isMembershipAccount() {
		return membershipAccount;
	}

	public void setMembershipAccount(boolean membershipAccount) {
		this.membershipAccount = membershipAccount;
	}

	/**
	 * @return all {@link EconomyPeriodEntity}s of this {@link EconomyAccountEntity}
	 */
	public List<EconomyPeriodEntity> getPeriods() {
		// Created on first use, like getSubAccounts, so the returned mapped list can be added to
		// directly.
		if (periods == null) {
			periods = new ArrayList<EconomyPeriodEntity>();
		}
		return periods;
	}

	/**
	 * Adds a new {@link EconomyPeriodEntity} to this {@link EconomyAccountEntity}
	 *
	 * @param period the new {@link EconomyPeriodEntity}
	 */
	public void addPeriods(final EconomyPeriodEntity period) {
		// The period side is set first because mappedBy makes the period own the link; the add
		// then keeps getPeriods in step within the session.
		period.setAccount(this);
		this.getPeriods().add(period);
	}

	// Deleted sub-accounts are ignored here, so an account whose children are all deleted counts
	// as a leaf. The category checks above still see those deleted children.
	public boolean isLeaf() {
		return getNonDeletedSubccounts().isEmpty();
	}

	@Override
	public Long getParentId() {
		// Root is decided by type, not by a missing source account. A non-root account must
		// therefore have a sourceAccount, because its id is read directly.
		return isRoot() ? null : sourceAccount.getId();
	}

	@Override
	public boolean isRoot() {
		return type == EconomyAccountType.ROOT;
	}

	@Override
	public String pathToRoot() {
		return String.join(", ", getPathToRoot());
	}

	// Walks sourceAccount links upward and inserts each name at the front, so the result runs from
	// the top down. For example, Books under Materials under Root gives [Root, Materials, Books],
	// which pathToRoot joins as "Root, Materials, Books". Only this account's own name is
	// null-checked; ancestor names are added as they are.
	public String[] getPathToRoot() {
		final List<String> groups = new ArrayList<>();
		if (getAccountName() != null) {
			groups.add(0, getAccountName());
		}
		EconomyAccountEntity currentParent = getSourceAccount();
		while (currentParent != null) {
			groups.add(0, currentParent.getAccountName());
			currentParent = currentParent.getSourceAccount();
		}
		return groups.toArray(new String[groups.size()]);
	}

	public ExternalEconomyAccountType getExternalAccountType() {
		return externalAccountType;
	}

	public void setExternalAccountType(ExternalEconomyAccountType externalAccountType) {
		this.externalAccountType = externalAccountType;
	}

	public PosteringKonto getPosteringKonto() {
		return posteringKonto;
	}

	public void setPosteringKonto(PosteringKonto posteringKonto) {
		this.posteringKonto = posteringKonto;
	}

	public PosteringArt getPosteringArt() {
		return posteringArt;
	}

	public void setPosteringArt(PosteringArt posteringArt) {
		this.posteringArt = posteringArt;
	}

	public boolean isPreparationAccount() {
		return preparationAccount;
	}

	public void setPreparationAccount(boolean preparationAccount) {
		this.preparationAccount = preparationAccount;
	}

	// Adds one category per set flag, in a fixed order. An account with no flags gives an empty
	// list, and an account with several flags gives several entries.
	public List<EconomyAccountCategory> getAllAccountCategoriesOfAccount() {
		List<EconomyAccountCategory> categories = new ArrayList<>();

		if (isMaterialAccount()) {
			categories.add(EconomyAccountCategory.MATERIAL);
		}
		if (isInvoiceReminderAccount()) {
			categories.add(EconomyAccountCategory.INVOICE_REMINDER);
		}
		if (isFeeAccount()) {
			categories.add(EconomyAccountCategory.FEE);
		}
		if (isCompensationAccount()) {
			categories.add(EconomyAccountCategory.COMPENSATION);
		}
		if (isPreparationAccount()) {
			categories.add(EconomyAccountCategory.PREPARATION);
		}
		if (isMembershipAccount()) {
			categories.add(EconomyAccountCategory.MEMBERSHIP);
		}

		return categories;
	}
}
