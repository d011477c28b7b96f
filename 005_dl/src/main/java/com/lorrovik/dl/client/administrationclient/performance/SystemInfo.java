package com.lorrovik.dl.client.administrationclient.performance;

/**
 * Memory, operating system and thread figures of the running JVM, for the performance
 * measurements.
 */
public final class SystemInfo {

	private SystemInfo() {
	}

	public static long countThreads() {
		// Counts live threads by taking a stack trace of each, so it costs more than a plain
		// count.
		return Thread.getAllStackTraces().size();
	}

	/** Free memory within the heap allocated so far. */
	public static long getFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	/** Free memory counting the heap the JVM may still allocate: max minus used. */
	public static long getPresumableFreeMemory() {
		// Example: max 4096 MB, total 1024 MB, free 256 MB gives used 768 MB and presumable free
		// 3328 MB.
		return getMaxMemory() - getAllocatedMemory();
	}

	/** Memory in use: allocated heap minus its free part. */
	public static long getAllocatedMemory() {
		return getTotalMemory() - getFreeMemory();
	}

	public static long getMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	public static long getTotalMemory() {
		return Runtime.getRuntime().totalMemory();
	}

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	public static String getOsVersion() {
		return System.getProperty("os.version");
	}

	public static String getOsArch() {
		return System.getProperty("os.arch");
	}

	public static int getAvailableProcessors() {
		return Runtime.getRuntime().availableProcessors();
	}
}
