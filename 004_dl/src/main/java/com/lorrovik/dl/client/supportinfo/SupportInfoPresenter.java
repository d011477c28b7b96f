/*
 * Mediates between the support-info dialog and the report model. collectSupportInfo passes this
 * object to the report as its observer, and collectionDone then hides the view's spinner. When
 * Save is pressed, saveActionEvent asks the view for a target zip file, starting in the Desktop or
 * home directory with a timestamped name. It then saves the report synchronously with the
 * checkbox's screenshot choice, and consumes the event whenever nothing was saved. initialize must
 * be called with the view before collectionDone or saveActionEvent run, since both use the view
 * field.
 */
package com.lorrovik.dl.client.supportinfo;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.supportinfo.model.SupportInfoObserver;
import com.lorrovik.dl.client.supportinfo.model.SupportInfoReport;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CiceroDateTime;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.event.Event;

import jakarta.inject.Inject;

public class SupportInfoPresenter implements SupportInfoActions, SupportInfoObserver {

  /**
   * SimpleDateFormat pattern: year, month and day, a double underscore, then hours, minutes and
   * seconds, which gives a name that sorts by time and contains no colons.
   */
  private static final String FILENAMEDATESTAMP = "yyyy_MM_dd__HH_mm_ss";
  /**
   * Translation key whose text is used as a MessageFormat pattern; any {0} in it receives the
   * timestamp.
   */
  private static final String SUPPORTINFO_FILENAME_DEFAULT_PREFIX = "supportinfo.filename.default.prefix";
  private static final String SUPPORTINFO_FILESAVE_ERRMSG_CAPTION = "supportinfo.filesave.errmsg.caption";
  @Inject
  private SupportInfoReport supportInfoReport;
  @Inject
  private MessageService messageService;
  private View view;

  interface View {
    BooleanProperty progressIndicatorVisibleProperty();

    ReadOnlyBooleanProperty includeScreenshotProperty();

    File openFileDialog(File initialDir, String initialFileName);
  }

  @Override
  public void collectSupportInfo() {
    supportInfoReport.collectData(this);
  }

  /**
   * Returns true only after a successful save; it returns false when the chooser is cancelled or
   * writing fails, which makes saveActionEvent keep the dialog open.
   */
  private boolean storeSupportInfo(boolean includeScreenshot) {
    final File initialDir = generateDirName();
    final String initialFilename = generateFileName();
    final File file = view.openFileDialog(initialDir, initialFilename);
    if (file == null) {
      return false;
    }
    try {
      // The spinner is shown around a synchronous save, and the finally block hides it again after
      // success and error alike.
      view.progressIndicatorVisibleProperty().set(true);
      supportInfoReport.saveSupportInfo(file.getAbsolutePath(), includeScreenshot);
    } catch (IOException e) {
      // The IOException detail is not passed on; the user sees only the translated caption and
      // message.
      messageService.showErrorMessage(Translations.translate(SUPPORTINFO_FILESAVE_ERRMSG_CAPTION),
          Translations.translate("supportinfo.filesave.errmsg.msg"));
      return false;
    } finally {
      view.progressIndicatorVisibleProperty().set(false);
    }

    return true;
  }

  @Override
  public void initialize(View view) {
    this.view = view;
  }

  /**
   * Prefers the home directory's Desktop, for example /home/u/Desktop for home /home/u. It falls
   * back to the home directory itself, and returns null if neither exists as a directory.
   */
  File generateDirName() {
    String dir = getUserDirectory() + File.separator + "Desktop";
    File file = new File(dir);
    File result;
    if (file.exists() && file.isDirectory()) {
      result = file;
    } else {
      // fallback when desktop doesn't exists
      File userdir = new File(getUserDirectory());
      if (userdir.exists() && userdir.isDirectory()) {
        result = userdir;
      } else {
        result = null;
      }
    }
    return result;
  }

  String getUserDirectory() {
    String userDirectory = System.getProperty("user.home");
    return userDirectory;
  }

  private String generateFileName() {
    SimpleDateFormat format = new SimpleDateFormat(FILENAMEDATESTAMP);
    return MessageFormat.format(Translations.translate(SUPPORTINFO_FILENAME_DEFAULT_PREFIX),
        format.format(CiceroDateTime.currentTimeMillis()));
  }

  @Override
  public void collectionDone() {
    // Invoked by the report once collection finishes; it only hides the spinner.
    view.progressIndicatorVisibleProperty().set(false);
  }

  @Override
  public void saveActionEvent(Event ev) {
    // Reads the checkbox at click time, so toggling it just before Save still takes effect.
    if (!storeSupportInfo(view.includeScreenshotProperty().get())) {
      // event is canceled, dialog should stay open
      ev.consume();
    }

  }

}
