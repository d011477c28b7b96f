/*
 * Buffers analytics events in a static synchronized list until AnalyticsEventThread sends and
 * clears them. logEvent builds an AnalyticsEventEntity from the user's agency, login branch,
 * current time, action type, session key and tier fields derived from the area list. It records
 * only while logEvents is true. When LoginDataProvidersLoadedEvent is observed, the static
 * collaborators are fetched through CDI and logEvents is set from the agency whitelist. Recording
 * therefore depends on that lookup having run. The sending thread later overwrites the flag
 * through setLogEvents.
 */
package com.lorrovik.dl.ui.controls.analytics;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.analytics.AnalyticsEventEntity;
import com.lorrovik.dl.analytics.AnalyticsType;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.LoginDataProvidersLoadedEvent;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.ui.ApplicationArea;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.CiceroDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.enterprise.event.Observes;
import javax.inject.Singleton;

@Singleton
public class AnalyticsEventCollector {

	/**
	 * False until the login observer or setLogEvents sets it, so nothing is recorded before then.
	 */
	private static boolean logEvents;

	private static ConfigurationFacade configurationFacade;
	
	private static LoginManager loginManager;
	
	private static LoginBranchManager loginBranchManager;

	private static User user;

	private AnalyticsEventCollector() {
	}

	/**
	 * Single calls such as add and clear are synchronized on the list; iterating it from another
	 * thread needs the list's own lock.
	 */
	private static final List<AnalyticsEventEntity> analyticsEventList = Collections.synchronizedList(new ArrayList<>());

	public static void logEvent(AnalyticsType analyticsType, List<ApplicationArea> navigatedApplicationAreas) {
		logEvent(analyticsType, navigatedApplicationAreas, null);
	}

	public static void logEvent(AnalyticsType analyticsType, List<ApplicationArea> navigatedApplicationAreas, ActionType actionType) {
		if (!isEventLogable()) {
			return;
		}

		AnalyticsEventEntity analyticsEventEntity = new AnalyticsEventEntity();
		analyticsEventEntity.setAgencyId(user.getAgencyId());
		BranchId branchId = loginBranchManager.getLoginBranch();
		analyticsEventEntity.setBranchId(branchId);
		analyticsEventEntity.setAnalyticsType(analyticsType);
		analyticsEventEntity.setTimestamp(CiceroDateTime.now());
		analyticsEventEntity.setActionType(actionType);
		analyticsEventEntity.setAnalyticsIdForSession(loginManager.getSessionKey());

		setTiersFromApplicationAreas(navigatedApplicationAreas, analyticsEventEntity);
		
		analyticsEventList.add(analyticsEventEntity);
	}

	private static boolean isEventLogable() {
		return logEvents;
	}

	/**
	 * Each area fills one tier field chosen by main versus non-main and by tier 1 to 3; other
	 * tiers are skipped, and a later area with the same tier overwrites an earlier one. Example:
	 * [A main tier 1, B main tier 2, C non-main tier 1] gives navigationTier1=A,
	 * navigationTier2=B, flyinTier1=C.
	 */
	static void setTiersFromApplicationAreas(final List<ApplicationArea> navigationApplicationAreas, final AnalyticsEventEntity analyticsEvent) {
		
		for (final ApplicationArea area : navigationApplicationAreas) {
			final String applicationAreaName = area.name();
			if (area.isMainArea()) {
				switch (area.getApplicationTier()) {
				case 1:
					analyticsEvent.setNavigationTier1(applicationAreaName);
					break;
				case 2:
					analyticsEvent.setNavigationTier2(applicationAreaName);
					break;
				case 3:
					analyticsEvent.setNavigationTier3(applicationAreaName);
					break;
				default:
					break;
				}
			} else {
				switch (area.getApplicationTier()) {
				case 1:
					analyticsEvent.setFlyinTier1(applicationAreaName);
					break;
				case 2:
					analyticsEvent.setFlyinTier2(applicationAreaName);
					break;
				case 3:
					analyticsEvent.setFlyinTier3(applicationAreaName);
					break;
				default:
					break;
				}
			}
		}

	}

	/**
	 * Returns the live buffer, so callers see later additions and clears.
	 */
	public static List<AnalyticsEventEntity> getAnalyticsEventList() {
		return analyticsEventList;
	}

	public static void resetAnalyticsEventList() {
		analyticsEventList.clear();
	}

	static void onLoginDataProvidersLoaded(@Observes LoginDataProvidersLoadedEvent loginDataProvidersLoadedEvent) {
		configurationFacade = CDI.getBean(ConfigurationFacade.class);
		user = CDI.getBean(User.class);
		loginManager = CDI.getBean(LoginManager.class);
		loginBranchManager = CDI.getBean(LoginBranchManager.class);

		final List<String> analyticsEventAgencyWhiteList = (List<String>) configurationFacade.getGlobalValue(ConfigurationConstants.analyticsEventAgencyWhiteList);
		
		// An empty whitelist enables logging for every agency. Otherwise logging is enabled only
		// when the user's full agency id is listed.
		logEvents = analyticsEventAgencyWhiteList.contains(user.getAgencyId().getFullId()) || analyticsEventAgencyWhiteList.isEmpty();
	}

	public static void setLogEvents(boolean logEvents) {
		AnalyticsEventCollector.logEvents = logEvents;
	}

}
