package com.lorrovik.dl.rest.client;

/*

    The RestInterface provides some API to inspect a rest interface on runtime.

    Usage:

    TestInterface proxy = restClient.getInterface(TestInterface.class);

    if (proxy instanceof RestInterface) {
          System.out.println("The Rest target: " + ((RestInterface)proxy).getRestTarget());
    }

 */
public interface RestInterface {

    /**
     * Returns the target as resolved for the interface type, not necessarily the configured base
     * string.
     */
    String getRestTarget();
}
