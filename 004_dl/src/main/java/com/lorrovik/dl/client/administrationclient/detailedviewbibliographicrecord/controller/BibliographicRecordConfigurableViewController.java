/*
 * Renders a bibliographic record as HTML in a WebView through a FreeMarker display template that
 * is looked up per agency. updateBibliographicInformation stores the record and refreshes the
 * aggregate view's links. It renders at once only when the content template is on scene; otherwise
 * the visibility callback set in initialize renders it later. renderTemplate resolves a cover
 * image URL and turns the first MARCXchange record into a DOM node model. It merges these with
 * precalculated values into the template model. latestRenderedBibliographicInformation is shared
 * by both render paths so that the same record is rendered once.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.client.administrationclient.coverimage.CoverImageFetcher;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.ConfigurableBibliographicRecordDataModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.PrecalculatedBibliographicRecordDataModel;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.LOG;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;
import com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage.CoverImageResponse;
import com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange.MarcXchangeJaxbConverter;

import freemarker.ext.dom.NodeModel;

import info.lc.xmlns.marcxchange_v1.CollectionType;
import info.lc.xmlns.marcxchange_v1.RecordType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.image.Image;
import javafx.scene.web.WebView;

import jakarta.inject.Inject;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BibliographicRecordConfigurableViewController implements Initializable {

    /**
     * Used only by retrieveURL to log cover image addresses that cannot be parsed.
     */
    private static final Logger logger = LOG.get();

    /**
     * Height passed to the cover image fetcher when the record has a cover image id but no direct
     * URL.
     */
    private static final int IMAGE_HEIGHT = 187;

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private BibliographicRecordAggregateViewController bibliographicRecordAggregateViewController;

    @FXML
    private WebView webView;

    @Inject
    private User user;

    @Inject
    private TemplateEngine templateEngine;

    @Inject
    private MarcXchangeJaxbConverter marcXchangeJaxbConverter;

    @Inject
    private CoverImageFetcher coverImageFetcher;

    /**
     * Decoded once in initialize from the fetcher's default cover bytes, then handed to every
     * template model together with the cover URL, which may be null.
     */
    private Image unavailableCoverImage;

    /**
     * Most recent record received. While it is null, renderTemplate returns without touching the
     * web view.
     */
    private BibliographicInformation bibliographicInformation;

    /**
     * Record last passed into rendering. It is compared with equals, so a visibility callback and
     * an update for the same record produce one render.
     */
    private BibliographicInformation latestRenderedBibliographicInformation;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Hands the web view to WebViewToBrowserRouter so that anchor clicks in the rendered HTML
        // go through it.
        WebViewToBrowserRouter.routeAnchorClick(webView);

        unavailableCoverImage = new Image(new ByteArrayInputStream(coverImageFetcher.streamDefaultCoverImage().getData()));

        /**
         * Only render template when view is visible.
         */
        ApplicationLifeCycleManager.setOnViewVisible(root.getContentTemplate(), this::renderTemplate);

        // The whole page is hidden while the CICERO_CATALOGUE_EDM provider is active. This is
        // decided once, at initialization.
        root.setVisible(!BibliographicRecordServiceIntegrationManager.isProviderActive(Provider.CICERO_CATALOGUE_EDM));
    }

    /**
     * Links are refreshed on every call, but the template is rendered only when the content is on
     * scene. Otherwise the record waits in the field until the visibility callback fires.
     */
    void updateBibliographicInformation(BibliographicInformation bibliographicInformation) {
        this.bibliographicInformation = bibliographicInformation;
        bibliographicRecordAggregateViewController.updateLinks(bibliographicInformation);

        if (ApplicationLifeCycleManager.isNodeVisibleOnScene(root.getContentTemplate())) {
            renderTemplate();
        }
    }

    void updateBibliographicRecordCirculationInfo(BibliographicRecordCirculationInfo bibliographicRecordCirculationInfo) {
        bibliographicRecordAggregateViewController.updateBibliographicRecordCirculationInfo(bibliographicRecordCirculationInfo);
    }

    private void renderTemplate() {
        /**
         * Handle when:
         * 1. there is no content
         * 2. this is the same content we already have rendered
         */
        if (bibliographicInformation == null || Objects.equals(bibliographicInformation, latestRenderedBibliographicInformation)) {
            return;
        }

        // The record is marked as rendered before any work is done. If template processing then
        // throws, the same record is not rendered again until a different one arrives.
        this.latestRenderedBibliographicInformation = bibliographicInformation;

        URL coverImageURL = null;
        // If cover-image-url is found in bibliographicInformation
        if (bibliographicInformation.getCoverImageUrl() != null &&
                !bibliographicInformation.getCoverImageUrl().isEmpty()) {
            // A non-empty direct URL takes precedence over the cover image id. An empty string is
            // treated like null and falls through to the id lookup.
            coverImageURL = retrieveURL(bibliographicInformation.getCoverImageUrl());
        } else {
             // A null cover image id leaves the response null, so no cover image URL is set.
             CoverImageResponse response = Optional.ofNullable(bibliographicInformation.getCoverImageId())
                    .map(coverImageId -> coverImageFetcher.fetchCoverImage(coverImageId, IMAGE_HEIGHT))
                    .orElse(null);
            if (response != null) {
                coverImageURL = retrieveURL(response.getUrl());
            }
        }

        String marcXchange = bibliographicInformation.getMarcXchange();

        // Without MARCXchange the web view is cleared with empty content. The cover lookup above
        // has already run by this point.
        if (marcXchange == null) {
            webView.getEngine().loadContent("");
            return;
        }

        // Values derived from the record are wrapped together with the parsed MARC node model, the
        // cover URL and the fallback image into the model the template reads.
        PrecalculatedBibliographicRecordDataModel precalculatedValues = new PrecalculatedBibliographicRecordDataModel(bibliographicInformation);
        TemplateDataModel model = new ConfigurableBibliographicRecordDataModel(precalculatedValues, parseMarcXchangeModel(marcXchange),
                coverImageURL,unavailableCoverImage);

        String process;
        try {
            // The template is selected by the user's agency id and the configurable display
            // template key. Engine failures are rethrown as LibraryException with
            // SERVICE_INTERNAL_SERVER_ERROR.
            process = templateEngine.process(user.getAgencyId(), ConfigurationConstants.bibliographicRecordConfigurableDisplayTemplate, model);
        } catch (TemplateEngineException e) {
            throw new LibraryException(ErrorType.SERVICE_INTERNAL_SERVER_ERROR, "FreeMarker Template processing failed", e);
        }
        webView.getEngine().loadContent(process);
    }

    /**
     * Round-trips through JAXB: collection XML string, then CollectionType, then its first
     * RecordType, then a single-record XML string, then UTF-8 bytes, then a FreeMarker NodeModel.
     * IO, SAX and parser configuration errors are rethrown as LibraryException.
     */
    private NodeModel parseMarcXchangeModel(String marcXchange) {
        try {
            CollectionType collectionType = marcXchangeJaxbConverter.convertToCollectionType(marcXchange);

            // Only the first record of the collection is used
            RecordType recordType = collectionType.getRecord().get(0);
            String marcXchangeRecord = marcXchangeJaxbConverter.convertToRecordXML(recordType);

            return NodeModel.parse(new InputSource(new ByteArrayInputStream(marcXchangeRecord.getBytes(StandardCharsets.UTF_8))));
        } catch (IOException | SAXException | ParserConfigurationException e) {
            throw new LibraryException(ErrorType.SERVICE_INTERNAL_SERVER_ERROR, "Failed to parse marcXchange XML", e);
        }
    }

    /**
     * Returns null instead of throwing when the address is malformed, logging the error. For
     * example, "cover.jpg" has no protocol, so it yields null, and the template model receives no
     * cover URL.
     */
    private URL retrieveURL(final String address) {
        URL retrievedURL = null;
        try {
            retrievedURL = new URL(address);
        } catch (MalformedURLException e) {
            logger.error("Retrieving cover image URL failed.", e);
        }
        return retrievedURL;
    }
}
