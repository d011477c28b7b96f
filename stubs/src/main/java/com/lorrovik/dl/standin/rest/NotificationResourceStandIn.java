// Stand-in for the library system's server (not part of the code): NotificationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.message.api.CiceroNotificationProtocolTestMessageData;
import com.lorrovik.dl.message.api.NotificationResource;

/** A test message through a notification protocol goes to the stand-in's outbox. */
public class NotificationResourceStandIn extends StandInResource implements NotificationResource {

    public NotificationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void testCiceroNotificationProtocol(AgencyId agencyId, CiceroNotificationProtocolTestMessageData payload) {
        store().append(agency(agencyId), MailResourceStandIn.OUTBOX, java.util.List.of(payload));
    }
}
