/*
 * Describes an image by a name and a source, where the source is either an identifier or a URL.
 * Jackson picks the concrete source class from the sourceType property: "ID" maps to ImageIdSource
 * and "URL" maps to ImageUrlSource. Each source class fixes its own type in a field set at
 * construction, so the type it reports matches its class.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

public class Image extends EdmEntityContent {

  private String name;

  private ImageSource imageSource;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ImageSource getImageSource() {
    return imageSource;
  }

  public void setImageSource(ImageSource imageSource) {
    this.imageSource = imageSource;
  }

  /**
   * EXISTING_PROPERTY makes Jackson read sourceType from the JSON to choose the subtype, but on
   * writing it relies on getSourceType instead of adding its own type field. visible = true also
   * passes the property on to the chosen subtype while reading.
   */
  @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "sourceType", include = JsonTypeInfo.As.EXISTING_PROPERTY, visible = true)
  @JsonSubTypes({
          @JsonSubTypes.Type(value = ImageIdSource.class, name = "ID"),
          @JsonSubTypes.Type(value = ImageUrlSource.class, name = "URL")
  })
  public interface ImageSource {
    enum SourceType {
      ID, URL
    }

    SourceType getSourceType();
  }

  public static class ImageIdSource extends EdmEntityContent implements ImageSource {
    /**
     * The getter returns this field, which is set to ID when the object is constructed.
     */
    private final SourceType sourceType = SourceType.ID;
    private String idString;

    public ImageIdSource() { }

    @Override
    public SourceType getSourceType() {
      return sourceType;
    }

    public String getIdString() {
      return idString;
    }

    public void setIdString(String idString) {
      this.idString = idString;
    }
  }

  public static class ImageUrlSource extends EdmEntityContent implements ImageSource {
    /**
     * Works the same way as the ID source, with the field set to URL.
     */
    private final SourceType sourceType = SourceType.URL;
    private String urlString;

    public ImageUrlSource() { }

    @Override
    public SourceType getSourceType() {
      return sourceType;
    }

    public String getUrlString() {
      return urlString;
    }

    public void setUrlString(String urlString) {
      this.urlString = urlString;
    }
  }
}
