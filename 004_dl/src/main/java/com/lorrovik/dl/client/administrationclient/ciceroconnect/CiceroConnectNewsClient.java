package com.lorrovik.dl.client.administrationclient.ciceroconnect;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.LOG;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;

/**
 * Fetches news from the Zendesk API for the configured categories. Errors are logged rather than
 * thrown, so callers always get a result, which may be empty.
 */
@ApplicationScoped
public class CiceroConnectNewsClient {
    private static final Logger logger = LOG.get();

    private static final String CONTENT_TYPE_APPLICATION_JSON = "application/json";
    private static final Charset ENCODING = StandardCharsets.ISO_8859_1;
    private static final Collection<String> norwegianLanguageCodes =
            new HashSet<>(Arrays.asList("nb", "nn", "no"));

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Get news from the Zendesk categories configured for FBS users.
     *
     * @return CiceroConnectNewsResult
     */
    public CiceroConnectNewsResult retrieveNewsForFBSUsers() {
        return connectToZendeskAPI(configurationFacade.getValue(ConfigurationConstants.ciceroconnectZendeskRestApiFBSUsersCategories));
    }

    /**
     * Get news from the Zendesk categories configured for non-FBS users.
     *
     * @return CiceroConnectNewsResult
     */
    public CiceroConnectNewsResult retrieveNewsForNonFBSUsers() {
        return connectToZendeskAPI(configurationFacade.getValue(ConfigurationConstants.ciceroconnectZendeskRestApiNonFBSUsersCategories));
    }

    /**
     * Never throws. A failed call, or a response without a body, leaves the JSON null, and the
     * mapper then returns an empty result.
     */
    private CiceroConnectNewsResult connectToZendeskAPI(String categories) {
        String responseInApplicationJsonFormat = null;
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

            Request request = new Request.Builder().addHeader("Accept", CONTENT_TYPE_APPLICATION_JSON)
                    .url(getEndpoint(categories))
                    .get()
                    .build();

            // try-with-resources closes the response and frees the connection, even if reading the
            // body fails.
            try (Response response = okHttpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (body != null) {
                    responseInApplicationJsonFormat = body.string();
                }
            }
        } catch (IOException e) {
            logger.error("Call to Zendesk failed", e);
        }
        return ciceroNewsMapper(responseInApplicationJsonFormat);
    }

    private String getEndpoint(String categories) {
        // The configured URL must already contain a query string, because the parameters are
        // appended with "&". replaceFirst treats categories as a regex replacement, so "$" or "\"
        // in it are interpreted. Only the first "%categories%" is replaced.
        return configurationFacade.getValue(ConfigurationConstants.ciceroconnectZendeskRestApiUrl).replaceFirst("%categories%", categories) +
                "&locale=" + getLocale() + cacheBuster();
    }

    /**
     * Creates cache buster param.
     * UTC time rounded down to the nearest 5 minutes. <br/>
     * Example: 2022-09-15T08:21 rounded to 2022-09-15T08:20
     *
     * @return time rounded down to the nearest 5 minutes
     * for the current time in UTC.
     */
    protected String cacheBuster() {
        // The value stays the same for a whole five-minute window. Requests in that window share
        // one URL, and the URL changes once the window ends.
        return "&cachebuster=" + getUTCTimeRoundedToNearest5Minutes();
    }

    private String getUTCTimeRoundedToNearest5Minutes() {
        /*
            - Get current dateTime
            - Convert current dateTime to utc
            - Round dateTime down to nearest 5 minutes
         */
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
        // The local time is converted to UTC first, so the value does not depend on the server's
        // time zone. Seconds are dropped here. For example, 08:23:47 becomes 08:23.
        LocalDateTime utcDateTime = CiceroDateTime.now().atZone(ZoneId.systemDefault())
                .withZoneSameInstant(Clock.systemUTC().getZone())
                .toLocalDateTime()
                .truncatedTo(ChronoUnit.MINUTES);
        int minute = utcDateTime.getMinute();
        int remainder = minute % 5;

        // With remainder 3, 08:23 becomes 08:20. A minute that is already a multiple of five, such
        // as 08:20, is left unchanged.
        if (remainder != 0) {
            utcDateTime = utcDateTime.withMinute(minute - remainder);
        }

        return utcDateTime.format(formatter);
    }

    /**
     * Handling Norwegian language codes from Java
     * as Norwegian spec of Java language code ISO 639-1:1988 is `no`
     * Java Locale: nb (Norwegian Bokmål), nn (Norwegian Nynorsk), no (Norwegian)
     * @return Norwegian Java Locale to `no`
     */
    private String getLocale() {
        String locale = Locale.getDefault().getLanguage();
        // "nb" and "nn" are both sent as "no". Any other language code is passed through
        // unchanged.
        if (norwegianLanguageCodes.contains(locale)) {
            locale = "no";
        }
        return locale;
    }

    private CiceroConnectNewsResult ciceroNewsMapper(String JSONString) {
        CiceroConnectNewsResult ciceroConnectNewsResult = new CiceroConnectNewsResult();

        // A null or empty string skips parsing, and the default empty result is returned. A parse
        // failure also falls back to that empty result.
        if (JSONString != null && !JSONString.isEmpty()) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                ciceroConnectNewsResult = objectMapper.readValue(JSONString, CiceroConnectNewsResult.class);
            } catch (IOException e) {
                logger.error("Reading response from Zendesk failed", e);
            }
        }

        return ciceroConnectNewsResult;
    }
}
