package com.telvozo.pos.forms;

/**
 * A bean made by {@link AppView#getBean(String)}: it is initialised once with the application,
 * then handed back by getBean().
 */
public interface BeanFactoryApp {

    /**
     * Called once, before getBean() is first asked.
     */
    void init(AppView app) throws BeanFactoryException;

    /**
     * This result is what AppView.getBean caches; it may be the bean itself.
     */
    Object getBean();
}
