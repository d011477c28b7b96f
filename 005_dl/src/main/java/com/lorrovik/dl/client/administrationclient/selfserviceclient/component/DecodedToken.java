package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

/**
 * The claims read from the payload of a sign-in access token; the field is named as the claim, so
 * Gson fills it directly.
 */
public class DecodedToken {

    /**
     * Named in snake case to match the "preferred_username" claim; renaming it leaves it unfilled.
     */
    private String preferred_username;

    public String getPreferred_username() {
        return preferred_username;
    }
}
