/*
 * Tells whether a Java version string is below MINIMUMS_VERSION. Letters are stripped, both
 * versions are split on dots, and components are compared in turn until one differs; equal
 * versions count as not old.
 */
package com.lorrovik.dl.client.administrationclient;

public class JavaVersionHelper {

    public static String MINIMUMS_VERSION="1.8.0_60";

    public boolean isOldJavaVersion(String javaversion) {
        String regex = "\\.";

        String[] splitJavaversion = javaversion.replaceAll("[a-zA-Z]", "").split(regex);
        String[] splitMinimumVersion = MINIMUMS_VERSION.split(regex);

        for(int i=0; splitJavaversion.length > i; i++)
        {
            if(splitMinimumVersion.length > i) {
                if(compareJavaString(splitJavaversion[i], splitMinimumVersion[i]) == 1)
                    return true;
                else if(compareJavaString(splitJavaversion[i], splitMinimumVersion[i]) == -1)
                    return false;

            }
        }
        return false;
    }

    /**
     * Returns 1 when checkVersion is lower, 0 when equal and -1 when higher, after dropping
     * underscores: '1.8.0_45' reaches '045' against '060', and 45 is below 60, so it is old;
     * '1.8.0_101' gives 101 and is not. A leftover non-digit such as '-' makes parseInt throw
     * NumberFormatException.
     */
    private int compareJavaString(String checkVersion, String minimumVersion) {
        if(checkVersion.contains("_") || minimumVersion.contains("_")) {
            checkVersion = checkVersion.replaceAll("_", "");
            minimumVersion = minimumVersion.replaceAll("_", "");
        }

        int javaVersion = Integer.parseInt(checkVersion);
        int minimunsVersion = Integer.parseInt(minimumVersion);

        if (javaVersion < minimunsVersion)
            return 1;
        else if(javaVersion == minimunsVersion)
            return 0;
        else
            return -1;
    }
}
