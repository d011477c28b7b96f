// Stand-in for the library system's server (not part of the code): the hook through which its REST
// part (package com.lorrovik.dl.standin.rest, built on the client's API classes) joins the server.
package com.lorrovik.dl.standin;

import java.util.Set;

/**
 * Found through java.util.ServiceLoader; gives the resources and providers of the REST endpoints.
 */
public interface RestStandIns {

    Set<Object> create(SeedData seed, SignInService signIn, String signInUrl);
}
