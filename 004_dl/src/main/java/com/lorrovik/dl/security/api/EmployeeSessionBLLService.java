/*
 * Declares saving an employee session and looking up an active session by session id. The nested
 * session value is immutable, and Jackson builds it through an annotated constructor.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public interface EmployeeSessionBLLService {

    public EmployeeSession saveSession();

    public EmployeeSession findActiveSessionBySessionId(String sessionId);

    /**
     * Immutable after construction: all four fields are set once and are exposed only through
     * getters.
     */
    class EmployeeSession {
        private String sessionId;
        private long expiresAt;
        private AgencyId agencyISIL;
        private String username;

        /**
         * Jackson maps the JSON keys sessionId, expiresAt, agencyISIL and userName onto the
         * arguments; the key is userName, while the field and getter use username.
         */
        @JsonCreator
        public EmployeeSession(@JsonProperty("sessionId") String sessionId,
                               @JsonProperty("expiresAt") long expiresAt,
                               @JsonProperty("agencyISIL") AgencyId agencyISIL,
                               @JsonProperty("userName") String username) {
            this.sessionId = sessionId;
            this.expiresAt = expiresAt;
            this.agencyISIL = agencyISIL;
            this.username = username;
        }

        public String getSessionId() {
            return sessionId;
        }

        public long getExpiresAt() {
            return expiresAt;
        }

        public AgencyId getAgencyISIL() {
            return agencyISIL;
        }

        public String getUsername() {
            return username;
        }

        @Override
        public String toString() {
            // Calls getFullId on agencyISIL, so the session must carry an agency before it can be
            // printed.
            return "EmployeeSession{" +
                    "sessionId='" + sessionId + '\'' +
                    ", expiresAt=" + expiresAt + '\'' +
                    ", agencyISIL=" + agencyISIL.getFullId() + '\'' +
                    ", userName=" + username +
                    '}';
        }
    }

}
