/*
 * Unchecked exception thrown while building clients, for example when the requested type is not an
 * interface.
 */
package com.github.jalvovia.config;

public class TemplateHttpException extends RuntimeException{

    public TemplateHttpException() {
    }

    public TemplateHttpException(String message) {
        super(message);
    }

    public TemplateHttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public TemplateHttpException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets subclasses turn off suppressed exceptions and stack-trace capture.
     */
    protected TemplateHttpException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
