package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue;

import java.time.LocalDateTime;

/**
 * The cover image uploaded for a record, with when and by which agency; image is null when the
 * record has none.
 */
public class CoverImageInformation {
    private byte[] image;
    private LocalDateTime uploadCreated;
    private String uploadAgencyId;
    private boolean deletable;

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public LocalDateTime getUploadCreated() {
        return uploadCreated;
    }

    public void setUploadCreated(LocalDateTime uploadCreated) {
        this.uploadCreated = uploadCreated;
    }

    public String getUploadAgencyId() {
        return uploadAgencyId;
    }

    public void setUploadAgencyId(String uploadAgencyId) {
        this.uploadAgencyId = uploadAgencyId;
    }

    /**
     * False when the image belongs to another agency and may not be deleted here.
     */
    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
