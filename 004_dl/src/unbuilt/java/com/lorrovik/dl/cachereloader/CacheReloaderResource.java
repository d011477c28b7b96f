/*
 * Declares JSON GET endpoints under /cache that list cache names and reload either every cache or
 * one named cache.
 */
package com.lorrovik.dl.cachereloader;

import com.lorrovik.dl.permission.UnSecuredResource;

import java.util.Collection;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Simple resource for listing and reloading caches
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/cache")
public interface CacheReloaderResource {

  @GET
  @UnSecuredResource
  @Path("/getNames")
  Collection<String> getCacheNames();

  @GET
  @UnSecuredResource
  @Path("/reloadAll")
  String reloadAllCaches();

  /**
   * The {name} segment binds to cacheName, so GET /cache/reload/books passes "books".
   */
  @GET
  @UnSecuredResource
  @Path("/reload/{name}")
  String reloadCache(@PathParam("name") String cacheName);

}
