/*
 * Gathers client-side facts for the support report: the local hostname and its resolved IP
 * addresses, the classpath entries, the JVM launch arguments, and a version string built from
 * injected version properties. startCollection fills all of these synchronously, marks the source
 * done and returns true without calling the observer. The getters return the lists held in the
 * fields, so callers see the data from the most recent collection.
 */
package com.lorrovik.dl.client.supportinfo.model;

import com.lorrovik.dl.client.fbsversion.controller.FbsVersionController;
import com.lorrovik.dl.fbsversion.FbsVersion;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import jakarta.inject.Inject;

public class ClientInfoSource implements SupportInfoSource {
  private boolean collectionDone;
  private String clientVersion;
  private String hostname;
  private List<String> classpath;
  private List<String> inputArguments;

  /**
   * Properties selected by the version qualifier; read for the keys version, buildName and
   * buildNumber.
   */
  @Inject
  @FbsVersion(FbsVersionController.class)
  private Properties versionProperties;

  @Override
  public boolean isCollectionDone() {
    return collectionDone;
  }

  @Override
  public boolean startCollection(SupportInfoObserver observer) {
    // Reset first because the address list is appended to and would otherwise gather duplicates on
    // repeat collections.
    hostname = "Unknown";
    ipAddresses.clear();
    generateLocalIPInfo();
    generateClasspath();
    generateInputArguments();
    // Joined with commas, so version 1.2, build main and number 42 give "1.2, main, 42"; a missing
    // key appears as the text null.
    this.clientVersion = versionProperties.getProperty("version") + ", "
        + versionProperties.getProperty("buildName") + ", "
        + versionProperties.getProperty("buildNumber");
    collectionDone = true;
    return true;
  }

  public String getClientVersion() {
    return clientVersion;
  }

  public String getHostname() {
    return hostname;
  }

  public List<String> getIpAddresses() {
    return ipAddresses;
  }

  public List<String> getClasspath() {
    return classpath;
  }

  public List<String> getInputArguments() {
    return inputArguments;
  }

  private void generateInputArguments() {
    inputArguments = new ArrayList<>();
    RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
    List<String> jvmArgs = runtimeMXBean.getInputArguments();
    for (String arg : jvmArgs) {
      inputArguments.add(arg);
    }
  }

  /**
   * Created once and reused; startCollection clears it before each lookup.
   */
  private List<String> ipAddresses = new ArrayList<>();

  private void generateLocalIPInfo() {
    try {
      this.hostname = InetAddress.getLocalHost().getHostName();
      if (this.hostname != null && !this.hostname.trim().isEmpty()) {
        // Resolves the host's own name to all its addresses; if either lookup throws, hostname
        // becomes Unknown and no address is added.
        InetAddress[] localAddr = InetAddress.getAllByName(hostname);
        for (InetAddress inetAddress : localAddr) {
          ipAddresses.add(inetAddress.getHostAddress());
        }
      }
    } catch (UnknownHostException e1) {
      hostname = "Unknown";
    }
  }

  private void generateClasspath() {
    classpath = new ArrayList<>();
    String cp = System.getProperty("java.class.path");
    if (cp != null && !cp.isEmpty()) {
      // Split on the platform path separator, so a:b.jar on Unix gives two entries; a missing or
      // empty property leaves the list empty.
      Collections.addAll(classpath, cp.split(File.pathSeparator));
    }

  }

}
