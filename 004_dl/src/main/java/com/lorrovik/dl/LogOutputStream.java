/*
 * Collects bytes until a newline, then logs the collected line at the level fixed in the
 * constructor, error or info; flush and close log any partial line.
 */
package com.lorrovik.dl;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.slf4j.Logger;

/**
 * An output stream that writes each line to a logger, so System.out and System.err end up in the
 * log.
 */
public class LogOutputStream extends OutputStream {

	public enum Level {
		INFO,
		ERROR
	}

	private final Level level;
	private final Logger logger;
	private final ByteArrayOutputStream line = new ByteArrayOutputStream();

	public LogOutputStream(Level level, Logger logger) {
		this.level = level;
		this.logger = logger;
	}

	@Override
	public synchronized void write(int b) {
		// The newline byte is never stored, and flushLine drops a trailing carriage return, so
		// "ok\r\n" is logged as ok.
		if (b == '\n') {
			flushLine();
		} else {
			line.write(b);
		}
	}

	@Override
	public synchronized void flush() {
		flushLine();
	}

	@Override
	public void close() {
		flush();
	}

	private void flushLine() {
		// Blank lines and repeated flushes log nothing.
		if (line.size() == 0) {
			return;
		}
		String text = line.toString(Charset.defaultCharset());
		line.reset();
		if (text.endsWith("\r")) {
			text = text.substring(0, text.length() - 1);
		}
		if (level == Level.ERROR) {
			logger.error(text);
		} else {
			logger.info(text);
		}
	}
}
