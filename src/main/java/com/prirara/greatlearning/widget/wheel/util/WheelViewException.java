/*
 * Unchecked exception for wheel view errors, with the four standard RuntimeException constructor
 * forms, so callers can pass a message, a cause, both or neither.
 */
package com.prirara.greatlearning.widget.wheel.util;

public class WheelViewException extends RuntimeException {
    public WheelViewException() {
    }

    public WheelViewException(String message) {
        super(message);
    }

    public WheelViewException(String message, Throwable cause) {
        super(message, cause);
    }

    public WheelViewException(Throwable cause) {
        super(cause);
    }
}
