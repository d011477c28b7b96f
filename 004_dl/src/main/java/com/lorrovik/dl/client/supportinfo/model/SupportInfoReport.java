/*
 * Gathers diagnostic data from the injected sources and writes it to a zip archive holding a text
 * report, the log, the saved client state and, if asked, a screenshot. After injection, init adds
 * each field that holds a SupportInfoSource to the collector list. collectData then starts every
 * collector with this object as its observer, and collectionDone passes the news on to the
 * caller's observer once all collectors report done. saveSupportInfo opens the zip and writes its
 * entries in a fixed order; the text report is built by section writers that share one padded line
 * format.
 */
package com.lorrovik.dl.client.supportinfo.model;

import com.lorrovik.dl.client.administrationclient.PersistentClientStateImpl;
import com.lorrovik.dl.translation.client.Translations;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *         This class collects info from different supportinfosources and
 *         reports the result as a zip-file.
 */
public class SupportInfoReport implements SupportInfoObserver {
    
    /**
     * The label is left-aligned in 28 columns, followed by the separator and the value. For
     * example, "Version", ":" and "17" give "Version", then 21 spaces, then " : 17". A longer
     * label is not cut and pushes the value to the right.
     */
    private static final String PROPERTYLINE_FORMAT = "%-28s %s %s";
    private static final String REPORT_FILE_ENCODING = "UTF-8";
    private static final String REPORT_FILE_NAME = "clientinfo.txt";

    /**
     * Bytes per megabyte (1048576), used to turn the JVM memory byte counts into whole MB.
     */
    public static final int MB_VAL = 1024 * 1024;

    @Inject
    private JvmDataSource jvmDataSource;
    @Inject
    private ClientInfoSource clientInfoSource;
    @Inject
    private ServerInfoSource serverInfoSource;
    @Inject
    private ScreenShotSource screenshotSource;
    @Inject
    private UserInfoSource userInfoSource;

    /**
     * Filled by init from the source fields; collectData and collectionDone both iterate over it.
     */
    private List<SupportInfoSource> collectors = new ArrayList<>();

    /**
     * Observer passed to the most recent collectData call; collectionDone notifies it, so
     * collectData must run before any source calls back.
     */
    private SupportInfoObserver supportInfoObserver;

    private static final Logger log = LoggerFactory.getLogger(SupportInfoReport.class);

    public SupportInfoReport() {
        // blank on purpose.
    }

    @PostConstruct
    void init() {
        // Runs after injection, so the scan sees the injected values. Fields that are null or hold
        // other types fail the isInstance test and are skipped, so a source that was not injected
        // is simply left out.
        collectors = new ArrayList<>();
        for(Field field : this.getClass().getDeclaredFields()) {
            try {
                if (SupportInfoSource.class.isInstance(field.get(this))) {
                    this.collectors.add((SupportInfoSource) field.get(this));
                }
            } catch (IllegalAccessException e) {
                // Only access failures are caught; that field is skipped and the scan goes on with
                // the rest.
                log.warn("Cannot determine if field is a SupportInfoSourrce", e);
            }
        }
    }
    
    public void collectData(SupportInfoObserver supportInfoObserver) {
        // Stored before any collector starts, because a source may call collectionDone from within
        // startCollection.
        this.supportInfoObserver = supportInfoObserver;
        for (SupportInfoSource collector : collectors) {
            collector.startCollection(this);
        }
    }

    @Override
    public void collectionDone() {
        // Each source calls this when it finishes. The outer observer is told only when every
        // collector reports done, so with three sources the first two callbacks do nothing. A
        // callback that comes after all are done notifies the observer again.
        boolean done = true;
        for(SupportInfoSource collector : collectors) {
            if(!collector.isCollectionDone()) {
                done = false;
            }
        }
        if(done) {
            supportInfoObserver.collectionDone();
        }
    }

    public void saveSupportInfo(String filename, boolean includeScreenshot) throws IOException {
        // try-with-resources closes the zip, and with it the file, even if a write fails partway.
        // Each putNextEntry closes the previous entry, so entries come out in the order report,
        // log, client state, screenshot.
        try (ZipOutputStream out = openZipOutputStream(filename)) {

            //write report
            writeReportEntry(out);
            // write logfile
            writeLogFileEntry(out);
            // write persistent state
            writePersistentClientState(out);
            if(includeScreenshot) {
                //write screenshot
                writeScreenShotEntry(out);
            }
        }
    }

    ZipOutputStream openZipOutputStream(String filename) throws FileNotFoundException {
        // Kept package-private so that creating the file is separate from writing the entries.
        return new ZipOutputStream(new FileOutputStream(filename));
    }

    private void writeLogFileEntry(ZipOutputStream out) throws IOException {
        // A missing log adds no entry instead of causing a failure; the whole file is read into
        // memory before it is written.
        if(Files.exists(PersistentClientStateImpl.CICERO_LOG_PATH)) {
            byte[] data = Files.readAllBytes(PersistentClientStateImpl.CICERO_LOG_PATH);
            out.putNextEntry(new ZipEntry("ciceroLog.log"));
            out.write(data);
        }
    }

    private void writeReportEntry(ZipOutputStream out) throws IOException {
        out.putNextEntry(new ZipEntry(REPORT_FILE_NAME));
        // Wraps the zip stream with autoflush and UTF-8 encoding. It is left unclosed because
        // closing it would close the zip stream before the later entries are written.
        writeReport(new PrintStream(out, true, REPORT_FILE_ENCODING));
    }

    private void writeReport(PrintStream out) {
        // The sections are written in a fixed order; every section after the header starts with a
        // blank line, except the Java section, which follows the header's own blank line.
        writeHeader(out);
        writeJvmInfo(out);
        writeClientInfo(out);
        writeAppVersionInfo(out);
        writeUserInfo(out);
        out.flush();
    }

    private void writePersistentClientState(ZipOutputStream out) throws IOException {
        if(Files.exists(PersistentClientStateImpl.CLIENT_STATE_PATH)) {
            byte[] data = Files.readAllBytes(PersistentClientStateImpl.CLIENT_STATE_PATH);
            // The entry is named after the file's own name, without its directories.
            out.putNextEntry(new ZipEntry(PersistentClientStateImpl.CLIENT_STATE_PATH.getFileName().toString()));
            out.write(data);
        }
    }

    private void writeScreenShotEntry(ZipOutputStream out) throws IOException {
        // The screenshot entry is added only when a screenshot source was injected.
        if (screenshotSource != null) {
            out.putNextEntry(new ZipEntry("screenshot.png"));
            screenshotSource.saveScreenshotAsPng(out);
        }
    }
    
        private void writeHeader(PrintStream out) {
            Calendar cal = Calendar.getInstance();
            // Formats the current local time as day-month-year followed by 24-hour time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            out.println("Report generated :" + sdf.format(cal.getTime()));
            out.println();
    }
    
    private void writeHeading(PrintStream out, String text) {
        out.println(text);
    }

    private void writeUserInfo(PrintStream out) {
        out.println();
        writeHeading(out, "User Info");
        // The heading is still written when there is no user source, so the report shows an empty
        // section.
        if(userInfoSource == null) {
            return;
        }
        writePaddedPropertyLine(out, "User name", userInfoSource.getUserName());
        writePaddedPropertyLine(out, "Agency", userInfoSource.getAgency());
        // Each permission is translated by the key prefix plus its name; for example, a permission
        // P becomes the key "administration.permission.P".
        writeListToPaddedpropertyline(out,
                "Permissions",
                userInfoSource.getPermissions().stream()
                        .map(p -> Translations.translate("administration.permission." + p))
                        .collect(Collectors.toList()));
    }

    private void writeListToPaddedpropertyline(PrintStream out, String label, List<String> stringList) {
        // The first item goes on the label line. Each later item goes on its own line with an
        // empty label, which yields 31 leading spaces and lines it up under the first value. For
        // example, two IPs print as "Local IPs", padding, " : ", the first IP, and then 31 spaces
        // and the second IP.
        final String separator = StringUtils.isEmpty(label) ? " " : ":";
        out.print(String.format(PROPERTYLINE_FORMAT, label != null ? label : "", separator, ""));
        Iterator<String> it = stringList.iterator();
        if(it.hasNext()) {
            out.println(it.next());
        }
        while(it.hasNext()) {
            writePaddedPropertyLine(out,"",it.next());
        }
    }

    private void writePaddedPropertyLine(PrintStream out, String label, String value) {
        // A null label or value becomes empty. An empty label gets a space instead of a colon, so
        // continuation lines carry no separator.
        final String separator = StringUtils.isEmpty(label) ? " " : ":";
        out.println(String.format(PROPERTYLINE_FORMAT, label != null ? label : "", separator, value != null ? value : ""));
    }

    private void writeJvmInfo(PrintStream out) {
        writeHeading(out, "Java info");
        if (jvmDataSource != null) {
            writePaddedPropertyLine(out, "Version", jvmDataSource.getVersion());
            writePaddedPropertyLine(out, "Vendor", jvmDataSource.getVendor());
            writePaddedPropertyLine(out, "Arch", jvmDataSource.getArch());
            // Integer division truncates: 268435456 bytes shows as 256 MB, and anything under
            // 1048576 bytes shows as 0 MB.
            writePaddedPropertyLine(out, "Total JVM memory", Long.toString(jvmDataSource.getJvmTotalMemory() / MB_VAL) + " MB");
            writePaddedPropertyLine(out, "Max JVM memory", Long.toString(jvmDataSource.getJvmMaxMemory() / MB_VAL) + " MB");
        }
    }

    private void writeAppVersionInfo(PrintStream out) {
        out.println();
        writeHeading(out, "Application info");
        if (clientInfoSource != null) {
            writePaddedPropertyLine(out, "Client version", clientInfoSource.getClientVersion());
        }
        // The client and server lines are guarded separately, so a missing source hides only its
        // own lines.
        if (serverInfoSource != null) {
            writePaddedPropertyLine(out, "Server version", serverInfoSource.getVersion() + " "
                    + serverInfoSource.getBuildName() + " " + serverInfoSource.getBuildNumber());
            writePaddedPropertyLine(out, "DbVersion", serverInfoSource.getDbVersion());
            writePaddedPropertyLine(out, "Sever IP", serverInfoSource.getServerIp());
            writePaddedPropertyLine(out, "Execution time", Long.toString(serverInfoSource.getExecutionTime()) + " ms");
        }
    }
    
    private void writeClientInfo(PrintStream out) {
        out.println();
        writeHeading(out, "Client info");
        if (clientInfoSource != null) {
            writePaddedPropertyLine(out, "Host name", clientInfoSource.getHostname());
            // The OS name comes from the JVM source, not the client source; when that source is
            // absent the value is null and prints empty.
            writePaddedPropertyLine(out, "OS name", jvmDataSource != null ? jvmDataSource.getOSName() : null);
            writeListToPaddedpropertyline(out, "Local IPs", clientInfoSource.getIpAddresses());
            // The external IP is taken from the server source and stays empty if that source is
            // absent.
            writePaddedPropertyLine(out, "Ext IP", serverInfoSource != null ? serverInfoSource.getClientExtIp() : "");
            writeListToPaddedpropertyline(out, "Classpath", clientInfoSource.getClasspath());
            writeListToPaddedpropertyline(out, "JVM Arguments", clientInfoSource.getInputArguments());
        }
    }

}
