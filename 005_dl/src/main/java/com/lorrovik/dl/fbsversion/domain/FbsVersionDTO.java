/*
 * Carries version and address facts about the server as plain strings with getters and setters;
 * nothing is parsed, checked or derived, and every field stays null until its setter is called.
 */
package com.lorrovik.dl.fbsversion.domain;

/**
 * The server's version and build, its database version, and the addresses of server and calling
 * client as the server sees them.
 */
public class FbsVersionDTO {
    private String version;
    private String buildName;
    private String buildNumber;
    private String databaseVersion;
    private String clientIpAddress;
    private String serverIPAddress;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public String getDatabaseVersion() {
        return databaseVersion;
    }

    public void setDatabaseVersion(String databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    public String getClientIpAddress() {
        return clientIpAddress;
    }

    public void setClientIpAddress(String clientIpAddress) {
        this.clientIpAddress = clientIpAddress;
    }

    /**
     * Spelled IP here but Ip in clientIpAddress; code or mappings that match properties by name
     * must use each spelling as it stands.
     */
    public String getServerIPAddress() {
        return serverIPAddress;
    }

    public void setServerIPAddress(String serverIPAddress) {
        // Stores the text as given, with no trimming or format check.
        this.serverIPAddress = serverIPAddress;
    }
}
