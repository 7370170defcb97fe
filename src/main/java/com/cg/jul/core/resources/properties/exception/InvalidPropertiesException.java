package com.cg.jul.core.resources.properties.exception;

/**
 * Exception that will be thrown to indicate that the {@link java.util.Properties} is invalid 
 * format or can not be accessed.
 * 
 */
public class InvalidPropertiesException extends RuntimeException {

    private static final long serialVersionUID = -7184417416757405011L;

    /**
     * This exception is unchecked, so callers need not declare it; the cause holds the underlying
     * read or parse error.
     */
    public InvalidPropertiesException(Throwable e) {
        super(e);
    }
}
