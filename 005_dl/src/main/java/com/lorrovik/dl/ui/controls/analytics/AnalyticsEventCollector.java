/*
 * Collects analytics events for the current client session in a static, synchronized list that a
 * separate sender drains. onLoginDataProvidersLoaded must run first. It looks up the
 * configuration, user, login and branch beans and decides whether logging is on. Until then
 * logEvents is false, so logEvent returns without recording anything. Each recorded event is
 * stamped with the agency, login branch, current time, session key and navigation tiers. The
 * sender reads the list through getAnalyticsEventList, clears it with resetAnalyticsEventList and
 * can switch logging with setLogEvents.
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

import jakarta.enterprise.event.Observes;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Singleton
public class AnalyticsEventCollector {

    private AnalyticsEventCollector() {
    }

    /**
     * Gate checked by every logEvent call. It starts false, is set at login from the agency
     * whitelist and is later overwritten by setLogEvents.
     */
    private static boolean logEvents;

    private static ConfigurationFacade configurationFacade;
    private static LoginManager loginManager;
    private static LoginBranchManager loginBranchManager;
    private static User user;

    /**
     * UI callers add to this list while the sender thread reads and clears it, hence the
     * synchronized wrapper.
     */
    private static final List<AnalyticsEventEntity> analyticsEventList = Collections.synchronizedList(new ArrayList<>());

    public static void logEvent(AnalyticsType analyticsType, List<ApplicationArea> navigatedApplicationAreas) {
        logEvent(analyticsType, navigatedApplicationAreas, null);
    }

    /**
     * actionType may be null, as it is from the two-argument overload. Checking the flag first
     * keeps the static beans from being used while logEvents is still false, as it is before
     * login.
     */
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
     * Main areas fill the navigation tiers and other areas fill the fly-in tiers. Tiers outside 1
     * to 3 are ignored, and a later area with the same tier overwrites an earlier one. Example: [A
     * main tier 1, B main tier 2, C non-main tier 1] gives navigationTier1 A, navigationTier2 B
     * and flyinTier1 C.
     */
    static void setTiersFromApplicationAreas(List<ApplicationArea> navigationApplicationAreas, AnalyticsEventEntity analyticsEvent) {
        for (ApplicationArea area : navigationApplicationAreas) {
            String applicationAreaName = area.name();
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
                }
            }
        }
    }

    /**
     * Returns the live list itself, so the caller sees later additions and resetAnalyticsEventList
     * empties what the caller holds.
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
        List<String> analyticsEventAgencyWhiteList = configurationFacade.getGlobalValue(ConfigurationConstants.analyticsEventAgencyWhiteList);
        // An empty whitelist turns logging on for every agency; otherwise only agencies whose full
        // id is listed are logged.
        logEvents = analyticsEventAgencyWhiteList.contains(user.getAgencyId().getFullId()) || analyticsEventAgencyWhiteList.isEmpty();
    }

    public static void setLogEvents(boolean logEvents) {
        AnalyticsEventCollector.logEvents = logEvents;
    }
}
