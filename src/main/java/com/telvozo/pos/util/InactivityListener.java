package com.telvozo.pos.util;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * Performs an action once when no key or mouse event has reached the program for the given time.
 * Every such event starts the count again.
 */
public class InactivityListener implements ActionListener, AWTEventListener {

    /**
     * Only input events restart the count; window and focus events do not.
     */
    private static final long EVENTS = AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
            | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK;

    private final Action action;
    private final Timer timer;

    public InactivityListener(Action action, int milliseconds) {
        this.action = action;
        timer = new Timer(milliseconds, this);
        // Fires once per start.
        timer.setRepeats(false);
    }

    public void start() {
        // Listens to input in every window of the program.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, EVENTS);
        timer.start();
    }

    public void stop() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        timer.stop();
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        timer.restart();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Stopped first so events during the action do not restart the count; start() must be
        // called to watch again.
        stop();
        action.actionPerformed(e);
    }
}
