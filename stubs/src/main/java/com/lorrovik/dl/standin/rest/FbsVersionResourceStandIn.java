// Stand-in for the library system's server (not part of the code): FbsVersionResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.fbsversion.api.FbsVersionResource;
import com.lorrovik.dl.fbsversion.domain.FbsVersionDTO;

import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

/**
 * The stand-in's own version (its jar's, else "stand-in") and the address the client called it on;
 * it has no database, so no database version.
 */
public class FbsVersionResourceStandIn extends StandInResource implements FbsVersionResource {
    @Context
    private UriInfo uriInfo;

    public FbsVersionResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public FbsVersionDTO getVersion() {
        String version = FbsVersionResourceStandIn.class.getPackage().getImplementationVersion();
        FbsVersionDTO dto = new FbsVersionDTO();
        dto.setVersion(version == null ? "stand-in" : version);
        dto.setBuildName("stand-in server");
        dto.setBuildNumber(version == null ? "0" : version);
        dto.setServerIPAddress(uriInfo == null ? null : uriInfo.getBaseUri().getHost());
        return dto;
    }
}
