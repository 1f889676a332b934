package com.telvozo.pos.forms;

/**
 * A bean that the application could not make or initialise.
 */
public class BeanFactoryException extends Exception {

    /**
     * Carries the reflective or init failure that stopped the bean.
     */
    public BeanFactoryException(Throwable cause) {
        super(cause);
    }
}
