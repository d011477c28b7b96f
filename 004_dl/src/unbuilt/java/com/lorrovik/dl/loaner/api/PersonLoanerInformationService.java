package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

/**
 * Reading, subscribing and mapping person data from an external person register onto loaners and
 * guardians.
 */
public interface PersonLoanerInformationService {
    PersonLoanerInformationDTO findPersonLoanerInformation(AgencyId agencyId, String personIdentification);

    void subscribe(AgencyId agencyId, String personIdentification);

    /**
     * Takes the integration type the subscription was created with, so unsubscribing targets that
     * integration.
     */
    void unsubscribe(AgencyId agencyId, String personIdentification, PersonInformationIntegrationType originalPersonInformationIntegrationType);

    /**
     * Shortest overload, with no updateMainLoaner or updateGuardians flag.
     */
    void mapPersonLoanerInformationToPersonLoaner(AgencyId agencyIdentifier, PersonLoanerEntity loaner, PersonLoanerInformationDTO personLoanerInformation);

    /**
     * Overload adding only the flag that forces differing main loaner fields to be overwritten.
     */
    void mapPersonLoanerInformationToPersonLoaner(AgencyId agencyIdentifier, PersonLoanerEntity loaner,
            PersonLoanerInformationDTO personLoanerInformation, boolean updateMainLoaner);

    /**
     * Maps values from a personLoanerInformation to a person using the following rules. A value is applied for a field if
     * the field was previously empty and now contains a value in the new values. If the field is not empty and
     * the value is different between database and the new values, and if updateMainLoaner is set to true, the value is overwritten.
     * <p>
     * In the following cases, it is always overwritten:
     * - The dlPersonLoaner is retrieved from another agency via CULR integration.
     * - If the dlPersonLoaner has the dlPersonLoaner status test data.
     *
     * @param agencyId                  Agency
     * @param loaner                    The person that has a reference to same person in an external register.
     * @param personLoanerInformation   The new information from the external register. Will be mapped to corresponding
     *                                  fields in the dbPersonLoaner.
     * @param updateLoaner           Force update the fields
     * @param updateGuardians           Should DL update the user guardians.
     */
    void mapPersonLoanerInformationToPersonLoaner(AgencyId agencyId, PersonLoanerEntity loaner, PersonLoanerInformationDTO personLoanerInformation, boolean updateLoaner, boolean updateGuardians);

    /**
     * Maps personLoanerInformation to loanerGuardian
     * @param dbGuardian the database guardian to update
     * @param newGuardianInformation the guardian information received from NR. Will update the information.
     *                               The NR guardian cannot be null.
     * @param isNewGuardian is the distinct, databaseGuardian, a new external guardian
     */
    void mapPersonLoanerInformationToLoanerGuardian(LoanerGuardianEntity dbGuardian, PersonLoanerInformationDTO newGuardianInformation, boolean isNewGuardian);

    /**
     * Creates tasks for the guardians passed in; an empty iterable gives nothing to act on.
     */
    void createDeceasedGuardianTasks(AgencyId agencyId, Iterable<LoanerGuardianEntity> guardians);

    /**
     * Applies one person's new information to the matching loaners and guardians in the agency.
     */
    void updatePersonLoanersAndGuardians(AgencyId agencyId, PersonLoanerInformationDTO personLoanerInformation);
}
