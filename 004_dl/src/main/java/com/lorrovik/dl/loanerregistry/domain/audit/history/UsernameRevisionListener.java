/*
 * Envers revision listener that writes a username onto each new revision entity: the actor from
 * AuditTrailEntityListener when one is set, otherwise SYSTEM_USERNAME with a warning logged.
 */
package com.lorrovik.dl.loanerregistry.domain.audit.history;

import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.util.LOG;

import org.hibernate.envers.RevisionListener;
import org.slf4j.Logger;

public class UsernameRevisionListener implements RevisionListener {

    public static final String SYSTEM_USERNAME = "system";
    private static final Logger logger = LOG.get();

    @Override
    public void newRevision(Object revisionEntity) {
        // Assumes the configured revision entity is UsernameRevisionEntity; any other type throws
        // ClassCastException.
        UsernameRevisionEntity rev = (UsernameRevisionEntity) revisionEntity;
        if (AuditTrailEntityListener.hasActor()) {
            rev.setUsername(AuditTrailEntityListener.getUsername());
        } else {
            logger.warn("No actor set when creating loaner audit revision; attributing it to '{}'", SYSTEM_USERNAME);
            rev.setUsername(SYSTEM_USERNAME);
        }
    }

}
