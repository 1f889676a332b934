package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;

import javax.swing.JComponent;

/**
 * A task shown in the main window.
 */
public interface JPanelView {

    String getTitle();

    /**
     * Called before the task is shown; if it throws, the task is not shown.
     */
    void activate() throws BasicException;

    /** False keeps the task on screen. */
    boolean deactivate();

    JComponent getComponent();
}
