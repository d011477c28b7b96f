package com.lorrovik.dl.template.preview;

/**
 * A line of a preview model that is not in the "data.path=value" form, with what is wrong with it.
 */
public class ConvertDotFormatToMapException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public enum ErrorType {
        /** The key does not start with "data". */
        MISSING_DATA_KEYWORD,
        /** The line has no '='. */
        MISSING_EQUALS,
        /** The key has no '.' after "data", or ends with a '.'. */
        INVALID_DOT_FORMAT,
        /** The key has two dots in a row. */
        MULTIPLE_DOTS_IN_A_ROW
    }

    /**
     * Both are kept so the caller can show the offending line together with what is wrong with it.
     */
    private final ErrorType errorType;
    private final String offendingLine;

    public ConvertDotFormatToMapException(ErrorType errorType, String offendingLine) {
        // The message is readable without the getters, for example "MISSING_EQUALS: data.a".
        super(errorType + ": " + offendingLine);
        this.errorType = errorType;
        this.offendingLine = offendingLine;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getOffendingLine() {
        return offendingLine;
    }
}
