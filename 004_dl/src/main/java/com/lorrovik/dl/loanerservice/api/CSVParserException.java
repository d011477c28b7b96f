package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Exception raised while parsing CSV content
 */
public class CSVParserException extends LibraryException {

    /**
     * These keys are embedded in the message text and parsed back out by extract, so changing them
     * breaks getFieldName and getLineNumber.
     */
    public static final String FIELD_NAME_KEY = "FieldName";
    public static final String LINE_NUMBE_KEY = "LineNumber";

    /**
     * Constructs a LibraryException without specific field metadata
     *
     * @param errorType type of error
     * @param logMessage error message to log
     */
    public CSVParserException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    /**
     * Constructs a LibraryException with field name e.g. 'UNILogin'
     *
     * @param errorType type of error
     * @param logMessage log
     * @param fieldName field name to reference
     */
    public CSVParserException(ErrorType errorType, String logMessage, String fieldName) {
        super(errorType, createLogMessage(logMessage, fieldName));
    }


    /**
     * Constructs a LibraryException with field name e.g. 'UNILogin' as well as the line number in a CSV file
     *
     * @param errorType type of error
     * @param logMessage log
     * @param fieldName field name to reference
     * @param lineNumber line number in the CSV file
     */
    public CSVParserException(ErrorType errorType, String logMessage, String fieldName, int lineNumber) {
        super(errorType, createLogMessage(logMessage, fieldName, lineNumber));
    }

    private static String createLogMessage(String logMessage, String fieldName) {
        StringBuilder builder = new StringBuilder(logMessage);

        // Appends "{FieldName: value}" directly after the message with no separator, e.g. "Bad
        // value{FieldName: UNILogin}".
        builder.append("{" + FIELD_NAME_KEY + ": ").append(fieldName).append("}");

        return builder.toString();
    }

    private static String createLogMessage(String logMessage, String fieldName, int lineNumber) {
        StringBuilder builder = new StringBuilder(logMessage);

        // The line number goes before the field name, e.g. "msg{LineNumber: 5}{FieldName: Type}".
        builder.append("{" + LINE_NUMBE_KEY + ": ").append(lineNumber).append("}");
        builder.append("{" + FIELD_NAME_KEY + ": ").append(fieldName).append("}");

        return builder.toString();
    }

    /**
     * Get field name (if any) related to this exception
     *
     * @return name of field which the exception is related
     */
    public String getFieldName() {
        return this.extract("FieldName");
    }

    /**
     * Returns the text after "key: " up to the first closing brace, or null if the key is absent.
     * A value that itself contains "}" comes back cut short. The key is used as a regex unquoted,
     * so keys must not contain regex metacharacters.
     */
    public String extract(String key) {
        Pattern pattern = Pattern.compile("\\{" + key + ": (.*?)\\}");
        Matcher matcher = pattern.matcher(this.getMessage());
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Returned as text, not int, and null when the exception was built without a line number.
     */
    public String getLineNumber() {
        return this.extract("LineNumber");
    }
}
