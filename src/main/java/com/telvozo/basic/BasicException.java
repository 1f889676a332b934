package com.telvozo.basic;

/**
 * Checked error of the data layer: a failed query or a missing row.
 */
public class BasicException extends Exception {

    public BasicException(String message) {
        // Wraps the cause; getMessage() then gives the cause's class and message.
        super(message);
    }

    public BasicException(Throwable cause) {
        super(cause);
    }
}
