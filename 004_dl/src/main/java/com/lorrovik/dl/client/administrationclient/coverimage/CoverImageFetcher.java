/*
 * Turns cover-image requests into CoverImage bytes, falling back to the shared default image
 * whenever a lookup returns nothing or streaming fails with an IOException. Requests by identifier
 * go through the injected CoverImageAdapter with the current user's full agency id, and the URL in
 * its response is then streamed by StreamUtils; requests that already carry a URL skip the
 * adapter. Each stream call also passes the host of the configured catalogue base URL, recomputed
 * per call from the configuration provider.
 */
package com.lorrovik.dl.client.administrationclient.coverimage;

import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.LOG;
import com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage.CoverImageAdapter;
import com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage.CoverImageResponse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import org.slf4j.Logger;

@ApplicationScoped
public class CoverImageFetcher {

    private static final Logger LOGGER = LOG.get();

    @Inject
    private User user;

    @Inject
    private CoverImageAdapter coverImageAdapter;

    @Inject
    private CoverImageConfigurationProviderImpl coverImageConfigurationProvider;

    public CoverImage streamDefaultCoverImage() {
        return StreamUtils.streamDefaultCoverImage();
    }

    public CoverImage streamCoverImage(String url) {
        return streamCoverImageOrLoadDefaultOnFail(url);
    }

    /**
     * A null adapter response means no cover was found, so the default image is returned without
     * any download.
     */
    public CoverImage streamCoverImage(String identifier, int height) {
        CoverImageResponse response = fetchCoverImage(identifier, height);

        if (response == null) {
            return StreamUtils.streamDefaultCoverImage();
        }

        return streamCoverImageOrLoadDefaultOnFail(response);
    }

    /**
     * Example: for details A with a URL, B and C without, where the adapter answers only for B, A
     * and B are streamed and C gets the default image.
     */
    public Map<String, CoverImage> streamCoverImages(List<CoverImageDetails> coverImageDetails, int height) {
        // Collectors.toMap throws IllegalStateException if two entries with URLs share an
        // identifier.
        Map<String, CoverImage> resultMap = coverImageDetails.stream()
                .filter(v -> v.getUrl() != null)
                .collect(Collectors.toMap(CoverImageDetails::getIdentifier, v -> streamCoverImageOrLoadDefaultOnFail(v.getUrl())));

        // All entries without a URL but with an identifier are sent to the adapter in one batch
        // call.
        List<CoverImageResponse> responses = coverImageDetails.stream()
                .filter(v -> v.getUrl() == null && v.getIdentifier() != null)
                .map(CoverImageDetails::getIdentifier)
                .collect(Collectors.collectingAndThen(Collectors.<String>toList(), v -> fetchCoverImages(v, height)));

        for (CoverImageResponse response : responses) {
            String identifier = response.getIdentifier();
            // A response whose identifier is already in the map replaces that entry.
            resultMap.put(identifier, streamCoverImageOrLoadDefaultOnFail(response));
        }

        // Fills every requested identifier the earlier steps did not cover, including ones the
        // adapter gave no response for, so each input identifier ends up as a key.
        for (CoverImageDetails coverImageDetail : coverImageDetails) {
            if (!resultMap.containsKey(coverImageDetail.getIdentifier())) {
                resultMap.put(coverImageDetail.getIdentifier(), streamDefaultCoverImage());
            }
        }

        return resultMap;
    }

    public CoverImageResponse fetchCoverImage(String identifier, int height) {
        return coverImageAdapter.fetchCoverImage(user.getAgencyId().getFullId(), identifier, height);
    }

    private List<CoverImageResponse> fetchCoverImages(List<String> identifiers, int height) {
        return coverImageAdapter.fetchCoverImages(user.getAgencyId().getFullId(), identifiers, height);
    }

    /**
     * Only IOException triggers the fallback; runtime exceptions from the response or from
     * StreamUtils reach the caller.
     */
    private CoverImage streamCoverImageOrLoadDefaultOnFail(CoverImageResponse response) {
        try {
            return StreamUtils.streamCoverImage(response.getUrl(), configuredCatalogueHost());
        } catch (IOException e) {
            LOGGER.error("Error while streaming cover image for requested identifier '{}'", response.getIdentifier(), e);
            return StreamUtils.streamDefaultCoverImage();
        }
    }

    private CoverImage streamCoverImageOrLoadDefaultOnFail(String url) {
        try {
            return StreamUtils.streamCoverImage(url, configuredCatalogueHost());
        } catch (IOException e) {
            LOGGER.error("Error while streaming cover image from URL: '{}'", url, e);
            return StreamUtils.streamDefaultCoverImage();
        }
    }

    /**
     * Returns only the host part of the base URL, without scheme, port or path, and returns null
     * when the URL is unset, empty or unparsable.
     */
    private String configuredCatalogueHost() {
        String baseUrl = coverImageConfigurationProvider.getCiceroCatalogueBaseUrl(user.getAgencyId().getFullId());
        if (baseUrl == null || baseUrl.isEmpty()) {
            return null;
        }
        try {
            return new URL(baseUrl).getHost();
        } catch (MalformedURLException e) {
            LOGGER.warn("Could not parse configured Cicero Catalogue base URL '{}' to determine trusted host", baseUrl, e);
            return null;
        }
    }

    /**
     * Pairs a key for the result map with an optional direct image URL; a null URL routes the
     * entry through the adapter.
     */
    public static class CoverImageDetails {
        private final String identifier;
        private final String url;

        public CoverImageDetails(String identifier, String url) {
            this.identifier = identifier;
            this.url = url;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getUrl() {
            return url;
        }
    }
}
