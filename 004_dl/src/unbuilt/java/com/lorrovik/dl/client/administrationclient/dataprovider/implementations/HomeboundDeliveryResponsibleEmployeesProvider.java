/*
 * Caches the employees of the logged-in user's agency who hold the homebound delivery responsible
 * permission. It also offers a static helper that finds one entry by employee id in any given
 * list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.security.api.EmployeeNameInfo;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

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
     * Static, so it searches the list passed in, not this provider's cache. A null employeeId
     * returns null before the loop. Otherwise the list is scanned in order and the first entry
     * whose employee id matches is returned, or null once the whole list has been checked.
     */
    public static EmployeeNameInfo getEmployeeNameInfoFromId(Long employeeId, List<EmployeeNameInfo> employeeNameInfos) {

        if(employeeId == null) {
            return null;
        }

        for(EmployeeNameInfo employeeNameInfo : employeeNameInfos) {
            if(employeeNameInfo.getEmployeeId() == employeeId){
                return employeeNameInfo;
            }
        }
        return null;
    }

}
