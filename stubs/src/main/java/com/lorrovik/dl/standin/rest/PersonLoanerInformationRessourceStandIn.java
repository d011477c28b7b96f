// Stand-in for the library system's server (not part of the code): PersonLoanerInformationRessource on the stand-in
// server, the lookup of a person in the civil registration system (CPR).
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.api.PersonLoanerInformationRessource;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;

/** Answers from the agency's "personRegister" (the persons of the civil registration system, keyed by personId). */
public class PersonLoanerInformationRessourceStandIn extends StandInResource implements PersonLoanerInformationRessource {

    static final String PERSON_REGISTER = "personRegister";

    public PersonLoanerInformationRessourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public PersonLoanerInformationDTO findPersonLoanerInformation(AgencyId agencyId, String personIdentifier) {
        return store().find(agency(agencyId), PERSON_REGISTER, "personId", personIdentifier, PersonLoanerInformationDTO.class)
            .orElseThrow(() -> notFound("CPR number " + personIdentifier));
    }
}
