/*
 * Carries one person's data as read from the person register and copies it onto loaner and
 * guardian entities. The mapping methods always copy the protection flag and, when present, a new
 * person id, birthday and gender. Name and address are either copied wholesale or, when mapping is
 * switched off, handled through the placeholder: loaners only get slots refilled that still hold
 * it, and guardians get masked with it. setWithNameAndAddressProtection and setForeignAddress
 * reshape the DTO's own address fields, and a deceased status marks a mapped loaner as blocked.
 */
package com.lorrovik.dl.cpr.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.CiceroBlockReasonEnum;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class CPRInformationDTO extends POJO{
	
	/**
	 * Placeholder written into the name and address fields of protected persons;
	 * isProtectionPlaceholder compares against it exactly, so changing this text stops previously
	 * stored placeholders from being recognised.
	 */
	public static final String PROTECTED_DATA = "[beskyttet]";

	private String personId;
	/**
	 * Replacement person id; when non-blank, mapping overwrites the entity's person id with it.
	 */
	private String newPersonId;
	private String name;
	private String addressStreet;
	private String addressZipcode;
	private Country addressCountry;
	private String addressCity;
	private LocalDate birthday;
	private String coName;
	private boolean nameAndAddressProtection;
	private Long municipalityId;
	private CPRStatusCode statusCode;
	private Gender gender;
	private String addressDistrict;

	private String addressSubDistrict;
	
	
	public String getAddressDistrict() {
		return addressDistrict;
	}

	public void setAddressDistrict(String addressDistrict) {
		this.addressDistrict = addressDistrict;
	}

	public String getAddressSubDistrict() {
		return addressSubDistrict;
	}

	public void setAddressSubDistrict(String addressSubDistrict) {
		this.addressSubDistrict = addressSubDistrict;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getNewPersonId() {
		return newPersonId;
	}

	public void setNewPersonId(String newPersonId) {
		this.newPersonId = newPersonId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddressStreet() {
		return addressStreet;
	}

	public void setAddressStreet(String addressStreet) {
		this.addressStreet = addressStreet;
	}

	public String getAddressZipcode() {
		return addressZipcode;
	}

	public void setAddressZipcode(String addressZipcode) {
		this.addressZipcode = addressZipcode;
	}

	public Country getAddressCountry() {
		return addressCountry;
	}

	public void setAddressCountry(Country addressCountry) {
		this.addressCountry = addressCountry;
	}

	public String getAddressCity() {
		return addressCity;
	}

	public void setAddressCity(String addressCity) {
		this.addressCity = addressCity;
	}

	public LocalDate getBirthday() {
		return birthday;
	}

	public void setBirthday(LocalDate birthday) {
		this.birthday = birthday;
	}

	public String getCoName() {
		return coName;
	}

	public void setCoName(String coName) {
		this.coName = coName;
	}

	public boolean getNameAndAddressProtection() {
		return nameAndAddressProtection;
	}

	public void setNameAndAddressProtection(boolean nameAndAddressProtection) {
		this.nameAndAddressProtection = nameAndAddressProtection;
	}

	public Long getMunicipalityId() {
		return municipalityId;
	}

	public void setMunicipalityId(Long municipalityId) {
		this.municipalityId = municipalityId;
	}

	public CPRStatusCode getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(CPRStatusCode statusCode) {
		this.statusCode = statusCode;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	/**
	 * Maps name and address fields and updates the social security identifier, the same as the
	 * three-argument form with true, true.
	 */
	public void mapCprInformationToPersonLoaner(final PersonLoanerEntity personLoaner) {
		mapCprInformationToPersonLoaner(personLoaner, true);
	}

	/**
	 * Delegates with updateSocialSecurityIdentifier set to true.
	 */
	public void mapCprInformationToPersonLoaner(final PersonLoanerEntity personLoaner, final boolean mapNameAndAddressFields) {
		mapCprInformationToPersonLoaner(personLoaner, mapNameAndAddressFields, true);
	}

	/**
	 * Overwrites the loaner's fields in place from this DTO; the loaner must be non-null.
	 */
	public void mapCprInformationToPersonLoaner(final PersonLoanerEntity personLoaner, final boolean mapNameAndAddressFields, final boolean updateSocialSecurityIdentifier) {
		// The protection flag is copied unconditionally, even when name and address are not
		// mapped, so a person who lost protection also has the flag cleared.
		personLoaner.setNameAndAddressProtection(nameAndAddressProtection);
		// A blank or null new id, birthday or gender leaves the loaner's existing value untouched
		// instead of erasing it.
		if (StringUtils.isNotBlank(newPersonId)) {
			personLoaner.setPersonId(newPersonId);
		}
		if (birthday != null) {
			personLoaner.setDateOfBirth(birthday);
		}
		if (gender != null) {
			personLoaner.setGender(gender);
		}
		if (mapNameAndAddressFields) {
			// A blank register name keeps the stored name, but the address fields below are copied
			// even when null, so a missing register address clears the loaner's address.
			if (StringUtils.isNotBlank(name)) {
				personLoaner.setName(name);
			}
			personLoaner.setAddressStreet(addressStreet);
			personLoaner.setAddressCity(addressCity);
			personLoaner.setZipCode(addressZipcode);
			personLoaner.setAddressCountry(addressCountry);
			personLoaner.setCoName(coName);
			personLoaner.setMunicipalityId(municipalityId);
		} else {
			// With mapping off, only fields still holding the placeholder are refreshed, so
			// locally entered values survive.
			preserveOverriddenNameAndAddressFields(personLoaner);
		}
		// A deceased status sets the block date to today on every call; other statuses leave the
		// block fields as they are.
		if (statusCode == CPRStatusCode.INACTIVE_DEAD) {
			personLoaner.setBlockedDate(CiceroDateTime.today());
			personLoaner.setBlockedReason(CiceroBlockReasonEnum.DECEASED.value());
		}

		// Skipped when the caller passes false; it runs after all fields above, including any new
		// person id, have been set.
		if (updateSocialSecurityIdentifier) {
			personLoaner.updateSocialSecurityIdentifierIfNeeded();
		}
	}

	/**
	 * Example: street holds the placeholder, city a real value; street is replaced, city kept, and
	 * because one masked address field was found, zip code, country, c/o name and municipality are
	 * all overwritten from the DTO.
	 */
	private void preserveOverriddenNameAndAddressFields(final PersonLoanerEntity personLoaner) {
		// Computed before street and city are overwritten below; checking afterwards would find no
		// placeholder and skip the zip code, country, c/o and municipality refresh.
		final boolean refreshMaskedAddress = isProtectionPlaceholder(personLoaner.getAddressStreet())
				|| isProtectionPlaceholder(personLoaner.getAddressCity());
		// A blank register name leaves the placeholder in place rather than blanking the name.
		if (isProtectionPlaceholder(personLoaner.getName()) && StringUtils.isNotBlank(name)) {
			personLoaner.setName(name);
		}
		if (isProtectionPlaceholder(personLoaner.getAddressStreet())) {
			personLoaner.setAddressStreet(addressStreet);
		}
		if (isProtectionPlaceholder(personLoaner.getAddressCity())) {
			personLoaner.setAddressCity(addressCity);
		}
		if (refreshMaskedAddress) {
			personLoaner.setZipCode(addressZipcode);
			personLoaner.setAddressCountry(addressCountry);
			personLoaner.setCoName(coName);
			personLoaner.setMunicipalityId(municipalityId);
		}
	}

	/*
	 * When name and address fields are not mapped, a guardian that was not already
	 * protected gets its name and address replaced by the protection placeholder.
	 */
	public void mapCprInformationToLoanerGuardian(final LoanerGuardianEntity loanerGuardian, final boolean mapNameAndAddressFields) {
		// Read before the flag is overwritten on the next line; afterwards it would hold the
		// register value instead of the guardian's previous state.
		final boolean personWasNameAndAddressProtected = loanerGuardian.isNameAndAddressProtection();

		loanerGuardian.setNameAndAddressProtection(nameAndAddressProtection);
		if (StringUtils.isNotBlank(newPersonId)) {
			loanerGuardian.setPersonId(newPersonId);
		}
		if (birthday != null) {
			loanerGuardian.setDateOfBirth(birthday);
		}
		if (gender != null) {
			loanerGuardian.setGender(gender);
		}
		if (mapNameAndAddressFields) {
			if (StringUtils.isNotBlank(name)) {
				loanerGuardian.setName(name);
			}
			loanerGuardian.setAddressStreet(addressStreet);
			loanerGuardian.setAddressCity(addressCity);
			// Unlike the loaner mapping, c/o name and municipality are not copied for guardians.
			loanerGuardian.setZipCode(addressZipcode);
			loanerGuardian.setAddressCountry(addressCountry);
		} else {
			// A guardian that was already protected keeps its stored name and address, so the
			// placeholder is not rewritten on every call.
			if (!personWasNameAndAddressProtected) {
				loanerGuardian.setName(PROTECTED_DATA);
				loanerGuardian.setAddressStreet(PROTECTED_DATA);
				loanerGuardian.setAddressCity(PROTECTED_DATA);
				loanerGuardian.setZipCode(null);
				loanerGuardian.setAddressCountry(null);
			}
		}
	}

	/**
	 * Replaces the street with the non-blank foreign address lines joined by comma and space,
	 * clears the municipality and sets the country from the numeric code; city and zip code are
	 * not touched. Example: lines "Rue A 1", null, "Paris", "", " " give the street "Rue A 1,
	 * Paris", and all blank lines give an empty string.
	 */
	public void setForeignAddress(Integer countryCode, String forreignAddress1, String forreignAddress2, String forreignAddress3, String forreignAddress4, String forreignAddress5) {
		final List<String> forreignAddresses = Arrays.asList(forreignAddress1, forreignAddress2, forreignAddress3, forreignAddress4, forreignAddress5);
		final String concatenatedAddress = String.join(", ", forreignAddresses.stream().filter(StringUtils::isNotBlank)
			.collect(Collectors.toList()));
		this.setAddressStreet(concatenatedAddress);
		this.setMunicipalityId(null);
		this.setAddressCountry(Country.fromCPRCountryCode(countryCode));
	}

	/**
	 * Masks name, street and city with the placeholder and clears the rest of the address; the
	 * protection flag itself is not set here.
	 */
	public void setWithNameAndAddressProtection() {
		this.setName(PROTECTED_DATA);
		this.setAddressStreet(PROTECTED_DATA);
		this.setAddressCity(PROTECTED_DATA);
		this.setAddressZipcode(null);
		this.setAddressCountry(null);
		this.setCoName(null);
		this.setMunicipalityId(null);
	}

	/**
	 * Exact, case-sensitive match; null and blank values return false.
	 */
	public static boolean isProtectionPlaceholder(final String value) {
		return PROTECTED_DATA.equals(value);
	}
}
