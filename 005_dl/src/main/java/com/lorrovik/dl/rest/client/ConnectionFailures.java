/*
 * Walks a throwable and its chain of causes, and reports true as soon as any link is a socket,
 * interrupted I/O, unknown host, SSL or Apache HttpClient no-response failure.
 */
package com.lorrovik.dl.rest.client;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/*
    The ConnectionFailures is a helper class that checks a throwable
    and its causes for connection failures.
 */
public final class ConnectionFailures {

    /**
     * Matched by exact class name, so Apache HttpClient need not be on the classpath, but
     * subclasses of that exception are not matched.
     */
    private static final String NO_HTTP_RESPONSE =
            "org.apache.http.NoHttpResponseException";

    private ConnectionFailures() {
    }

    public static boolean isUnreachable(Throwable throwable) {

        Throwable t = throwable;
        while (t != null) {
            if (t instanceof SocketException
                    || t instanceof InterruptedIOException
                    || t instanceof UnknownHostException
                    || t instanceof SSLException
                    || NO_HTTP_RESPONSE.equals(t.getClass().getName())) {
                return true;
            }

            // A throwable that names itself as its cause ends the walk instead of looping forever.
            t = t.getCause() == t ? null : t.getCause();
        }

        return false;
    }
}
