// Stand-in for the library system's server (not part of the code): MailResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.mail.MailResource;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The stand-in has no mail server: a test mail to a well-formed address goes to its "outbox"
 * (answer null: sent), any other address answers the error text the screen shows. A mailbox test
 * answers the number of mails waiting in the stand-in's inbox of that kind.
 */
public class MailResourceStandIn extends StandInResource implements MailResource {
    static final String OUTBOX = "outbox";
    private static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public MailResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public String testSendNotificationMail(AgencyId agencyId, String recipientToAddress) {
        return send(agencyId, "notification", recipientToAddress);
    }

    @Override
    public String testSendOrderMail(AgencyId agencyId, String recipient) {
        return send(agencyId, "order", recipient);
    }

    @Override
    public String testShipNoticeImapSettings(AgencyId agencyId) {
        return String.valueOf(store().list(agency(agencyId), "shipNoticeInbox", Object.class).size());
    }

    @Override
    public String testLibraryOrderProposalImapSettings(AgencyId agencyId) {
        return String.valueOf(store().list(agency(agencyId), "orderProposalInbox", Object.class).size());
    }

    @Override
    public String testConnectivityForAgencies(AgencyId agencyId, String recipientToAddress) {
        return send(agencyId, "connectivity", recipientToAddress);
    }

    private String send(AgencyId agencyId, String kind, String recipient) {
        String agency = agency(agencyId);
        if (recipient == null || !ADDRESS.matcher(recipient.trim()).matches()) {
            return "Invalid recipient address: " + recipient;
        }
        store().append(agency, OUTBOX, List.of(Map.of("kind", kind, "to", recipient.trim())));
        return null;
    }
}
