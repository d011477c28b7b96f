/*
 * Data holder for one loaner as read from or written to outside sources: identifiers, login, type,
 * branch, person and address, groups, contacts, phones, emails, notes and entity type. The class
 * annotation makes Jackson bind the fields directly and ignore getters and setters, so the lazy
 * defaults and null guards in the accessors apply only to Java callers. The string constants are
 * fixed labels: three loaner types, three entity types and field names such as "UNILogin".
 */
package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Storage object for reading/storing data from/to external sources
 *
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LoanerModel implements Serializable {
    public static final String LOANER_TYPE_STUDENT = "Student";
    public static final String LOANER_TYPE_EMPLOYEE = "Employee";
    public static final String LOANER_TYPE_OTHER = "Other";

    public static final String LOANER_ENTITY_TYPE_PERSON = "PERSON";
    public static final String LOANER_ENTITY_TYPE_LIBRARY = "LIBRARY";
    public static final String LOANER_ENTITY_TYPE_COMPANY = "COMPANY";
    public static final String FIELD_NAME_UNIC = "UNILogin";
    public static final String FIELD_NAME_BRANCH = "Filial";
    public static final String FIELD_NAME_FIRSTNAME = "Fornavn";
    public static final String FIELD_NAME_LASTNAME = "Efternavn";
    public static final String FIELD_NAME_MUNICIPALITY = "Kommunekode";
    public static final String FIELD_NAME_BIRTHDATE = "Fødselsdato";
    public static final String FIELD_NAME_TYPE = "Type";
    public static final String FIELD_NAME_SSN = "CPR-nummer";

    @JsonProperty
    private String externalIdentifier;
    @JsonProperty
    private String loanerNumber;
    @JsonProperty
    private UnicLoginModel unicLogin;
    @JsonProperty
    private String type;
    @JsonProperty
    private String branchNumber;
    /**
     * Starts empty so addGroupHierarchy can append without a null check, and setGroupHierarchyList
     * keeps it non-null by ignoring null. phoneModelList, emails and identifierModelList follow
     * the same rule.
     */
    @JsonProperty
    private List<GroupModel> groupHierarchyList = new ArrayList<>();
    @JsonProperty
    private PersonModel person;
    @JsonProperty
    private String language;
    @JsonProperty
    private List<ContactModel> guardianList = new ArrayList<>();
    /**
     * Unlike guardianList, this list has no initializer and stays null until addContactPerson or
     * the setter supplies one.
     */
    @JsonProperty
    private List<ContactModel> contactPersonList;
    @JsonProperty
    private AddressModel address;
    @JsonProperty
    private List<PhoneModel> phoneModelList = new ArrayList<>();
    @JsonProperty
    private List<String> emails = new ArrayList<>();
    /**
     * noteList and internalNote stay null until a non-blank entry is added or a setter supplies a
     * list. While null, the AsString getters return null rather than "".
     */
    @JsonProperty
    private List<String> noteList;
    @JsonProperty
    private List<String> internalNote;
    @JsonProperty
    private LoanerType loanerEntityType;

    @JsonProperty
    private List<IdentifierModel> identifierModelList = new ArrayList<>();

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public void setExternalIdentifier(String externalIdentifier) {
        this.externalIdentifier = externalIdentifier;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * model.
     */
    public List<ContactModel> getGuardianList() {
        return guardianList;
    }

    public void addGuardian(ContactModel guardian) {
        guardianList.add(guardian);
    }

    /**
     * While the field is null, each call returns a new empty list that is not stored, so adding to
     * it does not change the model; use addContactPerson instead.
     */
    public List<ContactModel> getContactPersonList() {
        return contactPersonList == null ? new ArrayList<>() : contactPersonList;
    }

    public void setContactPersonList(List<ContactModel> contactPersonList) {
        this.contactPersonList = contactPersonList;
    }

    /**
     * Creates and stores an empty PersonModel on first access, so callers can set person fields
     * without a null check. After setPerson(null), the next call creates a fresh one.
     */
    public PersonModel getPerson() {
        if (person == null) {
            person = new PersonModel();
        }
        return person;
    }

    public void setPerson(PersonModel person) {
        this.person = person;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setInternalNote(List<String> internalNote) {
        this.internalNote = internalNote;
    }

    /**
     * Blank values (null, empty or whitespace only, per StringUtils.isBlank) are dropped without
     * creating the list. Otherwise the entry is stored as "key: value", so key "Type" with "x"
     * gives "Type: x".
     */
    public void addInternalNote(String key, String internalNote) {
        if (StringUtils.isBlank(internalNote)) {
            return;
        }
        if (this.internalNote == null) {
            this.internalNote = new ArrayList<>();
        }
        this.internalNote.add(key + ": " + internalNote);
    }

    public void addContactPerson(ContactModel contact) {
        if (contactPersonList == null) {
            contactPersonList = new ArrayList<>();
        }
        contactPersonList.add(contact);
    }

    public UnicLoginModel getUnicLogin() {
        return unicLogin;
    }

    public void setUnicLogin(UnicLoginModel unicLogin) {
        this.unicLogin = unicLogin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public List<GroupModel> getGroupHierarchyList() {
        return groupHierarchyList;
    }

    public void setGroupHierarchyList(List<GroupModel> groupHierarchyList) {
        if (groupHierarchyList != null) {
            this.groupHierarchyList = groupHierarchyList;
        }
    }

    public void addGroupHierarchy(GroupModel groupHierarchy) {
        groupHierarchyList.add(groupHierarchy);
    }

    /**
     * Lazily creates and stores an empty AddressModel, the same way getPerson does.
     */
    public AddressModel getAddress() {
        if (address == null) {
            address = new AddressModel();
        }
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public void setNoteList(List<String> noteList) {
        this.noteList = noteList;
    }

    public void addNote(String note) {
        if (StringUtils.isBlank(note)) {
            return;
        }
        if (noteList == null) {
            noteList = new ArrayList<>();
        }
        noteList.add(note);
    }

    /**
     * The blank check runs on the bare note before the key is prefixed, because "key: " is never
     * blank and addNote(String) would then keep it.
     */
    public void addNote(String key, String note) {
        if (StringUtils.isBlank(note)) {
            return;
        }
        addNote(key + ": " + note);
    }

    public String getNoteAsString() {
        return getListAsString(noteList);
    }

    public String getInternalNoteAsString() {
        return getListAsString(internalNote);
    }

    /**
     * Puts the platform line separator only between items, so ["a", "b"] gives "a", separator,
     * "b". One item gives just that item, an empty list gives "", and a null list gives null.
     */
    protected String getListAsString(List<String> list) {
        if (list != null) {
            StringBuilder stringResult = new StringBuilder();
            for (String item : list) {
                if (stringResult.length() > 0) {
                    stringResult.append(System.lineSeparator());
                }
                stringResult.append(item);
            }
            return stringResult.toString();
        }
        return null;
    }

    public LoanerType getLoanerEntityType() {
        return loanerEntityType;
    }

    public void setLoanerEntityType(LoanerType loanerEntityType) {
        this.loanerEntityType = loanerEntityType;
    }

    public List<PhoneModel> getPhoneModelList() {
        return phoneModelList;
    }

    public void setPhoneModelList(List<PhoneModel> phoneModelList) {
        if (phoneModelList != null) {
            this.phoneModelList = phoneModelList;
        }
    }

    public void addPhoneNumber(PhoneModel phoneModel) {
        phoneModelList.add(phoneModel);
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        if (emails != null) {
            this.emails = emails;
        }
    }

    public void addEmail(String email) {
        this.emails.add(email);
    }

    public List<IdentifierModel> getIdentifierModelList() {
        return identifierModelList;
    }

    public void setIdentifierModelList(List<IdentifierModel> identifierModelList) {
        if (identifierModelList != null) {
            this.identifierModelList = identifierModelList;
        }
    }

    /**
     * Shows only the external identifier, login, person and branch number; lists, notes, address
     * and type are left out of the text.
     */
    @Override
    public String toString() {
        return "LoanerModel{" + "externalIdentifier='" + externalIdentifier + '\'' + ", unicLogin=" + unicLogin + ", person=" + person +
                ", branchNumber='" + branchNumber + '\'' + '}';
    }
}
