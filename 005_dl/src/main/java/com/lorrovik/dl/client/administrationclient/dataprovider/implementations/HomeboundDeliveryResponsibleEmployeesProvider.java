/*
 * Caches the employees of the logged-in user's agency who hold the homebound-delivery responsible
 * permission. It also offers a static helper that picks one employee by id from any such list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.security.api.EmployeeNameInfo;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class HomeboundDeliveryResponsibleEmployeesProvider extends AbstractDataProvider<List<EmployeeNameInfo>> {

    @Inject
    private UserInfoResource userInfoResource;

    @Inject
    private User user;

    @Override
    protected List<EmployeeNameInfo> onFetch() {
        return userInfoResource.getEmployeesWithPermisssion(user.getAgencyId(), FBSPermission.HOMEBOUNDDELIVERYLOANER_RESPONSIBLE);
    }

    /**
     * Because the method is static, it searches the list passed in rather than this provider's
     * cache. It returns the first entry with a matching id, or null when employeeId is null or
     * nothing matches. The list itself must not be null, since the loop iterates it directly.
     */
    public static EmployeeNameInfo getEmployeeNameInfoFromId(Long employeeId, List<EmployeeNameInfo> employeeNameInfos) {
        if (employeeId == null) {
            return null;
        }

        for (EmployeeNameInfo employeeNameInfo : employeeNameInfos) {
            if (employeeNameInfo.getEmployeeId() == employeeId) {
                return employeeNameInfo;
            }
        }

        return null;
    }
}
