// Stand-in for the library system's server (not part of the code): the endpoints of booking, pickup list, balances, loans list, messages, offline overview.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class BookingAndListsStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of();
    }
}
