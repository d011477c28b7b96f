// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.navigation.event;

/** Fired when the main frame has finished loading. */
public final class LoadFinished {
}
