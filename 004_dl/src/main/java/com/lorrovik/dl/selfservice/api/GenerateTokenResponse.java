package com.lorrovik.dl.selfservice.api;

import com.lorrovik.dl.api.POJO;

/**
 * A sign-in token generated for a self-service client, with the user it signs in as.
 */
public class GenerateTokenResponse extends POJO {

    private String token;
    private String username;

    /**
     * No-argument constructor; token and username stay null until they are filled.
     */
    public GenerateTokenResponse() {
    }

    public GenerateTokenResponse(String token, String username) {
        this.token = token;
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
