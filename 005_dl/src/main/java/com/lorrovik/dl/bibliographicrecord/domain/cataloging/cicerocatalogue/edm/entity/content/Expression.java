/*
 * Models one catalogue Expression as a mutable bean: a required preferred title, many optional
 * attributes held as plain strings, an Integer year or lists of value-set URLs, and a nested block
 * of attributes that depend on the kind of expression. Jackson deserializes that nested block into
 * one of seven static nested classes, choosing the class from the "expressionType" value inside
 * the block itself. Each of those classes fixes its kind in a final field that has a getter but no
 * setter. Every other field stays null until its setter is called.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Title;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Url;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.ValueSetUrl;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class Expression extends EdmEntityContent {

    /**
     * This is the only field marked as required, and the constraint is checked only when a Bean
     * Validation validator runs over the object, so a null title can still be set or deserialized
     * without error.
     */
    @NotNull
    private Title preferredTitle;
    private List<Title> variantTitle;
    private List<String> extent;
    private String description;
    /**
     * A boxed Integer, so null means no year was given; no range is enforced here.
     */
    private Integer expressionYear;
    private List<ValueSetUrl> intermediateLanguage;
    private List<ValueSetUrl> spokenLanguage;
    private List<ValueSetUrl> textLanguage;
    /**
     * This list of value-set URLs is separate from the enum kind inside specificProperties.
     * Jackson reads its type id from the nested object, not from this list, and this class does
     * nothing to keep the two in step.
     */
    private List<ValueSetUrl> expressionType;
    private List<ValueSetUrl> accessibleContent;
    private List<String> note;
    private String expressionUseRights;
    private List<ValueSetUrl> intendedAudience;
    /**
     * A single value, unlike most neighbouring attributes, which are lists.
     */
    private ValueSetUrl status;
    private List<ValueSetUrl> illustrativeMatter;
    private List<Url> url;
    /**
     * The concrete class is picked during deserialization by the type info on
     * ExpressionSpecificProperties; the field may be null when no block is present.
     */
    private ExpressionSpecificProperties specificProperties;

    public Title getPreferredTitle() {
        return preferredTitle;
    }

    public void setPreferredTitle(Title preferredTitle) {
        this.preferredTitle = preferredTitle;
    }

    public List<Title> getVariantTitle() {
        return variantTitle;
    }

    /**
     * Like every list setter here, this stores the caller's list reference, and the getter returns
     * that same reference, so later changes made to that list show through this object.
     */
    public void setVariantTitle(List<Title> variantTitle) {
        this.variantTitle = variantTitle;
    }

    public List<String> getExtent() {
        return extent;
    }

    public void setExtent(List<String> extent) {
        this.extent = extent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getExpressionYear() {
        return expressionYear;
    }

    public void setExpressionYear(Integer expressionYear) {
        this.expressionYear = expressionYear;
    }

    public List<ValueSetUrl> getIntermediateLanguage() {
        return intermediateLanguage;
    }

    public void setIntermediateLanguage(List<ValueSetUrl> intermediateLanguage) {
        this.intermediateLanguage = intermediateLanguage;
    }

    public List<ValueSetUrl> getSpokenLanguage() {
        return spokenLanguage;
    }

    public void setSpokenLanguage(List<ValueSetUrl> spokenLanguage) {
        this.spokenLanguage = spokenLanguage;
    }

    public List<ValueSetUrl> getTextLanguage() {
        return textLanguage;
    }

    public void setTextLanguage(List<ValueSetUrl> textLanguage) {
        this.textLanguage = textLanguage;
    }

    public List<ValueSetUrl> getExpressionType() {
        return expressionType;
    }

    public void setExpressionType(List<ValueSetUrl> expressionType) {
        this.expressionType = expressionType;
    }

    public List<ValueSetUrl> getAccessibleContent() {
        return accessibleContent;
    }

    public void setAccessibleContent(List<ValueSetUrl> accessibleContent) {
        this.accessibleContent = accessibleContent;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public String getExpressionUseRights() {
        return expressionUseRights;
    }

    public void setExpressionUseRights(String expressionUseRights) {
        this.expressionUseRights = expressionUseRights;
    }

    public List<ValueSetUrl> getIntendedAudience() {
        return intendedAudience;
    }

    public void setIntendedAudience(List<ValueSetUrl> intendedAudience) {
        this.intendedAudience = intendedAudience;
    }

    public ValueSetUrl getStatus() {
        return status;
    }

    public void setStatus(ValueSetUrl status) {
        this.status = status;
    }

    public List<ValueSetUrl> getIllustrativeMatter() {
        return illustrativeMatter;
    }

    public void setIllustrativeMatter(List<ValueSetUrl> illustrativeMatter) {
        this.illustrativeMatter = illustrativeMatter;
    }

    public List<Url> getUrl() {
        return url;
    }

    public void setUrl(List<Url> url) {
        this.url = url;
    }

    public ExpressionSpecificProperties getSpecificProperties() {
        return specificProperties;
    }

    public void setSpecificProperties(ExpressionSpecificProperties specificProperties) {
        this.specificProperties = specificProperties;
    }

    /**
     * NAME ids with EXISTING_PROPERTY mean Jackson reads "expressionType" from the JSON object to
     * pick the subtype. On output it adds no separate type field and relies on the class's own
     * getExpressionType property to write it. visible=true keeps that property in the data handed
     * to the chosen class's deserializer.
     */
    @JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "expressionType",
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        visible = true)
    @JsonSubTypes({
        // Each id is spelled exactly like an ExpressionType constant, so the enum a subclass
        // returns serializes to the same string that selected it. For example, a block with
        // "expressionType":"MUSIC" becomes MusicProperties, whose getter returns MUSIC, which
        // Jackson writes back as "MUSIC". An id missing from this list fails to deserialize unless
        // the mapper is configured otherwise.
        @JsonSubTypes.Type(value = FilmProperties.class, name = "FILM"),
        @JsonSubTypes.Type(value = GameProperties.class, name = "GAME"),
        @JsonSubTypes.Type(value = LiteratureProperties.class, name = "LITERATURE"),
        @JsonSubTypes.Type(value = MusicProperties.class, name = "MUSIC"),
        @JsonSubTypes.Type(value = OtherProperties.class, name = "OTHER"),
        @JsonSubTypes.Type(value = WorkOfArtProperties.class, name = "WORKOFART"),
        @JsonSubTypes.Type(value = CartographicProperties.class, name = "CARTOGRAPHIC"),
            })

    public interface ExpressionSpecificProperties {
       // The constant names must stay identical to the subtype ids above; renaming either side
       // breaks the round trip between the written discriminator and the class it selects.
       enum ExpressionType {

            FILM, GAME, LITERATURE, MUSIC, OTHER, WORKOFART, CARTOGRAPHIC;

            }
        // Each implementing class returns a constant held in a final field, and serialization
        // writes that value as the discriminator.
        ExpressionType getExpressionType();

    }
    /**
     * Carries a single coloration list besides its kind.
     */
    public static class FilmProperties extends EdmEntityContent implements ExpressionSpecificProperties {
        private final ExpressionType expressionType = ExpressionType.FILM;
        private List<ValueSetUrl> coloration;

        public ExpressionType getExpressionType() {
            return this.expressionType;
        }
        public List<ValueSetUrl> getColoration() {
            return coloration;
        }
        public void setColoration(List<ValueSetUrl> coloration) {
            this.coloration = coloration;
        }
    }
    /**
     * Groups player counts, subtitles and a platform for games.
     */
    public static class GameProperties extends EdmEntityContent implements ExpressionSpecificProperties {
        private final ExpressionType expressionType = ExpressionType.GAME;
        private List<ValueSetUrl> subtitles;
        /**
         * All four counts are nullable and stored as given, with no check here relating minimum to
         * maximum or online counts to local ones.
         */
        private Integer minimumNumberOfPlayers;
        private Integer maximumNumberOfPlayers;
        private Integer minimumNumberOfPlayersOnline;
        private Integer maximumNumberOfPlayersOnline;
        private ValueSetUrl platform;

        public ExpressionType getExpressionType() {
            return this.expressionType;
        }
        public List<ValueSetUrl> getSubtitles() {
            return subtitles;
        }
        public void setSubtitles(List<ValueSetUrl> subtitles) {
            this.subtitles = subtitles;
        }
        public Integer getMinimumNumberOfPlayers() {
            return minimumNumberOfPlayers;
        }
        public void setMinimumNumberOfPlayers(Integer minimumNumberOfPlayers) {
            this.minimumNumberOfPlayers = minimumNumberOfPlayers;
        }
        public Integer getMaximumNumberOfPlayers() {
            return maximumNumberOfPlayers;
        }
        public void setMaximumNumberOfPlayers(Integer maximumNumberOfPlayers) {
            this.maximumNumberOfPlayers = maximumNumberOfPlayers;
        }
        public Integer getMinimumNumberOfPlayersOnline() {
            return minimumNumberOfPlayersOnline;
        }
        public void setMinimumNumberOfPlayersOnline(Integer minimumNumberOfPlayersOnline) {
            this.minimumNumberOfPlayersOnline = minimumNumberOfPlayersOnline;
        }
        public Integer getMaximumNumberOfPlayersOnline() {
            return maximumNumberOfPlayersOnline;
        }
        public void setMaximumNumberOfPlayersOnline(Integer maximumNumberOfPlayersOnline) {
            this.maximumNumberOfPlayersOnline = maximumNumberOfPlayersOnline;
        }
        public ValueSetUrl getPlatform() {
            return platform;
        }
        public void setPlatform(ValueSetUrl platform) {
            this.platform = platform;
        }
    }
    /**
     * Has the same shape as FilmProperties, so only the type id tells the two apart in JSON.
     */
    public static class LiteratureProperties extends EdmEntityContent implements ExpressionSpecificProperties {
        private final ExpressionType expressionType = ExpressionType.LITERATURE;
        private List<ValueSetUrl> coloration;

        public ExpressionType getExpressionType() {
            return this.expressionType;
        }
        public List<ValueSetUrl> getColoration() {
            return coloration;
        }
        public void setColoration(List<ValueSetUrl> coloration) {
            this.coloration = coloration;
        }
    }
    /**
     * Holds three lists of value-set URLs describing the musical expression; any of them may stay
     * null.
     */
    public static class MusicProperties extends EdmEntityContent implements ExpressionSpecificProperties {
        private final ExpressionType expressionType = ExpressionType.MUSIC;
        private List<ValueSetUrl> scoreType;
        private List<ValueSetUrl> complementOfPlayers;
        private List<ValueSetUrl> key;

        public ExpressionType getExpressionType() {
            return this.expressionType;
        }
        public List<ValueSetUrl> getScoreType() {
            return scoreType;
        }
        public void setScoreType(List<ValueSetUrl> scoreType) {
            this.scoreType = scoreType;
        }
        public List<ValueSetUrl> getComplementOfPlayers() {
            return complementOfPlayers;
        }
        public void setComplementOfPlayers(List<ValueSetUrl> complementOfPlayers) {
            this.complementOfPlayers = complementOfPlayers;
        }
        public List<ValueSetUrl> getKey() {
            return key;
        }
        public void setKey(List<ValueSetUrl> key) {
            this.key = key;
        }
    }
    /**
     * Carries no attributes of its own beyond the kind, so its JSON block needs only the
     * discriminator plus anything EdmEntityContent maps.
     */
    public static class OtherProperties extends EdmEntityContent implements ExpressionSpecificProperties {
        private final ExpressionSpecificProperties.ExpressionType expressionType = ExpressionType.OTHER;

        public ExpressionType getExpressionType() {
            return this.expressionType;
        }
    }
    /**
     * Like OtherProperties, this adds nothing but its fixed kind.
     */
    public static class WorkOfArtProperties extends EdmEntityContent implements ExpressionSpecificProperties {
        private final ExpressionSpecificProperties.ExpressionType expressionType = ExpressionType.WORKOFART;

        public ExpressionType getExpressionType() {
            return this.expressionType;
        }

    }
    /**
     * The only subtype whose specific attribute is free text rather than value-set URLs.
     */
    public static class CartographicProperties extends EdmEntityContent implements ExpressionSpecificProperties {
        private final ExpressionSpecificProperties.ExpressionType expressionType = ExpressionType.CARTOGRAPHIC;
        /**
         * Kept as an unparsed String, so the scale is neither normalized nor validated here.
         */
        private String cartographicScale;

        public ExpressionType getExpressionType() { return this.expressionType; }
        public String getCartographicScale() {
            return cartographicScale;
        }
        public void setCartographicScale(String cartographicScale) {
            this.cartographicScale = cartographicScale;
        }
    }
}
