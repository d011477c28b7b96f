/*
 * Declares person-information lookup by identifier, and the copying of the resulting
 * PersonLoanerInformationDTO onto PersonLoanerEntity or LoanerGuardianEntity records. It also
 * declares subscribe and unsubscribe by national identifier, creation of tasks for deceased
 * guardians, and a bulk update of person loaners and guardians from one DTO. The lookup and the
 * patron mapping come as overload chains that add the boolean flags throwException and
 * forceUpdate.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

public interface PersonLoanerInformationService {
    PersonLoanerInformationDTO findPersonLoanerInformation(AgencyId agencyId, String personIdentifier);
    /**
     * Adds throwException to the two-argument lookup above.
     */
    PersonLoanerInformationDTO findPersonLoanerInformation(AgencyId agencyId, String personIdentifier, boolean throwException);
    void subscribe(AgencyId agencyId, String nationalIdentifier);
    /**
     * Unsubscribing needs a PersonInformationIntegrationType, while subscribe takes only the
     * national identifier.
     */
    void unsubscribe(AgencyId agencyId, String nationalIdentifier, PersonInformationIntegrationType type);
    /**
     * First of three overloads: no flags, then forceUpdate, then forceUpdate plus throwException;
     * the guardian variant below has only forceUpdate and no AgencyId.
     */
    void mapPersonLoanerInformationToPersonLoaner(AgencyId agencyId,
                                                  PersonLoanerEntity personLoaner,
                                                  PersonLoanerInformationDTO personLoanerInformation);
    void mapPersonLoanerInformationToPersonLoaner(AgencyId agencyId, PersonLoanerEntity personLoaner,
                                                  PersonLoanerInformationDTO personLoanerInformation, boolean forceUpdate);
    void mapPersonLoanerInformationToPersonLoaner(AgencyId agencyId, PersonLoanerEntity personLoaner,
                                                  PersonLoanerInformationDTO personLoanerInformation, boolean forceUpdate, boolean throwException);

    void mapPersonLoanerInformationToLoanerGuardian(LoanerGuardianEntity loanerGuardian,
                                                    PersonLoanerInformationDTO personLoanerInformation,
                                                    boolean forceUpdate);

    /**
     * Accepts any Iterable of guardians, so a List or a Set both fit.
     */
    void createDeceasedGuardianTasks(AgencyId agencyId, Iterable<LoanerGuardianEntity> loanerGuardians);

    void updatePersonLoanersAndGuardians(AgencyId agencyId, PersonLoanerInformationDTO personLoanerInformationDTO);
}
