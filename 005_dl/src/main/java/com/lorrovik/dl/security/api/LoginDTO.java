/*
 * Credentials carrier checked by Bean Validation; the password is marked @HideInAudit and is left
 * out of toString, so only the user name is printed.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.util.HideInAudit;

import jakarta.validation.constraints.NotBlank;

/**
 * User name and password of a sign-in or identity check.
 */
public class LoginDTO extends POJO {

    @NotBlank
    private String username;

    @HideInAudit
    @NotBlank
    private String password;

    public LoginDTO() {
    }

    public LoginDTO(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        // For example, new LoginDTO("user1", "x") prints LoginDTO{username='user1'}.
        return "LoginDTO{username='" + username + "'}";
    }
}
