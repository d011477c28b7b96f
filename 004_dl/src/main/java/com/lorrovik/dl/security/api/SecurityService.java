/*
 * Declares the security operations offered per library agency: password logins that return
 * employee or external user info, password checks before a change, logout by session id, logins of
 * fixed technical users on an agency or branch, token checks for each integration client, and
 * listings of users by kind. Nearly every operation takes an AgencyId first; logout is keyed only
 * by session id.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.SecurityException;

import java.util.List;

public interface SecurityService {

	String SYSTEM_USERNAME = "system";

	EmployeeUserInfo loginEmployee(AgencyId agencyId, String username, String password);

	void verifyPasswordForChangingPassword(AgencyId agencyId, Long userInfoId,
			String oldPassword);

	void logout(String sessionId);

	ExternalUserInfo loginExternalUser(AgencyId agencyId, String username, String password);

	void isCorrectSelfServiceEquipmentLogin(AgencyId agencyId, String username, String password);

	List<UserInfoDTOUser> getSelfServiceEquipment(AgencyId agencyId);

	List<UserInfoDTOUser> getAllEmployees(AgencyId agencyId);

	/**
	 * Overloaded with the BranchId form below, so the system user can be logged in for a whole
	 * agency or for a single branch.
	 */
	void loginSystemUserOn(AgencyId agencyId);

	void loginOnMDB(AgencyId agencyId, String username);

	void loginConsoleUserOn(AgencyId agencyId, String client);

	void loginPortalUserOn(AgencyId agencyId, String client);

	void loginSystemUserOn(BranchId branchId);

	void loginDebtorSystemUserOn(AgencyId agencyId);

	void loginCprSystemUserOn(AgencyId agencyId);

	void loginCiceroJoinSystemUserOn(AgencyId agencyId);

	void loginBLSUserOn(AgencyId agencyId);

	void loginAutoSelfServiceClientUserOn(AgencyId agencyId, String hostname);

	/**
	 * Derives the self-service client username by prefixing the hostname, e.g. "desk7" gives
	 * "PC-desk7"; a null hostname gives "PC-null" through string concatenation.
	 */
	static String getAutoSelfServiceClientUsername(String hostname) {
		return "PC-" + hostname;
	}

	List<LoanCollaborationUserInfoDTOUser> getAllLoanCollaborations(AgencyId agencyId);

	void authenticateISO18626(AgencyId agencyId, String username);

	void authenticateNCIP(AgencyId agencyId, String shortAgencyId);

	/**
	 * The token checks for IMS, SMS, gate, reservation and order generation share one signature of
	 * agency, client id and token, and each declares SecurityException.
	 */
	void authenticateIMSUser(AgencyId agencyId, String clientId, String token) throws SecurityException;

	void authenticateSMSUser(AgencyId agencyId, String clientId, String token) throws SecurityException;

	void authenticateGateUser(AgencyId agencyId, String clientId, String token) throws SecurityException;

	void authenticateReservationUser(AgencyId agencyId, String clientId, String token) throws SecurityException;

	void authenticateOrderGenerationUser(AgencyId agencyId, String clientId, String token) throws SecurityException;

	List<ExternalUserInfoDTOUser> getAllExternalUsers(AgencyId agencyId);

	List<IntegrationUserInfoDTO> getAllIntegrationUsers(AgencyId agencyId);

	List<EmployeeNameInfo> getEmployeesWithPermisssion(AgencyId agencyId, FBSPermission permission);

	List<EmployeeInfo> fetchEmployeeInfoProviderData(AgencyId agencyId);

	EmployeeUserInfo getEmployeeUserInfo(AgencyId agencyId, User user);
}
