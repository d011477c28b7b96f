package com.lorrovik.dl.rest;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;

/**
 * A {@link ClientRequestFilter} that adds a unique request ID header
 * ({@link RestConstants#REQUEST_UNIQUE_ID}) to the currently processed HTTP
 * request.
 * 
 */
public class UniqueIdHeaderProvider implements ClientRequestFilter {

  private static final ThreadLocal<String> UNIQUE_ID = new ThreadLocal<>();
 
  @Override
  public void filter(ClientRequestContext rc) throws IOException {
    String uniqueId = UUID.randomUUID().toString();
    // The ID stays on this thread after the request until clear() is called, so requestId() on the
    // same thread returns the most recent request's ID.
    UNIQUE_ID.set(uniqueId);
    // This replaces any existing value of this header.
    rc.getHeaders().put(RestConstants.REQUEST_UNIQUE_ID.stringValue(), Collections.singletonList(uniqueId));
  }
  
  /**
   * Retrieve the current request unique id.
   * 
   * @return request unique id
   */
  public static String requestId() {
    return UNIQUE_ID.get();
  }

  /**
   * Clear the current request unique ID.
   */
  public static void clear() {
    UNIQUE_ID.remove();
  }
  
}
