// Stand-in for the library system's server (not part of the code): AutoSelfServiceResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.security.api.LoginDTO;
import com.lorrovik.dl.selfservice.api.AutoSelfServiceResource;
import com.lorrovik.dl.selfservice.api.GenerateTokenResponse;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;
import java.util.Map;

/**
 * The unattended self-service client's calls: each needs a token issued (through
 * SelfServiceResource) to the host it names, and is then answered as the desk's own endpoints do.
 */
public class AutoSelfServiceResourceStandIn extends StandInResource implements AutoSelfServiceResource {
    private final SelfServiceResourceStandIn tokens;
    private final LoanerResourceStandIn loaners;
    private final MaterialLoanResourceStandIn loans;
    private final ConfigurationResourceStandIn configuration;

    public AutoSelfServiceResourceStandIn(StandInContext context) {
        super(context);
        tokens = new SelfServiceResourceStandIn(context);
        loaners = new LoanerResourceStandIn(context);
        loans = new MaterialLoanResourceStandIn(context);
        configuration = new ConfigurationResourceStandIn(context);
    }

    private String user(String token, String hostname, AgencyId agencyId) {
        return tokens.tokenUser(agency(agencyId), token, hostname).orElseThrow(() -> new LibraryException(
            ErrorType.AUTO_SELF_SERVICE_CLIENT_UNAUTHORIZED, "No self-service token for host " + hostname));
    }

    @Override
    public GenerateTokenResponse generateToken(String token, String hostname, AgencyId agencyId) {
        return new GenerateTokenResponse(token, user(token, hostname, agencyId));
    }

    @Override
    public Map<ConfigurationKey, ConfigurationInfoDTO> getCompositeConfiguration(String token, String hostname, AgencyId agencyId) {
        user(token, hostname, agencyId);
        return configuration.getCompositeConfiguration(agencyId);
    }

    @Override
    public boolean loanerIdentifierExists(String token, String hostname, AgencyId agencyId, String loanerIdentifierNumber) {
        user(token, hostname, agencyId);
        return loaners.loanerIdentifierExists(agencyId, loanerIdentifierNumber);
    }

    @Override
    public LoanerStatus fetchLoanerStatus(String token, String hostname, AgencyId agencyId, long loanerId) {
        user(token, hostname, agencyId);
        return loaners.fetchLoanerStatus(agencyId, loanerId);
    }

    @Override
    public List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(String token, String hostname, AgencyId agencyId, long loanerId) {
        user(token, hostname, agencyId);
        return loaners.fetchLoanerStatusDescription(agencyId, loanerId);
    }

    @Override
    public LoanerSummary fetchLoanerSummary(String token, String hostname, AgencyId agencyId, String libraryCardNumber) {
        user(token, hostname, agencyId);
        return loaners.fetchActiveLoanerSummary(agencyId, libraryCardNumber);
    }

    @Override
    public MaterialScanOutput scanMaterial(String token, String hostname, AgencyId agencyId, MaterialScanInput materialScanInput) {
        user(token, hostname, agencyId);
        return loans.scanMaterial(agencyId, materialScanInput);
    }

    @Override
    public List<CheckoutResponse> checkoutMaterials(String token, String hostname, AgencyId agencyId, BranchId libraryBranch,
                                                    CheckoutRequest checkOutRequest) {
        user(token, hostname, agencyId);
        return loans.checkoutMaterials(agencyId, libraryBranch, checkOutRequest);
    }

    /** The password of the employee the token was issued to. */
    @Override
    public boolean isIdentityValid(String token, String hostname, AgencyId agencyId, LoginDTO login) {
        String user = user(token, hostname, agencyId);
        return tokens.isIdentityValid(agencyId, new LoginDTO(user, login.getPassword()));
    }

    @Override
    public BranchEntity fetchBranch(String token, String hostname, AgencyId agencyId, BranchId branchId) {
        user(token, hostname, agencyId);
        return new LoanerDeskData(store(), agency(agencyId)).branch(branchId).orElseThrow(() -> notFound("Branch " + branchId));
    }
}
