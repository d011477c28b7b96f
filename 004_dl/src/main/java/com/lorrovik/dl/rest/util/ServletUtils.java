package com.lorrovik.dl.rest.util;

import java.util.ArrayList;
import java.util.List;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * Servlet Utilities
 */
public class ServletUtils {

    static final String X_FORWARDED_FOR_HEADER = "X-FORWARDED-FOR";
    static final String COMMA = ",";

    private ServletUtils() {
    }

    /**
     * Internal http request wrapper
     */
    static class HttpRequest {
        private final HttpServletRequest request;

        /**
         * CTOR
         *
         * @param request
         */
        HttpRequest(HttpServletRequest request) {
            this.request = request;
        }

        public String getForwardedForHeader() {
            return request.getHeader(X_FORWARDED_FOR_HEADER);
        }

        public String getRemoteAddr() {
            return request.getRemoteAddr();
        }
    }

    /**
     * Extracts the ip / host name from a http servlet request
     *
     * @param request request
     * @return extracted IP /host name
     */
    public static String getRemoteHost(HttpServletRequest request) {
        // A null request gives null, not an empty string.
        return null == request ? null : getRemoteHost(new HttpRequest(request));
    }

    /**
     * Extracts the ip / host name from a http servlet request
     *
     * @param httpRequest request wrapper
     * @return extracted IP /host name
     */
    static String getRemoteHost(HttpRequest httpRequest) {
        final String xForwardedForHeader = httpRequest.getForwardedForHeader();
        String remoteAddress;
        // Both a missing header and an empty header fall back to the socket's remote address.
        if (StringUtils.isEmpty(xForwardedForHeader)) {
            remoteAddress = httpRequest.getRemoteAddr();
        } else {
            if (xForwardedForHeader.contains(COMMA)) {
                remoteAddress = xForwardedForHeader.split(COMMA)[0];
            } else {
                // A single entry is returned exactly as sent, including any surrounding
                // whitespace.
                remoteAddress = xForwardedForHeader;
            }
        }

        return remoteAddress;
    }

    /**
     * Extracts all IP / host names from a http servlet request
     *
     * @param request servlet request
     * @return extracted IP /host names
     */
    public static List<String> getRemoteHostList(HttpServletRequest request) {
        return null == request ? null : getRemoteHostList(new HttpRequest(request));
    }

    /**
     * Extracts all IP / host names from a http servlet request
     *
     * @param httpRequest request wrapper
     * @return extracted IP /host names
     */
    static List<String> getRemoteHostList(HttpRequest httpRequest) {
        final String xForwardedForHeader = httpRequest.getForwardedForHeader();
        List<String> remoteAddresses = new ArrayList<>();
        if (!StringUtils.isEmpty(xForwardedForHeader)) {
            for (String ip : xForwardedForHeader.split(COMMA)) {
                remoteAddresses.add(ip.trim());
            }
        }
        // This is added even when the header is present, so the list is never empty.
        remoteAddresses.add(httpRequest.getRemoteAddr());

        return remoteAddresses;
    }
}
