/*
 * Adapts a loaner entity for templates: each getter reads one value from the wrapped LoanerEntity
 * and returns it in a form a template can print, and its annotation holds a description and an
 * example for it. The branch is wrapped in a BranchModel once, at construction, and the optional
 * locale is used only to translate the country name. Person-specific values come from a cast to
 * PersonLoanerEntity and fall back to null, false or an empty string for other loaners. Dates
 * become java.util.Date through the JVM's default time zone.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerInterestsEntity;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.CommonTranslations;

import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

public class LoanerModel implements TemplateDataModel {

    private final LoanerEntity entity;
    private final BranchModel branch;
    /**
     * Not final, and left null by the two-argument constructor, in which case getCountry returns
     * an empty string.
     */
    private Locale locale;

    /**
     * Builds a model without a locale, so country names come back empty; use the three-argument
     * form when a translated country is needed.
     */
    public LoanerModel(LoanerEntity entity, BranchEntity branch) {
        this.entity = entity;
        this.branch = new BranchModel(branch);
    }

    public LoanerModel(LoanerEntity entity, BranchEntity branch, Locale locale) {
        this.entity = entity;
        this.branch = new BranchModel(branch);
        this.locale = locale;
    }

    @DocTemplateDataModel(description = "Lånerens fulde navn", example = "Mette Jensen")
    public String getName() {
        return entity.getName();
    }


    @DocTemplateDataModel(description = "Lånerens c/o navn", example = "c/o Kasper Nielsen")
    public String getCoName() {
        return entity.getCoName();
    }

    @DocTemplateDataModel(description = "Lånerens adresse (gadenavn og nummer)", example = "Rådhuspladsen 7")
    public String getAddressStreet() {
        return entity.getAddressStreet();
    }

    @DocTemplateDataModel(description = "Lånerens postnummer", example = "8000")
    public String getZipCode() {
        return entity.getZipCode();
    }

    @DocTemplateDataModel(description = "Lånerens by", example = "Århus C")
    public String getSecondaryAddressCity() { 
        return entity.getSecondaryAddressCity();
    }

    @DocTemplateDataModel(description = "Lånerens sekundære adresse (gadenavn og nummer)", example = "Rådhuspladsen 1")
    public String getSecondaryAddressStreet() {
        return entity.getSecondaryAddressStreet();
    }

    @DocTemplateDataModel(description = "Lånerens sekundære postnummer", example = "1386")
    public String getSecondaryZipCode() {
        return entity.getSecondaryAddressZipCode();
    }

    @DocTemplateDataModel(description = "Lånerens sekundære lande kode", example = "DK")
    public Country getSecondaryCountryCode() { return entity.getSecondaryAddressCountry(); }

    @DocTemplateDataModel(description = "Lånerens sekundære c/o navn", example = "c/o Kasper Nielsen")
    public String getSecondaryCoName() { return entity.getSecondaryCoName(); }

    @DocTemplateDataModel(description = "Lånerens sekundære by", example = "København K")
    public String getAddressCity() {
        return entity.getAddressCity();
    }

    @DocTemplateDataModel(description = "Lånerens lånernummer", example = "H1234567890")
    public String getLoanerNumber() {
        return entity.getLoanerNumber();
    }

    @DocTemplateDataModel(description = "Lånerens aktive og ikke udløbne lånerkort", example = "1234567890")
    public List<String> getActiveNonExpiredLibraryCardNumbers() {
        return entity.getLoanerIdentifiers().stream()
                .filter(LoanerIdentifierEntity::isLibraryCard)
                .filter(LoanerIdentifierEntity::isNotExpired)
                .filter(LoanerIdentifierEntity::isActive)
                .map(LoanerIdentifierEntity::getNumber)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Lånerens foretrukne sprog", example = "da", translation = "templateModel.example.serverLanguage")
    public String getPreferredLanguage() {
        return entity.getPreferredLanguage();
    }

    @DocTemplateDataModel(description = "Lånerens land kode", example = "DK")
    public Country getCountryCode() {
        return entity.getAddressCountry();
    }

    @DocTemplateDataModel(description = "Lånerens land", example = "Danmark")
    public String getCountry() {
        // Both a locale and a country are needed, and the country's name(), such as DK, is the key
        // translated for that locale; otherwise an empty string rather than null is returned.
        if (locale != null && entity.getAddressCountry() != null) {
            return CommonTranslations.translate(locale, entity.getAddressCountry().name());
        } else {
            return "";
        }
    }

    @DocTemplateDataModel(description = "Lånerens lånergrupper", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<LoanerGroupModel> getLoanerGroups() {
        // The entity supplies group hierarchy names root first, and each entry becomes a
        // LoanerGroupModel in the same order.
        return entity.getLoanerGroupsWithHierarchyNamesRootFirst().stream().map(LoanerGroupModel::new).collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Lånerens filial")
    public BranchModel getBranch() {
        return branch;
    }
    
    @DocTemplateDataModel(description = "Lånerens køn. Kan være 'MALE', 'FEMALE', 'OTHER', eller 'UNKNOWN'", example = "FEMALE")
    public Gender getGender() {
        // Optional handles a null entity and a non-person loaner alike and gives null in both
        // cases, as well as when the person has no gender set.
        return Optional.ofNullable(entity).filter(LoanerEntity::isPersonLoaner).map(e -> ((PersonLoanerEntity)e).getGender()).orElse(null);
    }

    @DocTemplateDataModel(description = "Lånerens fødselsdato", example = "15. marts 2000")
    public Date getDateOfBirth() {
         // Turns the birth date into midnight at the start of that day in the default zone; for
         // example 2000-03-15 in a zone at UTC+1 becomes the instant 2000-03-14T23:00Z. Null for a
         // null entity, a non-person loaner or a missing date.
         return Optional.ofNullable(entity).filter(LoanerEntity::isPersonLoaner).map(e -> ((PersonLoanerEntity)e).getDateOfBirth()).map(dob -> Date.from(dob.atStartOfDay(ZoneId.systemDefault()).toInstant())).orElse(null);
    }

    @DocTemplateDataModel(description = "Lånerens telefonnummer", example = "12345678")
    public String getPhoneNumber() {
        // The preferred number is used first. If it is absent, or its number is null, the first
        // number the collection streams is used, and then an empty string, so the result is never
        // null.
        return Optional.ofNullable(entity.getPreferredTelephoneNumber()).map(TelephoneNumberEntity::getNumber)
                    .orElseGet(() -> entity.getTelephoneNumbers().stream().findFirst()
                            .map(TelephoneNumberEntity::getNumber).orElse(""));
    }

    @DocTemplateDataModel(description = "Lånerens telefonnumre")
    public List<PhoneModel> getPhoneNumbers() {
        return entity.getTelephoneNumbers().stream()
                .map(PhoneModel::new)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Lånerens email", example = "dev.loaner1@library.example")
    public String getEmail() {
        // Same fallback order as getPhoneNumber: the preferred address, then the first listed one,
        // then an empty string.
        return Optional.ofNullable(entity.getPreferredEmailAddress()).map(EmailAddressEntity::getEmailAddress)
                    .orElseGet(() -> entity.getEmailAddresses().stream().findFirst()
                            .map(EmailAddressEntity::getEmailAddress).orElse(""));
    }

    @DocTemplateDataModel(description = "Lånerens emails")
    public List<EmailModel> getEmails() {
        return entity.getEmailAddresses().stream()
                .map(EmailModel::new)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Lånerens lånerkort", example = "1234567890")
    public List<String> getLoanerLibraryCardNumbers() {
        // Unlike getActiveNonExpiredLibraryCardNumbers, this also keeps expired and inactive
        // cards.
        return entity.getLoanerIdentifiers().stream()
                .filter(LoanerIdentifierEntity::isLibraryCard)
                .map(LoanerIdentifierEntity::getNumber)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Tidspunkt for lånerens oprettelse", example = "15. marts 2000")
    public Date getDateCreated() {
        // Reads the stored creation time as a local time in the JVM's default zone, so running
        // under another default zone shifts the resulting instant.
        return Date.from(entity.getAuditTrail().getCreatedTime().atZone(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Tidspunkt for seneste opdatering af låneren", example = "15. marts 2000")
    public Date getDateModified() {
        // Same zone conversion as getDateCreated, applied to the last modification time.
        return Date.from(entity.getAuditTrail().getModifiedTime().atZone(ZoneId.systemDefault()).toInstant());
    }
    @DocTemplateDataModel(description = "Fravær fra", example = "15. marts 2000")
    public Date getAbsenceFrom() {
        // A null absence date gives null instead of a Date; otherwise it becomes midnight at the
        // start of that day in the default zone.
        return Optional.ofNullable(entity.getAbsenceFromDate()).map(date -> Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())).orElse(null);
    }

    @DocTemplateDataModel(description = "Fravær til", example = "15. marts 2001")
    public Date getAbsenceTo() {
        // Same conversion as getAbsenceFrom, for the end date.
        return Optional.ofNullable(entity.getAbsenceToDate()).map(date -> Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())).orElse(null);
    }

    @DocTemplateDataModel(description = "Blokeringsårsag", example = "Manglende afleveringer")
    public String getBlockedReason() {
        return entity.getBlockedReason();
    }

    @DocTemplateDataModel(description = "Interesser", example = "Cykling og havdyr")
    public String getLoanerInterests() {
        // Interests are joined with a comma and a space, so Cykling and Havdyr give "Cykling,
        // Havdyr"; a loaner with no interests gets an empty string.
        return entity.getLoanerInterests().stream()
                .map(LoanerInterestsEntity::getInterest)
                .collect(Collectors.joining(", "));
    }

    @DocTemplateDataModel(description = "Intern Note", example = "Låner mange bøger")
    public String getInternNote() {
        return entity.getInternalNotes();
    }

    @DocTemplateDataModel(description = "Note til låner", example = "Husk af aflevere til tiden")
    public String getNoteToPatron() {
        return entity.getLoanerNotes();
    }

    @DocTemplateDataModel(description = "Angiver om låneren har beskyttet navn og adresse", example = "false")
    public boolean getIsNameAndAddressProtection() {
        // False both for a null entity and for a loaner that is not a person.
        if(entity != null && entity.isPersonLoaner()) {
            return ((PersonLoanerEntity) entity).isNameAndAddressProtection();
        }
        return false;
    }
    @DocTemplateDataModel(description = "Lånerens personnummer", example = "0102031234")
    public String getPersonIdentifier() {
        // Gives an empty string, not null, for a null entity, a non-person loaner or a missing
        // person id, because Optional.map turns a null id into an empty Optional.
        return Optional.ofNullable(entity).filter(LoanerEntity::isPersonLoaner).map(PersonLoanerEntity.class::cast).map(PersonLoanerEntity::getPersonId).orElse("");
    }

    @DocTemplateDataModel(description = "Lånerens ID", example = "5644")
    public Long getId() {
        return entity.getId();
    }
}
