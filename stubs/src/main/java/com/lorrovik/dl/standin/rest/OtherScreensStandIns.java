// Stand-in for the library system's server (not part of the code): the endpoints of BI view, offline client, self-service client, profile, about and support.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class OtherScreensStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of(
            new SelfServiceResourceStandIn(context),
            new AutoSelfServiceResourceStandIn(context),
            new FbsVersionResourceStandIn(context));
    }
}
