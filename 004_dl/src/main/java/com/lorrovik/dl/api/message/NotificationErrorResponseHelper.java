/*
 * Turns a notification's stored fail cause into a translation key for display, per delivery
 * protocol. getFailCauseTranslationKey first replaces a blank cause with ERROR, then uses the
 * protocol's isKnown check to see whether the cause is a listed code or an ErrorType name accepted
 * for that protocol. A known cause is appended to the protocol's key prefix; anything else yields
 * the unknown-code key. Digital post and SMS accept both listed codes and ErrorType names,
 * including the shared HTTP error types, while email, physical letter and Cicero accept only
 * ErrorType names.
 */
package com.lorrovik.dl.api.message;

import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.exceptions.ErrorType;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Maps the fail cause of a notification to a translation key, depending on the protocol used.
 */
public class NotificationErrorResponseHelper {

  final static String TRANSLATION_KEY_FAIL_CAUSE_DIGITAL_POST = "desk.loaner.messages.failCause.dp.";
  final static String TRANSLATION_KEY_FAIL_CAUSE_SMS = "desk.loaner.messages.failCause.sms.";
  final static String TRANSLATION_KEY_FAIL_CAUSE_EMAIL = "desk.loaner.messages.failCause.email.";
  final static String TRANSLATION_KEY_FAIL_CAUSE_CICERO = "desk.loaner.messages.failCause.cicero.";
  final static String TRANSLATION_KEY_FAIL_CAUSE_PHYSICAL_LETTER = "desk.loaner.messages.failCause.physicalLetter.";
  public static final String TRANSLATION_KEY_FAIL_CAUSE_UNKNOWN_CODE = "desk.loaner.messages.failCause.unknownErrorCode";
  /**
   * Matched as exact strings with no trimming; values such as 2001 to 2003 also appear in the SMS
   * list, which does not clash because each list is consulted only for its own protocol.
   */
  private static final String[] digitalPostCodesArray = {"1000", "2001", "2002", "2003", "3000",
      "3001", "3002", "3003", "3004", "3005", "3006", "3007", "3008", "3009", "3010", "4000",
      "4003", "4005", "4007", "4008", "4010", "4011", "4012", "4013", "4016", "4017", "4018",
      "4019", "4020", "4021", "4022", "4023", "4024", "4025", "4026", "4027", "4028", "4029",
      "4030", "4031", "4032", "4033", "4034", "4035", "4036", "4037", "4038", "4039", "4040",
      "4041", "4042", "4043", "4044", "4045", "4046", "4047", "4048", "4049", "4050", "4051",
      "4052", "4053", "4054", "4055", "4056", "4057", "4059", "4060", "4061", "4062", "4063",
      "4064", "4065", "4066", "4067", "4068", "4069", "4070", "4071", "4072", "4073", "4074",
      "4075", "4076", "4080", "4086", "4090", "6001", "6002", "6003", "6004",};

  /**
   * Also includes 0 and some dotted, prefixed codes; these are compared whole, so the prefix must
   * be part of the stored fail cause.
   */
  private static final String[] sMSCodesArray = {"0", "1001", "1002", "1003", "1004", "1005",
      "1006", "1007", "1008", "1009", "1010", "1011", "1012", "1013", "1014", "1015", "1016",
      "1017", "1018", "1019", "1020", "1021", "1022", "1023", "1024", "1025", "1026", "1027",
      "1028", "1029", "1030", "1031", "1032", "1033", "1034", "1035", "1036", "1037", "1038",
      "1039", "1040", "1041", "1042", "1043", "1044", "1045", "1046", "1047", "1048", "2001",
      "2002", "2003", "2004", "2005", "linkmobility.101100", "linkmobility.101101",
      "linkmobility.106000", "linkmobility.106001", "linkmobility.106102", "linkmobility.106200",
      "linkmobility.106201", "linkmobility.106202", "linkmobility.106300", "linkmobility.106301",};

  /**
   * Private so the class is used only through its static members.
   */
  private NotificationErrorResponseHelper() {
  }

  /**
   * Each of these factories builds a new EnumSet per call, so a caller altering one result does
   * not change what later checks see.
   */
  static EnumSet<ErrorType> knownDigitalPostServiceErrorTypes() {
    return EnumSet.of(ErrorType.NOT_REGISTERED_FOR_DIGITAL_POST, ErrorType.RECIPIENT_IS_EXEMPT,
        ErrorType.LOANER_HAS_NO_RECIPIENT_ADDRESS, ErrorType.FAILED_CONTACTING_SERVICE,
        ErrorType.INVALID_CONFIGURATION, ErrorType.ERROR);
  }

  static EnumSet<ErrorType> knownSMSServiceErrorTypes() {
    return EnumSet.of(ErrorType.EMPTY_SMS_SERVICE_RESPONSE, ErrorType.LOANER_HAS_NO_RECIPIENT_ADDRESS,
        ErrorType.FAILED_CONTACTING_SERVICE, ErrorType.INVALID_CONFIGURATION, ErrorType.ERROR);
  }

  static EnumSet<ErrorType> knownEmailServiceErrorTypes() {
    return EnumSet.of(ErrorType.CANNOT_CREATE_EMAIL, ErrorType.LOANER_HAS_NO_RECIPIENT_ADDRESS,
        ErrorType.FAILED_CONTACTING_SERVICE, ErrorType.INVALID_CONFIGURATION, ErrorType.ERROR);
  }

  static EnumSet<ErrorType> knownPhysicalLetterServiceErrorTypes() {
    return EnumSet.of(ErrorType.LOANER_HAS_NO_RECIPIENT_ADDRESS, ErrorType.ERROR,
        ErrorType.IDATA_FILE_GENERATION_ERROR, ErrorType.IDATA_FTP_CONNECTION_ERROR,
        ErrorType.IDATA_FTP_TRANSFER_ERROR);
  }

  /**
   * Unlike the others, returns enum names as strings, so getFailCauseTranslationKey matches the
   * cause text directly without an EnumUtils lookup.
   */
  static Set<String> knownCiceroNotificationErrorTypes() {
    return Stream.of(ErrorType.FAILED_CONTACTING_SERVICE, ErrorType.ERROR).map(Enum::name).collect(Collectors.toSet());
  }

  /**
   * Accepted only by the digital post and SMS type checks, not by email, physical letter or
   * Cicero.
   */
  private static EnumSet<ErrorType> knownHTTPErrorTypes() {
    return EnumSet.of(ErrorType.SERVICE_UNAUTHORIZED, ErrorType.SERVICE_ACCESS_FORBIDDEN,
        ErrorType.SERVICE_NOT_FOUND, ErrorType.SERVICE_INTERNAL_SERVER_ERROR,
        ErrorType.SERVICE_BAD_GATEWAY, ErrorType.SERVICE_UNAVAILABLE, ErrorType.SERVICE_GATEWAY_TIMEOUT);
  }

  /**
   * Must stay below the arrays they copy, because static fields initialize in textual order; built
   * once at class load.
   */
  final static Set<String> knownDigitalPostServiceErrorCodes = new HashSet<>(
      Arrays.asList(digitalPostCodesArray));
  final static Set<String> knownSMSServiceErrorCodes = new HashSet<>(Arrays.asList(sMSCodesArray));

  static boolean isDigitalPostErrorType(String error) {
    // EnumUtils.getEnum returns null for a name that is not an ErrorType, such as 4000, and
    // EnumSet.contains(null) is false, so codes are caught only by the code-set check in
    // isKnownDigitalPostError. Matching is case-sensitive.
    ErrorType errorType = EnumUtils.getEnum(ErrorType.class, error);
    return knownDigitalPostServiceErrorTypes().contains(errorType) || knownHTTPErrorTypes().contains(errorType);
  }

  static boolean isSMSErrorType(String error) {
    ErrorType errorType = EnumUtils.getEnum(ErrorType.class, error);
    return knownSMSServiceErrorTypes().contains(errorType) || knownHTTPErrorTypes().contains(errorType);
  }

  static boolean isEmailErrorType(String error) {
    ErrorType errorType = EnumUtils.getEnum(ErrorType.class, error);
    return knownEmailServiceErrorTypes().contains(errorType);
  }

  private static boolean isPhysicalLetterErrorType(String error) {
    ErrorType errorType = EnumUtils.getEnum(ErrorType.class, error);
    return knownPhysicalLetterServiceErrorTypes().contains(errorType);
  }

  static boolean isSupportedDigitalPostCode(String digitalPostCode) {
    return knownDigitalPostServiceErrorCodes.contains(digitalPostCode);
  }

  static boolean isSupportedSMSCode(String sMSCode) {
    return knownSMSServiceErrorCodes.contains(sMSCode);
  }

  static boolean isKnownSMSError(String error) {
    return isSupportedSMSCode(error) || isSMSErrorType(error);
  }

  static boolean isKnownDigitalPostError(String error) {
    return isSupportedDigitalPostCode(error) || isDigitalPostErrorType(error);
  }

  static boolean isKnownEmailError(String error) {
    return isEmailErrorType(error);
  }

  static boolean isKnownPhysicalLetterError(String error) {
    return isPhysicalLetterErrorType(error);
  }

  public static String getFailCauseTranslationKey(String failCause, MessageProtocol messageProtocol) {
    String compositeKey = TRANSLATION_KEY_FAIL_CAUSE_UNKNOWN_CODE;
    String shownCause = "";
    // A null or blank cause becomes ERROR, which every protocol's accepted set contains, so a
    // blank digital post cause gives desk.loaner.messages.failCause.dp.ERROR rather than the
    // unknown-code key.
    if (StringUtils.isBlank(failCause)) {
      shownCause = ErrorType.ERROR.name();
    } else {
      shownCause = failCause;
    }

    // A null messageProtocol throws NullPointerException here; a protocol with no case keeps the
    // unknown-code key. Example: SMS with 1001 gives desk.loaner.messages.failCause.sms.1001,
    // while EMAIL with 1001 gives the unknown-code key.
    switch (messageProtocol) {
      case SMS:
        if (isKnownSMSError(shownCause)) {
          compositeKey = TRANSLATION_KEY_FAIL_CAUSE_SMS + shownCause;
        }
        break;
      case DIGITAL_POST:
        if (isKnownDigitalPostError(shownCause)) {
          compositeKey = TRANSLATION_KEY_FAIL_CAUSE_DIGITAL_POST + shownCause;
        }
        break;
      case EMAIL:
        if (isKnownEmailError(shownCause)) {
          compositeKey = TRANSLATION_KEY_FAIL_CAUSE_EMAIL + shownCause;
        }
        break;
      case CICERO:
        if (knownCiceroNotificationErrorTypes().contains(shownCause)) {
          compositeKey = TRANSLATION_KEY_FAIL_CAUSE_CICERO + shownCause;
        }
        break;
      case PHYSICAL_LETTER:
        if (isKnownPhysicalLetterError(shownCause)) {
          compositeKey = TRANSLATION_KEY_FAIL_CAUSE_PHYSICAL_LETTER + shownCause;
        }
        break;
    }
    return compositeKey;
  }
}
