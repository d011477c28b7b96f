package com.lorrovik.dl.security.api;

import com.lorrovik.dl.util.HideInAudit;

import jakarta.validation.constraints.AssertTrue;

import org.apache.commons.lang3.StringUtils;

/**
 * A user's change of own password: the current password, and the new one twice (checked by
 * UserPasswordDTO).
 */
public class UserChangePasswordDTO extends UserPasswordDTO {

    private String username;

    @HideInAudit
    private String currentPassword;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.userDetail.error.passwordmandatory.message}")
    public boolean isCurrentPasswordFilled() {
        // Null and whitespace-only both count as not filled.
        return StringUtils.isNotBlank(currentPassword);
    }

    /**
     * A password change always needs the new password, as a new user does.
     */
    @Override
    public boolean isNew() {
        return true;
    }
}
