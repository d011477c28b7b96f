/*
 * Holds the self service client's session: the current screen, the screen to go to after login,
 * the target of the loaner icon, whether the loaner is authenticated, the offline loaner number
 * and the loaner summary. As a singleton it is one shared instance, read and written through plain
 * accessors. resetState returns all of it to a logged-out state on the home screen.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.util.LOG;

import jakarta.inject.Singleton;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import org.slf4j.Logger;

@Singleton
public class SelfServiceClientState {

	private static final Logger logger = LOG.get();

	private SelfServiceClientLocation loanerIconTargetLocation;
	private SelfServiceClientLocation targetLocationAfterLogin;
	private SelfServiceClientLocation currentLocation;
	private String offlineLoanerNumber;
	private BooleanProperty isAuthenticated = new SimpleBooleanProperty(Boolean.FALSE);
	private LoanerSummary loanerSummary;

	public SelfServiceClientLocation getLoanerIconTargetLocation() {
		// An unset target falls back to HOME, so after resetState the icon leads to the home
		// screen.
		return loanerIconTargetLocation != null ? loanerIconTargetLocation : SelfServiceClientLocation.HOME;
	}

	public void setLoanerIconTargetLocation(SelfServiceClientLocation sscPreviousLocation) {
		this.loanerIconTargetLocation = sscPreviousLocation;
	}

	public SelfServiceClientLocation getTargetLocationAfterLogin() {
		return targetLocationAfterLogin;
	}

	public void setTargetLocationAfterLogin(SelfServiceClientLocation targetLocationAfterLogin) {
		logger.info("SSC target location after login was changed from: {} to {}", this.targetLocationAfterLogin, targetLocationAfterLogin);
		this.targetLocationAfterLogin = targetLocationAfterLogin;
	}

	public boolean getIsAuthenticated() {
		return this.isAuthenticated.get();
	}

	public void setIsAuthenticated(boolean isAuthenticated) {
		this.isAuthenticated.set(isAuthenticated);
	}

	public String getOfflineLoanerNumber() {
		return offlineLoanerNumber;
	}

	public void setOfflineLoanerNumber(String offlineLoanerNumber) {
		this.offlineLoanerNumber = offlineLoanerNumber;
	}

	public LoanerSummary getLoanerSummary() {
		return loanerSummary;
	}

	public void setLoanerSummary(LoanerSummary loanerSummary) {
		this.loanerSummary = loanerSummary;
	}


	public SelfServiceClientLocation getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(SelfServiceClientLocation sscCurrentLocation) {
		logger.info("SSC current location was changed from: {} to {}", currentLocation, sscCurrentLocation);

		this.currentLocation = sscCurrentLocation;
	}

	/**
	 * Goes through the setters, so the target-after-login and current-location changes are logged;
	 * a reset while on CHECKOUT logs a change from CHECKOUT to HOME.
	 */
	public void resetState() {
		this.setIsAuthenticated(Boolean.FALSE);
		// The offline loaner number becomes an empty string, not null, while the loaner summary
		// and both targets become null.
		this.setOfflineLoanerNumber("");
		this.setLoanerSummary(null);
		this.setLoanerIconTargetLocation(null);
		this.setTargetLocationAfterLogin(null);
		this.setCurrentLocation(SelfServiceClientLocation.HOME);
	}


}
