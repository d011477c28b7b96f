/*
 * Base presenter for the detail pane that edits one configuration parameter. It drives three
 * injected background tasks: one loads the global default to show as a reset preview, one stores
 * the typed value, and one commits a reset. saveParameter picks between storing and resetting by
 * asking the subclass whether a reset is pending. The failure handlers map server error types to
 * translated caption and message pairs for the message service, and send every other throwable to
 * the task's own unexpected-error display. Subclasses supply view access through three abstract
 * methods and must set curAgencyConfigurationParameter before a task that reads its key is
 * started.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractConfigurationDetailsPresenter {

  /**
   * Caption for rejected saves; the reset failure handler also uses it for the blocked-reason
   * errors.
   */
  private static final String VALUE_NOT_SAVED_TRANSLATION_KEY = "administration.agencyconfiguration.details.caption.valueNotSaved";
  /**
   * Despite its name, this caption is also used for many save failures in onSaveValueFailed, not
   * only for failed resets.
   */
  private static final String RESET_OF_VALUE_FAILED_TRANSLATION_KEY =
          "administration.agencyconfiguration.details.caption.resetOfValueFailed";

  @Inject
  protected MessageService messageService;

  @Inject
  protected ConfigurationResource configurationResource;

  @Inject
  protected User user;

  @Inject
  protected DataProviderManager dataProviderManager;

  @Inject
  protected AgencyConfigurationPresenter agencyConfigurationPresenter;

  /**
   * Takes the parameter key and yields the server's configuration info; like the other two tasks
   * it does nothing until callbacks are registered through onExecuteWith, onSucceeded and
   * onFailed.
   */
  @Inject
  protected BusyTask<ConfigurationInfoDTO, ConfigurationKey> loadResetValueTask;

  /**
   * Takes the trimmed text from the view rather than a key; the key comes from
   * curAgencyConfigurationParameter when the task runs.
   */
  @Inject
  protected BusyTask<ConfigurationInfoDTO, String> saveValueTask;

  @Inject
  protected BusyTask<ConfigurationInfoDTO, ConfigurationKey> resetValueTask;

  /**
   * Parameter currently shown; it stays null until a subclass assigns it, so loadResetParameter or
   * commitReset called earlier would throw a NullPointerException.
   */
  protected AgencyConfigurationParameter curAgencyConfigurationParameter;

  /**
   * Static and shared by all instances; its keys are searched for as substrings of server error
   * messages, and its values are the readable names put into the missing-value message.
   */
  private static Map<String, String> integrationErrorMapper = new HashMap<>();

  static {
    // Maps integration configuration keys to readable names used in error messages
    integrationErrorMapper.put("scheduler.overdrive.schedule.settings",
        "overdrive schedule settings");
    integrationErrorMapper.put("libris.import.scheduler.expression",
        "libris schedule settings");
  }

  /**
   * The value may be null, which updateViewWithResetValue passes when no global value exists.
   */
  protected abstract void editConfiguration(ConfigurationKey key, String value);

  /**
   * Must not return null, because save calls trim on the result.
   */
  protected abstract String getValue();

  /**
   * True sends saveParameter down the reset path instead of storing the displayed text.
   */
  protected abstract boolean hasBeenReset();

  /**
   * Starts the task to load the reset value of the parameter.
   */
  public void loadResetParameter() {
    // Only starts the task; the result arrives later through the task's success or failure
    // callback.
    loadResetValueTask.runWith(curAgencyConfigurationParameter.getKey());
  }

  /**
   * Saves the parameter and handles the events.
   */
  public void saveParameter() {
    // After a reset preview the view shows the global default, so committing removes the agency
    // value instead of storing that default as an agency value.
    if (hasBeenReset()) {
      commitReset();
    } else {
      save();
    }
  }

  /**
   * Saves the value of the key.
   */
  protected void save() {
    // Leading and trailing spaces are dropped, so " 10 " is stored as "10" and a blank entry as an
    // empty string.
    saveValueTask.runWith(getValue().trim());
  }

  /**
   * Resets the value of the key.
   */
  protected void commitReset() {
    resetValueTask.runWith(curAgencyConfigurationParameter.getKey());
  }

  /**
   * Runs in the background and loads the reset value from the server.
   *
   * @param key key
   * @return store configuration dto with server data
   */
  protected ConfigurationInfoDTO loadResetValue(ConfigurationKey key) {
    // Runs on the task's background thread and always queries the logged-in user's agency.
    return configurationResource.getConfigurationInfo(user.getAgencyId(), key);
  }

  /**
   * Called when the reset value was loaded successfully.
   */
  protected void updateViewWithResetValue(ConfigurationInfoDTO value) {
    // Without this check, a missing global value would throw a NullPointerException; the view is
    // given null instead.
    if (value.getGlobalConfigurationValue() == null) {
      updateViewWithValue(value.getConfigurationKey(), null);
    } else {
      updateViewWithValue(
              value.getConfigurationKey(),
              value.getGlobalConfigurationValue().getValue());
    }
  }

  /**
   * Update the view with the given key - value pair.
   *
   * @param key   key
   * @param value value for key to set
   */
  protected void updateViewWithValue(ConfigurationKey key, String value) {
    editConfiguration(key, value);
  }

  /**
   * Called when attempt to load reset value from server failed.
   */
  protected void onResetValueNotFound(Throwable error) {
    // A ConfigurationException means the server has no value to reset to; any other failure is
    // shown as an unknown error of the load task.
    if (error instanceof ConfigurationException) {
      showErrorMessage("administration.agencyconfiguration.details.caption.resetValueNotFound",
              "administration.agencyconfiguration.details.message.resetValueNotFound");

    } else {
      showUnexpectedErrorMessage(error, loadResetValueTask);
    }
  }

  /**
   * Failed to reset the value at server side. Call failed or the server returned an error.
   */
  protected void onResetValueFailed(Throwable error) {
    // Only a LibraryException carries an ErrorType; other throwables fall through to the generic
    // unknown-error display.
    if (error instanceof LibraryException) {
      ErrorType errorType = ((LibraryException) error).getErrorType();
      switch (errorType) {
        case INVALID_SERVER_CONFIGURATION:
          // The server's message text is passed in as the message key, so it goes through
          // translation like a key.
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY, error.getMessage());
          break;
        case BLOCKED_REASONS_FORBIDDEN_KEY_USED:
          // In the blocked-reason cases the server message becomes the translation parameter of a
          // fixed message key.
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.blockedReasonsForbiddenKeyUsed",
              error.getMessage());
          break;
        case BLOCKED_REASONS_REASON_STILL_IN_USE_ON_PATRONS:
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.blockedReasonsReasonStillInUseOnPatrons",
              error.getMessage());
          break;
        case BLOCKED_REASONS_REASON_STILL_IN_USE_ON_PATRON_GROUP_RULES:
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.blockedReasonsReasonStillInUseOnPatronGroupRules",
              error.getMessage());
          break;
        default:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.resetOfValueFailed");
          break;
      }

    } else {
      showUnexpectedErrorMessage(error, resetValueTask);
    }
  }

  /**
   * Failed to save the value at server side. Call failed or the server returned an error.
   */
  protected void onSaveValueFailed(Throwable error) {
    // Same split as onResetValueFailed, but with many more error types; some types share one
    // branch through fall-through case labels.
    if (error instanceof LibraryException) {
      ErrorType errorType = ((LibraryException) error).getErrorType();
      switch (errorType) {
        case INVALID_SERVER_CONFIGURATION:
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY, error.getMessage());
          break;
        case BLOCKED_REASONS_FORBIDDEN_KEY_USED:
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.blockedReasonsForbiddenKeyUsed",
              error.getMessage());
          break;
        case BLOCKED_REASONS_REASON_STILL_IN_USE_ON_PATRONS:
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.blockedReasonsReasonStillInUseOnPatrons",
              error.getMessage());
          break;
        case BLOCKED_REASONS_REASON_STILL_IN_USE_ON_PATRON_GROUP_RULES:
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.blockedReasonsReasonStillInUseOnPatronGroupRules",
              error.getMessage());
          break;
        case INVALID_AUTOCOMPLETION_DELAY:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.autCompletionDelayNotSaved");
          break;
        case INVALID_RANGE_CONFIGURATION:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
                  "administration.agencyconfiguration.details.message.invalidRangeConfiguration");
          break;
        case INVALID_VALUE:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
                  "administration.agencyconfiguration.details.message.invalidValueConfiguration");
          break;
        case VERIFICATION_LINK_MISSING:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
                  "administration.agencyconfiguration.details.message.missingVerificationLink");
          break;
        case INVALID_ENUM_VALUE:
                  // Calls the message service directly with the server message as translation
                  // parameter, which matches what the three-argument showErrorMessage does.
                  messageService.showErrorMessage(
                 Translations.translate(RESET_OF_VALUE_FAILED_TRANSLATION_KEY),
                 Translations.translate("administration.agencyconfiguration.details.message.invalidEnumValueConfiguration",
                         error.getMessage()));
         break;
        case XML_CONFIGURATION_INVALID:
          showErrorMessage("administration.agencyconfiguration.details.caption.invalidXMLConfiguration",
                  "administration.agencyconfiguration.details.message.invalidXMLConfiguration");
          break;
        case BALANCE_CONFIGURATION_AGE_OVERLAPPING:
        case BALANCE_CONFIGURATION_FEE_FROMDAYS_LESS_THAN_ONE:
        case BALANCE_CONFIGURATION_FEE_GAP:
        case BALANCE_CONFIGURATION_FEE_NO_TODAYS:
        case BALANCE_CONFIGURATION_FEE_OVERLAP:
        case BALANCE_CONFIGURATION_EXEMPT_FROM_FEE_INVALID_TAG:
        case BALANCE_CONFIGURATION_FEE_TODAYS_NOT_ALLOWED_FOR_LAST_INTERVAL:
          // All seven balance errors share one key prefix, and the server message selects a
          // sub-key: for example, a message "gap" gives "...invalidBalanceConfiguration.gap",
          // while a null or empty message keeps the base key.
          StringBuilder messageCode = new StringBuilder(
                  "administration.agencyconfiguration.details.message.invalidBalanceConfiguration");
          if (!StringUtils.isEmpty(error.getMessage())) {
            messageCode.append('.');
            messageCode.append(error.getMessage());
          }
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY, messageCode.toString());
          break;
        case JSONARRAY_CONFIGURATION_INVALID:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
                  "administration.agencyconfiguration.details.message.invalidJsonArray");
          break;
        case SURF_INSPIRATIONAL_CAROUSEL_CONFIGURATION_TOO_LONG:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
                  "administration.agencyconfiguration.details.message.surfInspirationalCarouselConfiguration.tooManyEntries");
          break;
        case SURF_INSPIRATIONAL_CAROUSEL_CONFIGURATION_INVALID:
          showErrorMessage(RESET_OF_VALUE_FAILED_TRANSLATION_KEY,
                  "administration.agencyconfiguration.details.message.surfInspirationalCarouselConfiguration.invalidValue");
          break;
        case INVALID_MINUTES_BEFORE_AUTOMATIC_LOG_OUT:
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
                "administration.agencyconfiguration.details.logout.auto.minutes.OutOfRange");
          break;
        case INVALID_WHITELISTED_IPS:
          // The strings are translated here already, so showTranslatedErrorMessage is used to
          // avoid translating them a second time. An empty server message selects the generic
          // empty-list text, otherwise the message becomes the translation parameter.
          showTranslatedErrorMessage(
              Translations.translate(VALUE_NOT_SAVED_TRANSLATION_KEY),
              StringUtils.isEmpty(error.getMessage())
                  ? Translations.translate("administration.agencyconfiguration.details.invalid.whitelisted.ip.empty")
                  : Translations.translate("administration.agencyconfiguration.details.invalid.whitelisted.ip",
                      error.getMessage())
          );
          break;
        case INVALID_VALUE_SHORTCUT_ALREADY_USED:
          showErrorMessage(
              "administration.agencyconfiguration.details.caption.shortcutAlreadyUsed",
              "administration.agencyconfiguration.details.message.shortcutAlreadyUsed");
          break;
        case INVALID_URL_VALUE:
          messageService.showErrorMessage(
              Translations.translate(VALUE_NOT_SAVED_TRANSLATION_KEY),
              Translations.translate("administration.agencyconfiguration.details.message.endpointNotSaved",
                  error.getMessage()));
          break;
        // Loaner import rule error
        case LOANER_IMPORT_ERROR_IN_CONFIGURATION_RULES:
          messageService.showErrorMessage(
              Translations.translate("administration.agencyconfiguration.details.caption.invalidXMLConfiguration"),
              Translations.translate("administration.agencyconfiguration.details.message.invalidLoanerImportRuleConfiguration"));
          break;
        case INACTIVE_LOANERS_DELETE_DAYS_NOT_IN_RANGE:
          messageService.showErrorMessage(
              Translations.translate(VALUE_NOT_SAVED_TRANSLATION_KEY),
              Translations.translate("administration.agencyconfiguration.details.inactive.loaners.daysOutOfRange"));
          break;
        // Invalid ill default values
        case ILL_CONFIGURATION_INVALID_DEFAULT_DEPARTMENT:
        case ILL_CONFIGURATION_INVALID_DEFAULT_LOCATION:
        case ILL_CONFIGURATION_INVALID_DEFAULT_SUBLOCATION:
        case ILL_CONFIGURATION_INVALID_DEFAULT_MATERIAL_GROUP:
          // The key is built from the enum name, for example
          // "...message.ILL_CONFIGURATION_INVALID_DEFAULT_LOCATION", so renaming one of these
          // constants changes the key looked up.
          messageService.showErrorMessage(
              Translations.translate(VALUE_NOT_SAVED_TRANSLATION_KEY),
              Translations.translate("administration.agencyconfiguration.details.message." +
                errorType.name()));
          break;
        // Catalogue permissions problem
        case MISSING_CATALOGUE_PERMISSIONS:
            showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
                    "administration.agencyconfiguration.details.message.missingCataloguePermissions");
          break;
        case PROVIDER_IS_NOT_CICERO_CATALOGUE:
            showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
                    "administration.agencyconfiguration.details.message.providerIsNotCiceroCatalogue");
          break;
        case CONFIGURATION_VALUE_MISSING:
          // we take the first key from the map found in the message to create a somewhat translatable user message
          String integrationKey = findIntegrationKey(error.getMessage());
          // For example, a message containing "libris.import.scheduler.expression" yields "libris
          // schedule settings"; if no mapped key occurs, the raw server message is used as the
          // parameter.
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
                "administration.agencyconfiguration.details.message.configurationValueMissing",
                integrationKey == null? error.getMessage(): integrationErrorMapper.get(integrationKey));
          break;
        default:
          // Error types not listed above, including those only handled for resets, get the generic
          // not-saved message.
          showErrorMessage(VALUE_NOT_SAVED_TRANSLATION_KEY,
              "administration.agencyconfiguration.details.message.valueNotSaved");
          break;
      }

    } else {
      // Non-library failures are reported through saveValueTask so the unknown-error display is
      // tied to the save task.
      showUnexpectedErrorMessage(error, saveValueTask);
    }
  }

  /**
   * Returns the first map key that occurs in the message, or null for a null message or no match.
   * HashMap order is not fixed, so if several keys occur, which one is picked is not guaranteed.
   */
  private String findIntegrationKey(String message) {
    if (message == null) return null;
    Optional<String> integrationKey =
      integrationErrorMapper.keySet().stream().filter(message::contains).findFirst();
    return integrationKey.isPresent()? integrationKey.get(): null;
  }

  /**
   * Both arguments are translation keys and are translated before display.
   */
  protected void showErrorMessage(String caption, String message) {
    messageService.showErrorMessage(
            Translations.translate(caption),
            Translations.translate(message));
  }

  /**
   * Only the message key takes the parameter; the caption is translated without one.
   */
  protected void showErrorMessage(String caption, String message, String parameter) {
    messageService.showErrorMessage(
            Translations.translate(caption),
            Translations.translate(message, parameter));
  }

  /**
   * Shows the strings exactly as given; callers must pass text that is already translated.
   */
  protected void showTranslatedErrorMessage(String caption, String message) {
    messageService.showErrorMessage(caption, message);
  }

  /**
   * Uses an informal notification rather than an error dialog, for success feedback.
   */
  protected void showNotification(String resourceKey) {
    messageService.showInformalNotification(Translations.translate(resourceKey));
  }

  /**
   * The caption and message keys are fixed, so every unexpected failure shows the same
   * unknown-error texts, and the task itself decides how to present the throwable.
   */
  protected void showUnexpectedErrorMessage(Throwable error, BusyTask busyTask) {
    busyTask.showUnexpectedServerError(
            error,
            "administration.agencyconfiguration.details.caption.unknownError",
            "administration.agencyconfiguration.details.message.unknownError");
  }
}
