package com.lorrovik.dl.rest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Formatter;
import java.util.List;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class RestLogger implements ClientRequestFilter,
                                   ClientResponseFilter,
                                   WriterInterceptor {

  // Logger name is fixed. There is only one.
  //
  private static final String LOG_PROPERTY = 
      RestLogger.class.getPackage().getName() + ".LOG";
  /**
   * The logger is named after the package plus ".LOG", not after this class; the same string also
   * keys the request property shared with aroundWriteTo.
   */
  private static final Logger L =
      LoggerFactory.getLogger(LOG_PROPERTY);

  private static final int MAX_ENTITY_SIZE = 32 * 1024;

  public static boolean isActive() {
    return L.isDebugEnabled();
  }
  
  /**
   * Used to log entity for a response.
   * This class is a read-stream that logs a truncated version of the data it reads.
   */
  static class ILogStream extends BufferedInputStream {
    /**
     * @param fmt formatter to use for log format
     * @param is wrapped stream to return data from
     */
    ILogStream(Formatter fmt, InputStream is) throws IOException {
      super(is);
      // The mark limit covers the one extra byte read, so reset() still works and the consumer
      // reads the whole entity from its start.
      mark(MAX_ENTITY_SIZE + 1);
      final byte[] buf = new byte[MAX_ENTITY_SIZE + 1];
      // A single read may return fewer bytes than are available, so "..." appears only when more
      // than 32768 bytes came back at once. An empty body gives -1, and new String then throws.
      int esz = read(buf);
      final String more = (esz > MAX_ENTITY_SIZE ? "..." : "");
      fmt.format("%s%s%n", new String(buf, 0, esz, StandardCharsets.UTF_8), more);
      reset();
    }
  }
  
  /**
   * Used for logging the entity of a Request.
   * This output-stream logs a truncated version of the data it writes.
   */
  static class OLogStream extends OutputStream {
    OLogStream(Formatter fmt, OutputStream os) {
      this.fmt = fmt;
      this.os  = os;
    }
    final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    final Formatter fmt;
    final OutputStream os;

    int count; // number of bytes produced so far

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
      // Only the first 32768 bytes are kept for the log, while every byte still goes to the
      // wrapped stream; count keeps the full length for the "..." check.
      if (buf.size() < MAX_ENTITY_SIZE) {
        buf.write(b, off, Math.min(MAX_ENTITY_SIZE - buf.size(), len));
      }
      os.write(b, off, len);
      count += len;
    }

    @Override
    public void write(int b) throws IOException {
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
    
  };

  /*
   * Request filter
   * --------------
   * Just prepare to log REQ data...
   */
  @Override
  public void filter(ClientRequestContext reqCx) throws IOException {
    if (isActive()) {
      Formatter fmt = new Formatter();
      logRequest(fmt, reqCx.getMethod(), reqCx.getUri());
      logHeaders(fmt, reqCx.getHeaders());
      // With an entity at TRACE, logging waits until aroundWriteTo has the body, so the headers
      // and the body are logged together.
      if (L.isTraceEnabled() && reqCx.hasEntity()) {
        // log with a stream because desired LOG level is TRACE
        final OLogStream ols = new OLogStream(fmt, reqCx.getEntityStream());
        reqCx.setEntityStream(ols);
        // The stream is stored on the request so the write interceptor can find it and log the
        // captured body.
        reqCx.setProperty(LOG_PROPERTY, ols);
      } else {
        // no entity to log : just do it
        doLog(fmt, "> ");
      }
    }
  }

  /*
   * Response filter
   * ---------------
   * Logs status and headers, and the entity when the LOG level is TRACE.
   */
  @Override
  public void filter(ClientRequestContext reqCx, ClientResponseContext rspCx) throws IOException {
    if (isActive()) {
      Formatter fmt = new Formatter();
      logResponse(fmt, rspCx.getStatus());
      logHeaders(fmt, rspCx.getHeaders());
      if (L.isTraceEnabled() && rspCx.hasEntity()) {
        // log with a stream because desired LOG level is TRACE
        rspCx.setEntityStream(new ILogStream(fmt, rspCx.getEntityStream()));
      }
      // Response logging happens right away because ILogStream has already read the body prefix in
      // its constructor.
      doLog(fmt, "< ");
    }
  }

  private void doLog(Formatter fmt, String prefix) {
    String text = fmt.toString().trim();
    text = "\n" + text;
    // Every line, including the first, gets the direction prefix: "> " for requests, "< " for
    // responses.
    text = text.replace("\n", "\n" + prefix);
    L.debug("{}\n", text);
  }

  private void logHeader(Formatter fmt, String hName, List<?> hValues) {
    String sValues = hValues.toString();
    assert sValues.length() >= 2; // at least "[]"
    // Strips the brackets from the List.toString() form, so [a, b] is logged as "a, b".
    fmt.format("%s: %s%n", hName, sValues.substring(1, sValues.length() - 1));
  }

  private void logHeaders(Formatter fmt, MultivaluedMap<String, ?> headers) {
    headers.
    keySet().
    stream().
    sorted(String::compareToIgnoreCase).
    forEach(h -> logHeader(fmt, h, headers.get(h)));
  }

  /*
   * Logging of REST requests
   * ------------------------
   */
  private void logRequest(Formatter fmt, String method, URI uri) {
    fmt.format("%s %s%n", method, uri.toASCIIString());
  }

  /*
   * Logging of REST responses
   * -------------------------
   */
  private void logResponse(Formatter fmt, int status) {
    fmt.format("%03d%n", status);
  }

  /*
   * Write interceptor
   * -----------------
   */
  @Override
  public void aroundWriteTo(WriterInterceptorContext cx) throws IOException, WebApplicationException {
    try {

      cx.proceed(); // will write to the OLogStream (which in turn will write to the OS stream)

    } finally {
      // The finally block logs the captured body even when writing fails, and only when the TRACE
      // stream was installed.
      final OLogStream ols = (OLogStream) cx.getProperty(LOG_PROPERTY);
      if (ols != null) {
        // entity was captured by the OLogStream set up at TRACE level
        final String more = (ols.buf.size() < ols.count ? "..." : "");
        ols.fmt.format("%s%s%n", new String(ols.buf.toByteArray(), StandardCharsets.UTF_8), more);
        doLog(ols.fmt, "> ");
      }
    }
  }

}
