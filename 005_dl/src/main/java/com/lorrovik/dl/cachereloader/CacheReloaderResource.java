/*
 * Declares a JAX-RS interface with three GET endpoints under /cache: listing cache names,
 * reloading every cache, or reloading one cache by name.
 */
package com.lorrovik.dl.cachereloader;

import com.lorrovik.dl.permission.UnSecuredResource;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import java.util.Collection;

@Path("/cache")
@Produces({"application/json"})
@Consumes({"application/json"})
public interface CacheReloaderResource {
	
	@GET
	@Path("/getNames")
	@UnSecuredResource
	Collection<String> getCacheNames();
	
	@GET
	@Path("/reloadAll")
	@UnSecuredResource
	String reloadAllCaches();
	
	// The name is taken from the path, so GET /cache/reload/users passes "users".
	@GET
	@Path("/reload/{name}")
	@UnSecuredResource
	String reloadCache(@PathParam("name") String name);

}
