/*
 * Contract for reading and setting the authentication levels attached to a loaner, identified by
 * its numeric id.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.AuthenticationLevelEntity;

import java.util.List;

public interface AuthenticationLevelService
{
   List<AuthenticationLevelEntity> getAuthenticationLevels(long loanerId);

   void setAuthenticationLevels(long loanerId, Iterable<AuthenticationLevelEntity> authenticationLevels);
}
