/*
 * Logs client requests and responses at debug level on a logger named after this package plus
 * ".LOG": method and URI or status code, then headers sorted case-insensitively. At trace level
 * entity bodies are logged too, capped at MAX_ENTITY_SIZE bytes with "..." when longer. A request
 * body is captured by wrapping its entity stream in OLogStream, stored as a request property;
 * aroundWriteTo finds it after the body is written and only then logs the whole request. A
 * response body is read ahead through ILogStream and rewound, so the caller still reads the full
 * entity.
 */
package com.lorrovik.dl.rest;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientRequestFilter;
import jakarta.ws.rs.client.ClientResponseContext;
import jakarta.ws.rs.client.ClientResponseFilter;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.ext.WriterInterceptor;
import jakarta.ws.rs.ext.WriterInterceptorContext;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Formatter;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class RestLogger implements ClientRequestFilter, ClientResponseFilter, WriterInterceptor {

    private static final String LOG_PROPERTY =
        RestLogger.class.getPackage().getName() + ".LOG";

    private static final Logger L = LoggerFactory.getLogger(LOG_PROPERTY);

    private static final int MAX_ENTITY_SIZE = 32768;

    public static boolean isActive() {
        return L.isDebugEnabled();
    }

    static class ILogStream extends BufferedInputStream {

        ILogStream(final Formatter fmt, final InputStream is) throws IOException {
            super(is);
            // The mark covers one byte past the cap so reset can rewind after reading
            // MAX_ENTITY_SIZE + 1 bytes; that extra byte only signals that the body is longer.
            mark(MAX_ENTITY_SIZE + 1);
            byte[] buf = new byte[MAX_ENTITY_SIZE + 1];
            int esz = read(buf);
            // A read of 32769 bytes exceeds the 32768 cap, so the logged text ends with "...".
            String more = esz > MAX_ENTITY_SIZE ? "..." : "";
            fmt.format("%s%s%n", new String(buf, 0, esz, StandardCharsets.UTF_8), more);
            reset();
        }

    }

    static class OLogStream extends OutputStream {

        OLogStream(final Formatter fmt, final OutputStream os) {
            this.fmt = fmt;
            this.os = os;
        }

        /**
         * buf keeps at most MAX_ENTITY_SIZE bytes for the log while count totals every byte
         * written, so buf.size() < count marks a truncated body.
         */
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        final Formatter fmt;
        final OutputStream os;
        int count;

        @Override
        public void write(final byte[] b, final int off, int len) throws IOException {
            // Only what still fits is copied: with 32000 bytes buffered, a 1000-byte write keeps
            // 768 of them, while all 1000 still go to os.
            if (buf.size() < MAX_ENTITY_SIZE) {
                buf.write(b, off, Math.min(MAX_ENTITY_SIZE - buf.size(), len));
            }
            os.write(b, off, len);
            count += len;
        }

        @Override
        public void write(final int b) throws IOException {
            if (buf.size() < MAX_ENTITY_SIZE) {
                buf.write(b);
            }
            os.write(b);
            ++count;
        }

        @Override
        public void flush() throws IOException {
            os.flush();
        }

        @Override
        public void close() throws IOException {
            os.close();
        }
    }

    @Override
    public void filter(final ClientRequestContext reqCx) throws IOException {
        if (isActive()) {
            Formatter fmt = new Formatter();
            logRequest(fmt, reqCx.getMethod(), reqCx.getUri());
            logHeaders(fmt, reqCx.getHeaders());
            // With trace on and a body present, logging waits for aroundWriteTo so the body text
            // can be included; otherwise the request is logged now.
            if (L.isTraceEnabled() && reqCx.hasEntity()) {
                OLogStream ols = new OLogStream(fmt, reqCx.getEntityStream());
                reqCx.setEntityStream(ols);
                reqCx.setProperty(LOG_PROPERTY, ols);
            } else {
                doLog(fmt, "> ");
            }
        }
    }

    @Override
    public void filter(final ClientRequestContext reqCx, final ClientResponseContext rspCx) throws IOException {
        if (isActive()) {
            Formatter fmt = new Formatter();
            logResponse(fmt, rspCx.getStatus());
            logHeaders(fmt, rspCx.getHeaders());
            if (L.isTraceEnabled() && rspCx.hasEntity()) {
                rspCx.setEntityStream(new ILogStream(fmt, rspCx.getEntityStream()));
            }
            doLog(fmt, "< ");
        }
    }

    private void doLog(final Formatter fmt, final String prefix) {
        String text = fmt.toString().trim();
        text = "\n" + text;
        // The newline added first gives the first line a direction prefix too, so every line
        // starts with "> " or "< ".
        text = text.replace("\n", "\n" + prefix);
        L.debug("{}\n", text);
    }

    private void logHeader(final Formatter fmt, final String hName, final java.util.List<?> hValues) {
        // List toString gives "[a, b]"; cutting the brackets logs the values as "a, b".
        final String sValues = hValues.toString(); // "[*]"
        assert sValues.length() >= 2;
        fmt.format("%s: %s%n", hName, sValues.substring(1, sValues.length() - 1));
    }

    private void logHeaders(final Formatter fmt, final MultivaluedMap<String, ?> headers) {
        headers.keySet().stream().sorted(String::compareToIgnoreCase)
            .forEach(h -> logHeader(fmt, h, headers.get(h)));
    }

    private void logRequest(final Formatter fmt, final String method, final URI uri) {
        fmt.format("%s %s%n", method, uri.toASCIIString());
    }

    private void logResponse(final Formatter fmt, final int status) {
        fmt.format("%03d%n", status);
    }

    @Override
    public void aroundWriteTo(final WriterInterceptorContext cx)
        throws IOException, WebApplicationException {
        try {
            // finally makes the deferred request log appear even if writing the body throws.
            cx.proceed();
        } finally {
            // The property is set only when filter wrapped the entity at trace level; otherwise
            // there is nothing left to log.
            OLogStream ols = (OLogStream) cx.getProperty(LOG_PROPERTY);
            if (ols != null) {
                String more = ols.buf.size() < ols.count ? "..." : "";
                ols.fmt.format("%s%s%n", new String(ols.buf.toByteArray(), StandardCharsets.UTF_8), more);
                doLog(ols.fmt, "> ");
            }
        }
    }

}
