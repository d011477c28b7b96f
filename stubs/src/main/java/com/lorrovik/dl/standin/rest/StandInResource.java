// Stand-in for the library system's server (not part of the code): the base of its endpoint classes.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.standin.SignInService;
import com.lorrovik.dl.standin.Store;

import jakarta.ws.rs.ServerErrorException;
import jakarta.ws.rs.core.Response;

import java.util.List;

/**
 * Endpoints answer from the store; an agency or object that is not there gives the project's own
 * exception (mapped back by the client), an endpoint no screen needs yet answers 501.
 */
public abstract class StandInResource {
    protected final StandInContext context;

    protected StandInResource(StandInContext context) {
        this.context = context;
    }

    protected Store store() {
        return context.store();
    }

    /** The agency's key in the store; an agency the seed does not know is not found. */
    protected String agency(AgencyId agencyId) {
        if (agencyId == null || !context.seed().hasAgency(agencyId.getFullId())) {
            throw notFound("Agency " + agencyId);
        }
        return agencyId.getFullId();
    }

    protected <T> List<T> list(AgencyId agencyId, String collection, Class<T> type) {
        return store().list(agency(agencyId), collection, type);
    }

    protected <T> T byId(AgencyId agencyId, String collection, Object id, Class<T> type) {
        return store().find(agency(agencyId), collection, "id", id, type)
            .orElseThrow(() -> notFound(collection + " " + id));
    }

    protected <T> T save(AgencyId agencyId, String collection, T object) {
        return store().save(agency(agencyId), collection, "id", object);
    }

    /** Changes an object that must already exist. */
    protected <T> T update(AgencyId agencyId, String collection, T object) {
        if (!store().replace(agency(agencyId), collection, "id", object)) {
            throw notFound(collection + " to update");
        }
        return object;
    }

    protected void delete(AgencyId agencyId, String collection, Object id) {
        if (!store().delete(agency(agencyId), collection, "id", id)) {
            throw notFound(collection + " " + id);
        }
    }

    /** The employee whose access token the request carries (set by EmployeeAuthFeature). */
    protected SignInService.Session session() {
        return EmployeeAuthFeature.currentSession();
    }

    protected static LibraryException notFound(String what) {
        return new LibraryException(ErrorType.ENTITY_NOT_FOUND, what + " not found");
    }

    protected static ServerErrorException notSupported() {
        StackWalker.StackFrame caller = StackWalker.getInstance().walk(s -> s.skip(1).findFirst()).orElseThrow();
        return new ServerErrorException(caller.getClassName().replaceFirst(".*\\.", "") + "." + caller.getMethodName()
            + " is not served by the stand-in yet", Response.Status.NOT_IMPLEMENTED);
    }
}
