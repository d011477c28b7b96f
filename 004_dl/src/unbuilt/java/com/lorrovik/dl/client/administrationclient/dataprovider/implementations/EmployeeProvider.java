/*
 * Caches the employee information of the logged-in user's agency and answers lookups against that
 * cache. The lookups are user name to id, id to user name, the logged-in employee, and an employee
 * by id. Each lookup returns the first match in list order, or null.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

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
     * User names compare case-insensitively, so "ABC" and "abc" find the same employee. A null
     * userName matches nothing and yields null.
     */
    public Long getUserId(String userName) {
        return getCachedData().stream()
                .filter(em -> em.getUserId().equalsIgnoreCase(userName))
                .map(EmployeeInfo::getId)
                .findFirst()
                .orElse(null);
    }

    /**
     * Takes a primitive id, so callers cannot pass null here, unlike getEmployeeInfo.
     */
    public String getUserName(long userId) {
        return getCachedData().stream()
                .filter(em -> em.getId() == userId)
                .map(EmployeeInfo::getUserId)
                .findFirst()
                .orElse(null);
    }

    /**
     * Matches the injected user's username against each employee's user id, ignoring case.
     */
    public EmployeeInfo getLoggedInEmployeeInfo() {
        return getCachedData().stream()
                .filter(em -> em.getUserId().equalsIgnoreCase(user.getUsername()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Objects.equals lets a null employeeId match an employee whose id is null instead of
     * throwing.
     */
    public EmployeeInfo getEmployeeInfo(Long employeeId) {
        return getCachedData().stream()
                .filter(em -> Objects.equals(em.getId(), employeeId))
                .findFirst()
                .orElse(null);
    }
}
