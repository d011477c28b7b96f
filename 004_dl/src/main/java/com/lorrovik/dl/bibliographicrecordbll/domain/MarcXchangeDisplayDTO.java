package com.lorrovik.dl.bibliographicrecordbll.domain;

/**
 * A record's MARC fields as display text in the format named by marcFormat. A single record has
 * singlePostValue; a volume of a multi-volume work has the main, section and volume parts instead.
 */
public class MarcXchangeDisplayDTO {
    /**
     * Names the format of every display string below.
     */
    private String marcFormat;
    /**
     * Nothing here enforces that only the single or only the multi-volume fields are filled;
     * readers check which are non-null.
     */
    private String singlePostValue;
    private String multiVolumeWorkMain;
    private String multiVolumeWorkSection;
    private String multiVolumeWorkVolume;

    public String getMarcFormat() {
        return marcFormat;
    }

    public void setMarcFormat(String marcFormat) {
        this.marcFormat = marcFormat;
    }

    public String getSinglePostValue() {
        return singlePostValue;
    }

    public void setSinglePostValue(String singlePostValue) {
        this.singlePostValue = singlePostValue;
    }

    public String getMultiVolumeWorkMain() {
        return multiVolumeWorkMain;
    }

    public void setMultiVolumeWorkMain(String multiVolumeWorkMain) {
        this.multiVolumeWorkMain = multiVolumeWorkMain;
    }

    public String getMultiVolumeWorkSection() {
        return multiVolumeWorkSection;
    }

    public void setMultiVolumeWorkSection(String multiVolumeWorkSection) {
        this.multiVolumeWorkSection = multiVolumeWorkSection;
    }

    public String getMultiVolumeWorkVolume() {
        return multiVolumeWorkVolume;
    }

    public void setMultiVolumeWorkVolume(String multiVolumeWorkVolume) {
        this.multiVolumeWorkVolume = multiVolumeWorkVolume;
    }
}
