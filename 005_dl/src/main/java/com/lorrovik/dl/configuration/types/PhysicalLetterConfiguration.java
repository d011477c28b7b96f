/*
 * Requires a PhysicalLetterSystem choice and may also carry SFTP connection details in the nested
 * IdataSystemDetails. Both classes bind from JSON through @JsonCreator constructors and ignore
 * unknown properties. Each also has a no-arg constructor and setters for building or changing it
 * in code.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhysicalLetterConfiguration implements Serializable {

    @NotNull
    private PhysicalLetterSystem physicalLetterSystem;

    private IdataSystemDetails idataSystemDetails;

    /**
     * A property missing from the JSON is passed in as null. Only physicalLetterSystem is then
     * rejected by validation.
     */
    @JsonCreator
    public PhysicalLetterConfiguration(
            @JsonProperty(value = "physicalLetterSystem") final PhysicalLetterSystem physicalLetterSystem,
            @JsonProperty(value = "idataSystemDetails") final IdataSystemDetails idataSystemDetails) {
        this.physicalLetterSystem = physicalLetterSystem;
        this.idataSystemDetails = idataSystemDetails;
    }

    public PhysicalLetterConfiguration() {

    }

    public PhysicalLetterSystem getPhysicalLetterSystem() {
        return physicalLetterSystem;
    }

    public void setPhysicalLetterSystem(PhysicalLetterSystem physicalLetterSystem) {
        this.physicalLetterSystem = physicalLetterSystem;
    }

    public IdataSystemDetails getIdataSystemDetails() {
        return idataSystemDetails;
    }

    public void setIdataSystemDetails(IdataSystemDetails idataSystemDetails) {
        this.idataSystemDetails = idataSystemDetails;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IdataSystemDetails implements Serializable {

        @NotBlank
        private String sftpHost;

        /**
         * Checked only for presence; no range constraint applies, so 0 or a negative port passes.
         */
        @NotNull
        private Integer sftpPort;

        @NotBlank
        private String sftpUsername;

        /**
         * Kept as a plain string and required to be non-blank.
         */
        @NotBlank
        private String sftpPrivateKey;

        /**
         * Missing JSON properties arrive as null and are caught only when this object is
         * validated.
         */
        @JsonCreator
        public IdataSystemDetails(
                @JsonProperty(value = "sftpHost") final String sftpHost,
                @JsonProperty(value = "sftpPort") final Integer sftpPort,
                @JsonProperty(value = "sftpUsername") final String sftpUsername,
                @JsonProperty(value = "sftpPrivateKey") final String sftpPrivateKey) {
            this.sftpHost = sftpHost;
            this.sftpPort = sftpPort;
            this.sftpUsername = sftpUsername;
            this.sftpPrivateKey = sftpPrivateKey;
        }

        public IdataSystemDetails() {

        }

        public String getSftpHost() {
            return sftpHost;
        }

        public void setSftpHost(String sftpHost) {
            this.sftpHost = sftpHost;
        }

        public Integer getSftpPort() {
            return sftpPort;
        }

        public void setSftpPort(Integer sftpPort) {
            this.sftpPort = sftpPort;
        }

        public String getSftpUsername() {
            return sftpUsername;
        }

        public void setSftpUsername(String sftpUsername) {
            this.sftpUsername = sftpUsername;
        }

        public String getSftpPrivateKey() {
            return sftpPrivateKey;
        }

        public void setSftpPrivateKey(String sftpPrivateKey) {
            this.sftpPrivateKey = sftpPrivateKey;
        }
    }
}
