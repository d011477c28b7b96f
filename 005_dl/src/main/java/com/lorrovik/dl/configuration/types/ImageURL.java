/*
 * Wraps an image address string.
 */
package com.lorrovik.dl.configuration.types;

import java.io.Serializable;

public class ImageURL implements Serializable {
    private String imageUrl;

    public ImageURL(String urlToImage) {
        this.imageUrl = urlToImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        // Returns the raw string, which is null if the object was built with null.
        return imageUrl;
    }
}
