/*
 * An immutable holder of five link strings, each set once through the @JsonCreator constructor. It
 * has no setters and no validation. A property absent from the JSON stays null, and unknown
 * properties are ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductLinksConfiguration {

    private final String ciceroSurf;
    private final String ciceroSlide;
    private final String ciceroExplore;
    private final String ciceroConnect;
    private final String ciceroPrint;

    /**
     * Because this is the only constructor, Jackson must use it. All five parameters are Strings,
     * so in direct calls the argument order alone decides which field gets each value.
     */
    @JsonCreator
    public ProductLinksConfiguration(
            @JsonProperty("ciceroSurf") String ciceroSurf,
            @JsonProperty("ciceroSlide") String ciceroSlide,
            @JsonProperty("ciceroExplore") String ciceroExplore,
            @JsonProperty("ciceroConnect") String ciceroConnect,
            @JsonProperty("ciceroPrint") String ciceroPrint) {
        this.ciceroSurf = ciceroSurf;
        this.ciceroSlide = ciceroSlide;
        this.ciceroExplore = ciceroExplore;
        this.ciceroConnect = ciceroConnect;
        this.ciceroPrint = ciceroPrint;
    }

    public String getCiceroSurf() {
        return ciceroSurf;
    }

    public String getCiceroSlide() {
        return ciceroSlide;
    }

    public String getCiceroExplore() {
        return ciceroExplore;
    }

    public String getCiceroConnect() {
        return ciceroConnect;
    }

    public String getCiceroPrint() {
        return ciceroPrint;
    }

}
