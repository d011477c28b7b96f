// Stand-in for the library system's server (not part of the code): the endpoints of acquisition: selection lists, purchase, orders, receiving, cataloging, subscriptions.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class AcquisitionStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of();
    }
}
