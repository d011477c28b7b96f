/*
 * Shows a record's cover in a JavaFX ImageView. Before each run it cancels any fetch in progress
 * and blanks the view. The execute step buffers the fetched bytes into a stream. Success, failure
 * and cancellation then set the real image or a shared placeholder. setCoverImage must be called
 * before any run, since every step dereferences that view.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task;

import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.coverimage.CoverImage;
import com.lorrovik.dl.client.administrationclient.coverimage.CoverImageFetcher;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage.CoverImageAuthenticationException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

/**
 * BaseTask for fetching the cover image of a bibliographic record. It takes the
 * bibliographic information as argument and returns the image input stream, from
 * which the image is created and shown in the cover image view.
 * If a cover image url is available, it is requested. Otherwise the cover image id is requested.
 */
public class FetchCoverImageTask extends BaseTask<InputStream, BibliographicInformation> {

    /**
     * Target view, set through setCoverImage; also supplies the requested height when fetching by
     * id.
     */
    private ImageView coverImage;

    /**
     * Placeholder built once in postConstruct from the default cover bytes; shown on failure and
     * on cancellation.
     */
    private Image unavailableCoverImage;

    @Inject
    private CoverImageFetcher coverImageFetcher;

    @Inject
    private MessageService messageService;

    @PostConstruct
    public void postConstruct() {
        // Built here rather than in a field initializer because coverImageFetcher is injected only
        // after construction.
        unavailableCoverImage = new Image(new ByteArrayInputStream(coverImageFetcher.streamDefaultCoverImage().getData()));
    }

    public void setCoverImage(ImageView coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    protected InputStream onExecuteWith(BibliographicInformation argument) {
        CoverImage result;

        if (argument.getCoverImageUrl() != null) {
            result = coverImageFetcher.streamCoverImage(argument.getCoverImageUrl());
        } else {
            // The view's fit height is cast to int, which truncates, so a fit height of 150.7
            // requests 150.
            result = coverImageFetcher.streamCoverImage(argument.getCoverImageId(), (int) coverImage.getFitHeight());
        }

        return new ByteArrayInputStream(result.getData());
    }

    @Override
    protected void onSucceeded(InputStream result) {
        // JavaFX's Image(InputStream) constructor reads the stream while constructing, so closing
        // it afterwards does not affect the displayed image.
        coverImage.setImage(new Image(result));

        try {
            result.close();
        } catch (IOException ioException) {
            // close declares IOException, so it is rethrown unchecked to fit this method's
            // signature.
            throw new RuntimeException(ioException);
        }
    }

    public boolean onBeforeExecute() {
        // Cancelling first stops an older fetch from overwriting the image of the record now
        // requested; the method then returns true unconditionally.
        cancel();
        coverImage.setImage(null);
        return true;
    }

    @Override
    public boolean onBeforeExecuteWith(BibliographicInformation argument) {
        cancel();
        coverImage.setImage(null);
        return true;
    }

    protected void onFailed(Throwable throwable) {
        coverImage.setImage(unavailableCoverImage);

        // Besides the placeholder, an authentication failure shows a message that names the user
        // name, password and group settings by their translated labels.
        if (throwable instanceof CoverImageAuthenticationException) {
            messageService.showErrorMessage(Translations.translate("bibliographicrecord.standardview.coverImage.authentication.error.header"),
                    Translations.translate("bibliographicrecord.standardview.coverImage.authentication.error.message",
                            Translations.translate("cfg.dbc.moreinfo.authentication.user.name"),
                            Translations.translate("cfg.dbc.moreinfo.authentication.password.name"),
                            Translations.translate("cfg.dbc.moreinfo.authentication.group.name")));
        }
    }

    protected void onCanceled() {
        coverImage.setImage(unavailableCoverImage);
    }
}
