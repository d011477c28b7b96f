// Stand-in for the library system's server (not part of the code): the endpoints of one area of screens.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

/** Listed in META-INF/services/com.lorrovik.dl.standin.rest.StandInArea; all areas share one context. */
public interface StandInArea {

    Set<Object> create(StandInContext context);
}
