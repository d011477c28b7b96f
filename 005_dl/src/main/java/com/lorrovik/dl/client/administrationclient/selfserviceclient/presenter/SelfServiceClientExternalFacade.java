/*
 * Gives the self service client one set of remote calls for loaner lookups, material scanning,
 * checkout, identity checks and branch lookup, with two implementations behind it. The
 * normal-login implementation forwards each call to the loaner, material loan and self service
 * resources, or to the login-qualified branch provider. The auto-login implementation forwards
 * every call to one auto self service resource, adding the stored client token and this machine's
 * hostname. SelfServiceClientExternalFacadeProducer decides which one callers get.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.security.api.LoginDTO;
import com.lorrovik.dl.selfservice.api.AutoSelfServiceResource;
import com.lorrovik.dl.selfservice.api.SelfServiceResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public interface SelfServiceClientExternalFacade {

	boolean loanerIdentifierExists(AgencyId agencyId, String libraryCard);

	LoanerStatus fetchLoanerStatus(AgencyId agencyId, long loanerId);

	List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(AgencyId agencyId, long loanerId);

	LoanerSummary fetchLoanerSummary(AgencyId agencyId, String libraryCard);

	MaterialScanOutput scanMaterial(AgencyId agencyId, MaterialScanInput materialScanInput);

	List<CheckoutResponse> checkoutMaterials(AgencyId agencyId, BranchId branchId, CheckoutRequest checkoutRequest);

	boolean isIdentityValid(AgencyId agencyId, LoginDTO loginDTO);

	BranchEntity findBranchEntity(AgencyId agencyId, BranchId branchId);

	/**
	 * Each method is a one-line delegation that passes on its arguments and returns the resource's
	 * result unchanged.
	 */
	@ApplicationScoped
	@Typed(NormalLoginSelfServiceClientExternalFacadeImpl.class)
	public static class NormalLoginSelfServiceClientExternalFacadeImpl implements SelfServiceClientExternalFacade {

		@Inject
		private LoanerResource loanerResource;

		@Inject
		private MaterialLoanResource materialLoanResource;

		@Inject
		private SelfServiceResource selfServiceResource;

		@Inject
		@Login
		private BranchProvider branchProvider;

		@Override
		public boolean loanerIdentifierExists(AgencyId agencyId, String libraryCard) {
			return loanerResource.loanerIdentifierExists(agencyId, libraryCard);
		}

		@Override
		public LoanerStatus fetchLoanerStatus(AgencyId agencyId, long loanerId) {
			return loanerResource.fetchLoanerStatus(agencyId, loanerId);
		}

		@Override
		public List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(AgencyId agencyId, long loanerId) {
			return loanerResource.fetchLoanerStatusDescription(agencyId, loanerId);
		}

		@Override
		public LoanerSummary fetchLoanerSummary(AgencyId agencyId, String libraryCard) {
			// Forwards to fetchActiveLoanerSummary, the only method here whose resource call has a
			// different name.
			return loanerResource.fetchActiveLoanerSummary(agencyId, libraryCard);
		}

		@Override
		public MaterialScanOutput scanMaterial(AgencyId agencyId, MaterialScanInput materialScanInput) {
			return materialLoanResource.scanMaterial(agencyId, materialScanInput);
		}

		@Override
		public List<CheckoutResponse> checkoutMaterials(AgencyId agencyId, BranchId branchId, CheckoutRequest checkoutRequest) {
			return materialLoanResource.checkoutMaterials(agencyId, branchId, checkoutRequest);
		}

		@Override
		public boolean isIdentityValid(AgencyId agencyId, LoginDTO loginDTO) {
			return selfServiceResource.isIdentityValid(agencyId, loginDTO);
		}

		@Override
		public BranchEntity findBranchEntity(AgencyId agencyId, BranchId branchId) {
			return branchProvider.findBranchEntity(branchId);
		}
	}

	/**
	 * Every call sends the client token read from PersistentClientState at that moment, then the
	 * cached hostname, then the caller's arguments.
	 */
	@ApplicationScoped
	@Typed(AutoLoginSelfServiceClientExternalFacadeImpl.class)
	public static class AutoLoginSelfServiceClientExternalFacadeImpl implements SelfServiceClientExternalFacade {

		@Inject
		private AutoSelfServiceResource autoSelfServiceResource;

		@Inject
		private PersistentClientState persistentClientState;

		/**
		 * Set once by init after injection and reused for every request; it is null before init
		 * runs.
		 */
		private String hostname;

		@PostConstruct
		public void init() {
			hostname = getHostname();
		}

		@Override
		public boolean loanerIdentifierExists(AgencyId agencyId, String libraryCard) {
			// The token getter is called on each request rather than cached here, so a newly
			// stored token is used on the next call.
			return autoSelfServiceResource.loanerIdentifierExists(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, libraryCard);
		}

		@Override
		public LoanerStatus fetchLoanerStatus(AgencyId agencyId, long loanerId) {
			return autoSelfServiceResource.fetchLoanerStatus(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, loanerId);
		}

		@Override
		public List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(AgencyId agencyId, long loanerId) {
			return autoSelfServiceResource.fetchLoanerStatusDescription(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, loanerId);
		}

		@Override
		public LoanerSummary fetchLoanerSummary(AgencyId agencyId, String libraryCard) {
			return autoSelfServiceResource.fetchLoanerSummary(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, libraryCard);
		}

		@Override
		public MaterialScanOutput scanMaterial(AgencyId agencyId, MaterialScanInput materialScanInput) {
			return autoSelfServiceResource.scanMaterial(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, materialScanInput);
		}

		@Override
		public List<CheckoutResponse> checkoutMaterials(AgencyId agencyId, BranchId branchId, CheckoutRequest checkoutRequest) {
			return autoSelfServiceResource.checkoutMaterials(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, branchId, checkoutRequest);
		}

		@Override
		public boolean isIdentityValid(AgencyId agencyId, LoginDTO loginDTO) {
			return autoSelfServiceResource.isIdentityValid(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, loginDTO);
		}

		/**
		 * Unlike the normal-login version, branch lookup here passes the agency id along to
		 * fetchBranch.
		 */
		@Override
		public BranchEntity findBranchEntity(AgencyId agencyId, BranchId branchId) {
			return autoSelfServiceResource.fetchBranch(persistentClientState.getAutoSelfServiceClientToken(), hostname, agencyId, branchId);
		}

		/**
		 * Static and public, so it works without a bean instance. It uses the local host name. It
		 * falls back to the COMPUTERNAME environment variable when that name is empty or the
		 * lookup throws UnknownHostException. It returns "Unknown" if both are empty or null.
		 * Example: the lookup fails and COMPUTERNAME is unset, so hostname is null and "Unknown"
		 * is returned.
		 */
		@SuppressFBWarnings("MDM_INETADDRESS_GETLOCALHOST")
		public static String getHostname() {
			String hostname = null;
			// Read before the lookup so both fallback paths can use it.
			String computername = System.getenv("COMPUTERNAME");
			try {
				hostname = InetAddress.getLocalHost().getHostName();
				if (StringUtils.isEmpty(hostname)) {
					hostname = computername;
				}
			} catch (UnknownHostException e) {
				hostname = computername;
			}
			return StringUtils.isNotEmpty(hostname) ? hostname : "Unknown";
		}
	}

}
