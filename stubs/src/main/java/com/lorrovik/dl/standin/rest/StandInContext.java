// Stand-in for the library system's server (not part of the code): what its endpoints share.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.standin.SeedData;
import com.lorrovik.dl.standin.SignInService;
import com.lorrovik.dl.standin.Store;

import java.util.Map;

/**
 * The seed data, the in-memory store (typed through the client's own mapper), the sign-in
 * service, the address of the sign-in pages and the session keys handed out at sign-in.
 */
public record StandInContext(SeedData seed, Store store, SignInService signIn, String signInUrl,
                             Map<String, SignInService.Session> sessionKeys) {
}
