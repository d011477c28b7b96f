// Stand-in for the library system's server (not part of the code): the endpoints of system administration: agency configuration, user rights, external access, branches, accounts, prices, suppliers.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class SystemAdministrationStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of(
            new UserManagementResourceStandIn(context),
            new RoleInfoResourceStandIn(context),
            new GroupResourceStandIn(context),
            new StandardPriceBllResourceStandIn(context),
            new HoldingsItemsUpdateClientResourceStandIn(context),
            new OnlineHoldingBllResourceStandIn(context),
            new MailResourceStandIn(context),
            new MaterialLogisticsSynchronizationResourceStandIn(context),
            new CulrSynchronizationResourceStandIn(context),
            new StatisticsReportTransferResourceStandIn(context),
            new NotificationResourceStandIn(context),
            new OIRConfigurationResourceStandIn(context));
    }
}
