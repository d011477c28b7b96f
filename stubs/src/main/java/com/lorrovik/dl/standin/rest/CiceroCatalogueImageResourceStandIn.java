// Stand-in for the library system's server (not part of the code): CiceroCatalogueImageResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueImageResource;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CoverImageInformation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDateTime;

import javax.imageio.ImageIO;

/**
 * Cover images of the records ("coverImages": faustNumber, image, uploadCreated, uploadAgencyId). Bytes that are no
 * image are refused as an unsupported format. An image can be deleted by the agency that uploaded it; a record
 * without one answers an empty information.
 */
public class CiceroCatalogueImageResourceStandIn extends StandInResource implements CiceroCatalogueImageResource {
    private static final String IMAGES = "coverImages";

    public CiceroCatalogueImageResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public CoverImageInformation getImageInformation(AgencyId agencyId, RecordId recordId) {
        return stored(agencyId, recordId).map(image -> information(agencyId, image)).orElseGet(CoverImageInformation::new);
    }

    @Override
    public CoverImageInformation uploadImage(AgencyId agencyId, RecordId recordId, byte[] imageData) {
        if (!isImage(imageData)) {
            throw new com.lorrovik.dl.exceptions.LibraryException(com.lorrovik.dl.exceptions.ErrorType.CATALOGING_IMAGE_UPLOAD_UNSUPPORTED_FORMAT,
                "The file is no image");
        }
        ObjectNode image = stored(agencyId, recordId).map(i -> (ObjectNode) i)
            .orElseGet(() -> store().mapper().createObjectNode().put("faustNumber", recordId.getFaustNumber()));
        image.put("image", imageData).put("uploadCreated", LocalDateTime.now().toString()).put("uploadAgencyId", agencyId.getFullId());
        return information(agencyId, save(agencyId, IMAGES, image));
    }

    @Override
    public CoverImageInformation deleteImage(AgencyId agencyId, RecordId recordId) {
        JsonNode image = stored(agencyId, recordId).orElseThrow(() -> notFound("Cover image of " + recordId.getFaustNumber()));
        if (!information(agencyId, image).isDeletable()) {
            throw new com.lorrovik.dl.exceptions.LibraryException(com.lorrovik.dl.exceptions.ErrorType.INVALID_VALUE,
                "The cover image was uploaded by " + image.path("uploadAgencyId").asText());
        }
        delete(agencyId, IMAGES, image.path("id").asLong());
        return new CoverImageInformation();
    }

    private static boolean isImage(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private java.util.Optional<JsonNode> stored(AgencyId agencyId, RecordId recordId) {
        return store().find(agency(agencyId), IMAGES, "faustNumber", recordId.getFaustNumber(), JsonNode.class);
    }

    private CoverImageInformation information(AgencyId agencyId, JsonNode image) {
        CoverImageInformation information = new CoverImageInformation();
        try {
            information.setImage(image.path("image").binaryValue());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        information.setUploadCreated(LocalDateTime.parse(image.path("uploadCreated").asText()));
        information.setUploadAgencyId(image.path("uploadAgencyId").asText());
        information.setDeletable(agencyId.getFullId().equals(information.getUploadAgencyId()));
        return information;
    }
}
