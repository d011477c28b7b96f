/*
 * Drives the cover-image pane of a catalogue record: it loads, uploads, deletes and downloads the
 * record's cover image, and can pull one from a Discogs release. initialize must run first,
 * because it wires each injected busy task to its callbacks and stores the controller.
 * initializeImageInformation then stores the record id that every server call uses. Each task
 * result goes to one of the two setImageInformation overloads. They keep rawImage as the bytes on
 * screen, fall back to a bundled placeholder when there is no image, and push the image, metadata
 * label, tooltip and button states to the controller.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueImageResource;
import com.lorrovik.dl.bibliographicrecord.api.discogs.DiscogsResource;
import com.lorrovik.dl.bibliographicrecord.api.discogs.DiscogsSearchResult;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CoverImageInformation;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.SafeUrlConnections;
import com.lorrovik.dl.utils.DateUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import jakarta.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class CiceroCatalogueImagePresenter {

   @Inject private CiceroCatalogueImageResource ciceroCatalogueImageResource;
   @Inject private IBusyTask<CoverImageInformation> fetchCoverImageInforamtionTask;
   @Inject private IBusyTask<CoverImageInformation> uploadCoverImageTask;
   @Inject private IBusyTask<CoverImageInformation> deleteCoverImageTask;
   @Inject private IBusyTask<byte[]> fetchDiscogsReleaseTask;

   @Inject private User user;
   @Inject private MessageService messageService;

   @Inject private DiscogsResource discogsResource;

   private CiceroCatalogueImageController ciceroCatalogueImageController;
   private RecordId recordId;
   /**
    * Bytes on screen: the record's image, a Discogs image or the placeholder. Both
    * setImageInformation overloads write it, and downloadImage reads it.
    */
   private byte[] rawImage;

   /**
    * Must be called before any other method, since the task callbacks and the controller used by
    * setImageInformation are only set here. The upload and Discogs tasks get their execute step
    * later, on each call, because that step captures the image bytes or the release id.
    */
   void initialize(CiceroCatalogueImageController ciceroCatalogueImageController) {
      this.ciceroCatalogueImageController = ciceroCatalogueImageController;

      fetchCoverImageInforamtionTask.onSucceeded(this::fetchCoverImageInformationTaskOnSucceceded);
      fetchCoverImageInforamtionTask.onExecute(this::fetchCoverImageInformationTaskOnExecute);

      uploadCoverImageTask.onSucceeded(this::uploadCoverImageTaskOnSucceded);
      uploadCoverImageTask.onFailed(this::uploadCoverImageTaskOnFailed);

      deleteCoverImageTask.onExecute(this::deleteCoverImageTaskOnExecute);
      deleteCoverImageTask.onSucceeded(this::deleteCoverImageTaskOnSucceded);

      fetchDiscogsReleaseTask.onSucceeded(this::fetchDiscogsReleaseTaskOnSucceeded);
   }

   /**
    * Sets the record that every later fetch, upload and delete targets, then loads its current
    * image information asynchronously.
    */
   void initializeImageInformation(RecordId recordId) {
      this.recordId = recordId;
      fetchCoverImageInforamtionTask.run();
   }

   void uploadCoverImage(final byte[] image) {
      // The execute step is replaced on each call so the task uploads these bytes. On success the
      // returned information is shown; on failure uploadCoverImageTaskOnFailed picks the message.
      uploadCoverImageTask.onExecute(() -> ciceroCatalogueImageResource.uploadImage(user.getAgencyId(), recordId, image));
      uploadCoverImageTask.run();
   }

   void deleteCoverImage() {
      // Deletion only proceeds if the user confirms the dialog.
      boolean ask = messageService.ask(translate("materialacquisition.cataloging.cicero.catalogue.delete.image.title"), translate("materialacquisition.cataloging.cicero.catalogue.delete.image.message"));

      if (ask) {
         deleteCoverImageTask.run();
      }
   }

   /**
    * Writes rawImage to the given path, and a null path does nothing. Write errors are reported in
    * a dialog rather than thrown.
    */
   void downloadImage(File directory) {
      if (directory != null) {
         try {
            FileUtils.writeByteArrayToFile(directory, rawImage);
         } catch (IOException e) {
            messageService.showUnexpectedExceptionNoServerCorrelationID(translate("task.onfailed.error.message"),
                                                                        translate("dialog.error.title"), e);
         }
      }
   }

   void getDiscogsRelease(String discogsReleaseId) {
      // Searches Discogs by release id, downloads the cover from the result's URL, and uploads
      // those bytes to the record before returning them. Null is returned when there is no search
      // result or no cover URL, and the success handler turns that into an error message. IO
      // failures are rethrown as IllegalStateException so the task fails.
      fetchDiscogsReleaseTask.onExecute(() -> {
         DiscogsSearchResult searchResult = discogsResource.searchDiscogs(user.getAgencyId(), discogsReleaseId);
         if (searchResult != null) {
            String imageUrl = searchResult.getCoverImage();
            if (imageUrl == null) {
               return null;
            }
            try {
               URLConnection connection = SafeUrlConnections.openExternal(new URL(imageUrl));
               connection.setRequestProperty("User-Agent", "*");
               connection.connect();
               try (BufferedInputStream is = new BufferedInputStream(connection.getInputStream())) {
                  byte[] imageBytes = IOUtils.toByteArray(is);
                  // Starts the upload task from inside this task, so the view may be updated both
                  // by this task's success handler and by the upload's.
                  uploadCoverImage(imageBytes);
                  return imageBytes;
               }
            } catch (IOException e) {
               throw new IllegalStateException("Could not load discogs image for releaseid: " + discogsReleaseId,
                                               e);
            }
         }

         return null;
      });

      fetchDiscogsReleaseTask.run();
   }

   /**
    * Null means no image was found for the release. Only the error message is shown and the view
    * stays unchanged.
    */
   private void fetchDiscogsReleaseTaskOnSucceeded(byte[] rawImage) {
      if (rawImage == null) {
         messageService.showErrorMessage(translate("materialacquisition.cataloging.cicero.catalogue.image.discogs.error.title"),
                                      translate("materialacquisition.cataloging.cicero.catalogue.image.discogs.error.message"));
         return;
      }

      setImageInformation(rawImage);
   }

   private CoverImageInformation fetchCoverImageInformationTaskOnExecute() {
      return ciceroCatalogueImageResource.getImageInformation(user.getAgencyId(), recordId);
   }

   private CoverImageInformation deleteCoverImageTaskOnExecute() {
      return ciceroCatalogueImageResource.deleteImage(user.getAgencyId(), recordId);
   }

   private void fetchCoverImageInformationTaskOnSucceceded(CoverImageInformation information) {
      setImageInformation(information);
   }

   private void uploadCoverImageTaskOnSucceded(CoverImageInformation information) {
      messageService.showInformalNotification(translate("materialacquisition.cataloging.cicero.catalogue.image.upload.toast"));
      setImageInformation(information);
   }

   private void uploadCoverImageTaskOnFailed(Throwable throwable) {
      // A server rejection for unsupported format gets a specific message; any other failure gets
      // the general one.
      if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable,
                                                               ErrorType.CATALOGING_IMAGE_UPLOAD_UNSUPPORTED_FORMAT)) {
         messageService.showErrorMessage(translate(
               "materialacquisition.cataloging.cicero.catalogue.image.upload.error.title.format"),
                                         translate(
                                               "materialacquisition.cataloging.cicero.catalogue.image.upload.error.message.format"));
      } else {
         messageService.showErrorMessage(translate(
               "materialacquisition.cataloging.cicero.catalogue.image.upload.error.title.general"),
                                         translate(
                                               "materialacquisition.cataloging.cicero.catalogue.image.upload.error.message.general"));
      }
   }

   private void deleteCoverImageTaskOnSucceded(CoverImageInformation information) {
      messageService.showInformalNotification(translate("materialacquisition.cataloging.cicero.catalogue.image.delete.toast"));
      setImageInformation(information);
   }

   /**
    * Reads the placeholder from the classpath root on each call. A missing resource or a read
    * error becomes an IllegalStateException, so the caller fails instead of showing no image.
    */
   private byte[] loadDefaultImage() {
      URL url = CiceroCatalogueImagePresenter.class.getClassLoader().getResource("default_cover_image.png");
      if (url == null) {
         throw new IllegalStateException("Could not load placeholder image for unavailable covers");
      }
      try (BufferedInputStream is = openBufferedStream(url)) {
         return IOUtils.toByteArray(is);
      } catch (IOException e) {
         throw new IllegalStateException("Could not load placeholder image for unavailable covers", e);
      }
   }

   private BufferedInputStream openBufferedStream(URL url) throws IOException {
      return new BufferedInputStream(url.openStream());
   }

   /**
    * Shows image information returned by the server. With an image, the label joins the creation
    * label, upload date, revision label and uploading agency with tabs, and download is enabled.
    * With null information or a null image, the placeholder is shown with an empty label and both
    * buttons disabled.
    */
   private void setImageInformation(CoverImageInformation information) {
      String metadata = "";
      boolean tooltipAvailable = false;
      boolean deleteButtonDisabled = true;
      boolean downloadButtonDisabled = true;
      if (information != null && information.getImage() != null) {
         metadata = translate("creationDateWithColon") + "\t" + DateUtils.dateTimeToDateString(information.getUploadCreated())
                    + "\t" + translate("revision_by") + "\t" + information.getUploadAgencyId();
         // Tooltip and delete-disabled both take !isDeletable. For example, a deletable image
         // gives false for both: delete is enabled and there is no tooltip. A non-deletable image
         // disables delete and shows the tooltip.
         tooltipAvailable = deleteButtonDisabled = !information.isDeletable();
         downloadButtonDisabled = false;
         rawImage = information.getImage();
      } else {
         rawImage = loadDefaultImage();
      }

      ciceroCatalogueImageController.setCoverImage(rawImage);
      ciceroCatalogueImageController.setMetadataLabel(metadata);
      ciceroCatalogueImageController.setTooltip(tooltipAvailable);
      ciceroCatalogueImageController.setDeleteButtonDisabled(deleteButtonDisabled);
      ciceroCatalogueImageController.setDownloadButtonDisabled(downloadButtonDisabled);
   }

   /**
    * Shows a Discogs image before the server's information arrives. The label uses the current
    * time and the user's own agency id, delete stays disabled and the tooltip is on. Null bytes
    * fall back to the placeholder as in the other overload.
    */
   private void setImageInformation(byte[] discogsImage) {
      String metadata = "";
      boolean tooltipAvailable = false;
      boolean deleteButtonDisabled = true;
      boolean downloadButtonDisabled = true;
      if (discogsImage != null) {
         metadata = translate("creationDateWithColon") + "\t" + DateUtils.dateTimeToDateString(CiceroDateTime.now())
                    + "\t" + translate("revision_by") + "\t" + user.getAgencyId().getFullId();
         tooltipAvailable = true;
         downloadButtonDisabled = false;
         rawImage = discogsImage;
      } else {
         rawImage = loadDefaultImage();
      }

      ciceroCatalogueImageController.setCoverImage(rawImage);
      ciceroCatalogueImageController.setMetadataLabel(metadata);
      ciceroCatalogueImageController.setTooltip(tooltipAvailable);
      ciceroCatalogueImageController.setDeleteButtonDisabled(deleteButtonDisabled);
      ciceroCatalogueImageController.setDownloadButtonDisabled(downloadButtonDisabled);
   }
}
