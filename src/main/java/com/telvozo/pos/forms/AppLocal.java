package com.telvozo.pos.forms;

import java.awt.Color;
import java.util.ResourceBundle;

/**
 * State shared by the tasks, and the French labels of the messages bundle.
 */
public class AppLocal {

    /** Customer and address of the delivery being taken, set by the delivery screen. */
    public static int Client_ID;
    public static int Address_ID;
    public static boolean demandeLivraison;

    public static String view_current;
    public static String view_back;

    /** This machine's address, which names its till; set at start. */
    public static String addressMachine;

    /** Device path of the receipt printer (setting machine.printer); set at start. */
    public static String printer;

    public static Color color = new Color(0, 153, 204);

    /**
     * Loaded on first use of the class; a missing bundle fails that first use.
     */
    private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.telvozo.pos.forms.messages");

    private AppLocal() {
    }

    /**
     * An unknown key throws MissingResourceException.
     */
    public static String getIntString(String key) {
        return MESSAGES.getString(key);
    }
}
