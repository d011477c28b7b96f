/*
 * Maps each sound event to a relative audio resource path. Several events share one file: three
 * constants point to sounds/Success.mp3 and two to sounds/Error.mp3.
 */
package com.lorrovik.dl.client.administrationclient;

public enum SoundConfig {
    SOUND_MATERIAL_CHECKIN_CHECKOUT_SUCCESSFUL("sounds/Success.mp3"),
    SOUND_MATERIAL_CHECKIN_CHECKOUT_UNSUCCESSFUL("sounds/Error.mp3"),
    SOUND_MATERIAL_RESERVED("sounds/SoftWarning.mp3"),
    SOUND_NAVIGATION_BARCODE_SCANNED("sounds/Success.mp3"),
    SOUND_LOANER_AUTHENTICATION_SUCCESSFUL("sounds/Success.mp3"),
    SOUND_LOANER_AUTHENTICATION_FAILED("sounds/Error.mp3");

    private String filename;

    SoundConfig(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
