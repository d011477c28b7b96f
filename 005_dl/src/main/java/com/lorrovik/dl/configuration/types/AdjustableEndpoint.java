/*
 * Keeps a URL template and fills in its placeholders from JVM system properties on every
 * adjustEndpoint call, so property changes made after construction are picked up. The static check
 * lets callers test any string for leftover placeholders.
 */
package com.lorrovik.dl.configuration.types;

/**
 * Replaces the ${wildfly.host}, ${wildfly-hostname} and ${wildfly-http-port} tokens in a raw url
 * with the values of the corresponding system properties.
 */
public class AdjustableEndpoint {

    private String rawUrl;
    private static final String WILDFLY_HOST_URL_PROPERTY = "wildfly.host";
    private static final String WILDFLY_HOSTNAME_PROPERTY = "wildfly-hostname";
    private static final String WILDFLY_HTTP_PORT_PROPERTY = "wildfly-http-port";
    private static final String WILDFLY_HOST_URL_TOKEN = "${" + WILDFLY_HOST_URL_PROPERTY + "}";
    private static final String WILDFLY_HOSTNAME_TOKEN = "${" + WILDFLY_HOSTNAME_PROPERTY + "}";
    private static final String WILDFLY_HTTP_PORT_TOKEN = "${" + WILDFLY_HTTP_PORT_PROPERTY + "}";

    public AdjustableEndpoint(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String adjustEndpoint() {
        // When a property is unset, its own token is used as the default, so replacing it leaves
        // the placeholder in place. For example, with wildfly.host unset, "${wildfly.host}/api"
        // comes back unchanged.
        String wildflyURL = System.getProperty(WILDFLY_HOST_URL_PROPERTY, WILDFLY_HOST_URL_TOKEN);
        String wildflyHostname = System.getProperty(WILDFLY_HOSTNAME_PROPERTY, WILDFLY_HOSTNAME_TOKEN);
        String wildflyPort = System.getProperty(WILDFLY_HTTP_PORT_PROPERTY, WILDFLY_HTTP_PORT_TOKEN);
        // String.replace is literal and replaces every occurrence. The order matters: a host value
        // that itself contains ${wildfly-http-port} has that token replaced by the later call.
        // rawUrl must be non-null here.
        return rawUrl.replace(WILDFLY_HOST_URL_TOKEN, wildflyURL)
                .replace(WILDFLY_HOSTNAME_TOKEN, wildflyHostname)
                .replace(WILDFLY_HTTP_PORT_TOKEN, wildflyPort);
    }

    public static boolean containsNoWildflyToken(String inputString) {
        // A null input counts as having no token, so the method returns true.
        return inputString == null ? true :
                !(inputString.contains(WILDFLY_HOST_URL_TOKEN) ||
                        inputString.contains(WILDFLY_HOSTNAME_TOKEN) ||
                        inputString.contains(WILDFLY_HTTP_PORT_TOKEN));
    }

    public String getRawUrl() {
        return rawUrl;
    }
}
