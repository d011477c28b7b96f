package com.lorrovik.dl.client.searches.win;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;

/**
 * Wrapper around the pojo CQLSearchEntity. Used for displaying saved queries
 */
public class CQLWrapperSearchEntity extends POJO {

    private static final String KEYWORD = "s";

    private final CQLSearchEntity cqlSearchEntity;
    private Integer number;

    /**
     * Constructor
     *
     * @param cqlSearchEntity saved query
     */
    public CQLWrapperSearchEntity(CQLSearchEntity cqlSearchEntity) {
        this.cqlSearchEntity = cqlSearchEntity;
    }

    /**
     * @return the saved query
     */
    public CQLSearchEntity getCqlSearchEntity() {
        return cqlSearchEntity;
    }

    /**
     * Set the query number (sequence)
     *
     * @param number
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * @return the query number (sequence)
     */
    public Integer getNumber() {
        return number;
    }

    /**
     * @return number + saved query name
     */
    public String getDisplayName() {
        // With number 3 and name "foo" this gives "s3 foo". A wrapper that was never numbered
        // fails here, since %d cannot format null.
        return String.format("%s%d %s", KEYWORD, number, cqlSearchEntity.getName());
    }

    /**
     * @return key being used to decode query number
     */
    public String getKeyForDecodeTypeSN() {
        // For number 3 this gives "s3". It must stay in step with the number shown in the display
        // name.
        return KEYWORD + number;
    }

    /**
     * @return key being used to decode query name
     */
    public String getKeyForDecodeTypeSNAME() {
        // For name foo this gives s"foo", with the name in double quotes.
        return KEYWORD + "\"" + cqlSearchEntity.getName() + "\"";
    }
}
