/*
 * Takes a one-time snapshot of JVM and OS facts from system properties and Runtime.
 * startCollection does this synchronously, ignores the observer, marks the source done and returns
 * true.
 */
package com.lorrovik.dl.client.supportinfo.model;

public class JvmDataSource implements SupportInfoSource {
  private boolean collectionDone;
  private String vendor;
  private String version;
  private String arch;
  private long jvmTotalMemory;
  private long jvmMaxMemory;
  private String osName;

  @Override
  public boolean startCollection(SupportInfoObserver observer) {
    generateJvmInfo();
    collectionDone = true;
    return true;
  }

  @Override
  public boolean isCollectionDone() {
    return collectionDone;
  }

  public String getVendor() {
    return vendor;
  }

  public String getVersion() {
    return version;
  }

  public String getArch() {
    return arch;
  }

  public String getOSName() {
    return osName;
  }

  public long getJvmMaxMemory() {
    return jvmMaxMemory;
  }

  public long getJvmTotalMemory() {
    return jvmTotalMemory;
  }

  private void generateJvmInfo() {
    vendor = System.getProperty("java.vendor");
    version = System.getProperty("java.version");
    // Data-model bitness such as 32 or 64; null where the JVM does not set this property.
    arch = System.getProperty("sun.arch.data.model");
    // Byte counts read once at collection time; the getters do not update them later.
    jvmTotalMemory = Runtime.getRuntime().totalMemory();
    jvmMaxMemory = Runtime.getRuntime().maxMemory();
    osName = System.getProperty("os.name");

  }
}
