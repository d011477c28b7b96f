// Stand-in for the library system's server (not part of the code): the endpoints of system administration: agency configuration, user rights, external access, branches, accounts, prices, suppliers.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class SystemAdministrationStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of();
    }
}
