package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticationAttempt;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;

import java.util.Set;

/**
 * Several authentication variants differ in whether failed attempts lock the identifier and in how
 * the lookup input is matched.
 */
public interface LoanerAuthenticateService {

    /**
     * Authenticates a loaner by the pincode. Because the pincode is not mandatory for a loaner (the empty passcode is
     * stored as an actual password!), we always assume the passcode has never been set! If the passcode is never set
     * through the LoanerService service then it will be set to blank effectively meaning no authentication
     *
     * @param agencyId
     * @param librarycardnumber
     * @param password
     * @return
     */
    LoanerAuthenticationAttempt authenticateLoanerByPincode(AgencyId agencyId, String librarycardnumber, String password);

    /**
     * Authenticates a loaner by the password. A password is always required. This method does not assume the passcode
     * to be unset.
     *
     * @param agencyId
     * @param librarycardnumber
     * @param password
     * @return
     */
    LoanerAuthenticationAttempt authenticateLoanerByPassword(AgencyId agencyId, String librarycardnumber, String password);

    /**
     * Authenticate a loaner using givent secret (pincode or password) without incrementing failed attempts
     *
     * @param agencyId
     * @param librarycardnumber
     * @param password
     * @return LoanerAuthenticationAttempt with the attempt of this authentication
     */
    LoanerAuthenticationAttempt authenticateLoanerNoLock(AgencyId agencyId, String librarycardnumber, String password);

    /**
     * The locked flag chooses whether a failed attempt counts toward locking; an empty PIN may be
     * accepted as the stored secret.
     */
    LoanerAuthenticationAttempt authenticateLoanerWithPotentiallyEmptyPincode(AgencyId agencyId, String librarycardnumber, String password, boolean locked);

    /**
     * Same as the variant above, but the lookup input may also be matched against the CPR field,
     * for SIP2 callers.
     */
    LoanerAuthenticationAttempt authenticateLoanerWithPotentiallyEmptyPincodeIncludeCPRFieldLookupForSIP2(AgencyId agencyId, String lookupInput, String password, boolean lock);

    /**
     * The lookup input is a loaner identifier, or a CPR number when decryptAndLookupCpr is true.
     */
    LoanerAuthenticationAttempt authenticateByLoanerIdentifierOrCpr(AgencyId agencyId, String lookupInput, String authenticationArg, boolean decryptAndLookupCpr);

    /**
     * Unlock loanerIdentifiers in a new transaction
     *
     * @param agencyId
     * @param identifiers
     */
    void unlockIdentifiers(AgencyId agencyId, Set<LoanerIdentifierEntity> identifiers);






}
