package com.lorrovik.dl.configuration;

/**
 * An enum expressing which digital post system should be used for notifications.
 */
public enum DigitalPostSystem
{
    /**
     * The display name passed in differs from the constant name, e.g. NGDP maps to "NgDP".
     */
    NONE("None"),
    NGDP("NgDP"),
    SVARUT("SvarUt"),
    AFSEND_POST("AfsendPost");

    private final String systemName;

    DigitalPostSystem(String systemName)
    {
        this.systemName = systemName;
    }

    public String getSystemName()
    {
        return systemName;
    }
}
