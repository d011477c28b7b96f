/*
 * Caches the employees of the logged-in user's agency and answers lookups against that list:
 * numeric id from user name, user name from numeric id, the logged-in user's own record, and a
 * whole record by id. Each lookup streams the list from getCachedData and returns null when
 * nothing matches.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.Objects;

@Singleton
@Login
public class EmployeeProvider extends AbstractDataProvider<List<EmployeeInfo>> {

    @Inject
    private UserInfoResource userInfoResource;

    @Inject
    private User user;

    @Override
    protected List<EmployeeInfo> onFetch() {
        return userInfoResource.fetchEmployeeInfoProviderData(user.getAgencyId());
    }

    /**
     * User names are compared case-insensitively and the first match wins, so two entries that
     * differ only by case resolve to whichever comes first in the list.
     */
    public Long getUserId(String userName) {
        return getCachedData().stream()
                .filter(em -> em.getUserId().equalsIgnoreCase(userName))
                .map(EmployeeInfo::getId)
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the user name of the first entry whose numeric id equals userId, or null if there is
     * none.
     */
    public String getUserName(long userId) {
        return getCachedData().stream()
                .filter(em -> em.getId() == userId)
                .map(EmployeeInfo::getUserId)
                .findFirst()
                .orElse(null);
    }

    /**
     * Matches on the injected user's username, case-insensitively, the same way getUserId does.
     */
    public EmployeeInfo getLoggedInEmployeeInfo() {
        return getCachedData().stream()
                .filter(em -> em.getUserId().equalsIgnoreCase(user.getUsername()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Objects.equals lets a null employeeId match an entry whose id is also null, instead of
     * throwing.
     */
    public EmployeeInfo getEmployeeInfo(Long employeeId){
        return getCachedData().stream()
                .filter(em -> Objects.equals(em.getId(), employeeId))
                .findFirst()
                .orElse(null);
    }

}
