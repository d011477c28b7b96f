/*
 * Jackson model for an SFTP login made of host, port, username and password, all four marked
 * required on their JSON names. Each has a fluent method returning this and a getter and setter
 * pair mapped to the same name; equality and hash code use all four values.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Connection data of an SFTP server.
 */
@JsonTypeName("SftpConfiguration")
public class SftpConfiguration {

    private String host;
    /**
     * A boxed Integer, so an unset port stays null instead of defaulting to 0; no range check is
     * made here.
     */
    private Integer port;
    private String username;
    private String password;

    public SftpConfiguration() {

    }

    public SftpConfiguration host(String host) {
        this.host = host;
        return this;
    }

    @JsonProperty(required = true, value = "host")
    public String getHost() {
        return this.host;
    }

    @JsonProperty(required = true, value = "host")
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Chains with the other fluent methods, for example config.host(h).port(22).username(u); the
     * int 22 is boxed into the Integer field.
     */
    public SftpConfiguration port(Integer port) {
        this.port = port;
        return this;
    }

    @JsonProperty(required = true, value = "port")
    public Integer getPort() {
        return this.port;
    }

    @JsonProperty(required = true, value = "port")
    public void setPort(Integer port) {
        this.port = port;
    }

    public SftpConfiguration username(String username) {
        this.username = username;
        return this;
    }

    @JsonProperty(required = true, value = "username")
    public String getUsername() {
        return this.username;
    }

    @JsonProperty(required = true, value = "username")
    public void setUsername(String username) {
        this.username = username;
    }

    public SftpConfiguration password(String password) {
        this.password = password;
        return this;
    }

    @JsonProperty(required = true, value = "password")
    public String getPassword() {
        return this.password;
    }

    @JsonProperty(required = true, value = "password")
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SftpConfiguration sftpConfiguration = (SftpConfiguration) o;
        // Ports match by value through Integer.equals, not by reference, so two separately boxed
        // ports with the same number are equal.
        return Objects.equals(this.host, sftpConfiguration.host)
                && Objects.equals(this.port, sftpConfiguration.port)
                && Objects.equals(this.username, sftpConfiguration.username)
                && Objects.equals(this.password, sftpConfiguration.password);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal configurations always share a hash code.
        return Objects.hash(this.host, this.port, this.username, this.password);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SftpConfiguration {\n");
        sb.append("    host: ").append(toIndentedString(this.host)).append("\n");
        // The Integer port is printed through its own toString, and a null port as the word null.
        sb.append("    port: ").append(toIndentedString(this.port)).append("\n");
        sb.append("    username: ").append(toIndentedString(this.username)).append("\n");
        sb.append("    password: ").append(toIndentedString(this.password)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents continuation lines by four spaces to keep multi-line values inside the block.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
