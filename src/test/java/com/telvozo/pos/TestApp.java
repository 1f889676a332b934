/*
 * Starts the real JFramePOS against a fresh in-memory H2 database. It gives tests helpers to run
 * SQL on the window's connection, read query results, click shown buttons, read shown labels and
 * reach private fields of screens by reflection. start seeds the schema and two users, resets the
 * delivery state in AppLocal and logs in as Marie.
 */
package com.telvozo.pos;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.JFramePOS;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/** The real main window on a new in-memory H2 database holding the users Marie and Paul. */
public final class TestApp {

    private TestApp() {
    }

    /** Settings as name, value pairs beside the database's. */
    public static JFramePOS start(String... settings) throws Exception {
        // A random database name keeps each start separate; DB_CLOSE_DELAY=-1 keeps the in-memory
        // database alive after this seeding connection closes, so the frame's own connection sees
        // the same data.
        String url = "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
        try (Connection c = DriverManager.getConnection(url, "sa", ""); Statement st = c.createStatement()) {
            // The schema is created here so the users can be inserted; the frame then runs the
            // same script again on its own connection.
            st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
            st.execute("INSERT INTO people (name) VALUES ('Marie'), ('Paul')");
        }
        Properties properties = new Properties();
        properties.setProperty("db.url", url);
        properties.setProperty("db.user", "sa");
        properties.setProperty("db.password", "");
        // Settings come in pairs, for example start("machine.printer", "out.txt") sets that one
        // property; an odd count fails on the missing value.
        for (int i = 0; i < settings.length; i += 2) {
            properties.setProperty(settings[i], settings[i + 1]);
        }
        // The static delivery state survives between tests in one JVM, so it is reset before each
        // window.
        AppLocal.Client_ID = 0;
        AppLocal.Address_ID = 0;
        AppLocal.demandeLivraison = false;
        JFramePOS frame = new JFramePOS(properties, "Marie");
        frame.setVisible(true);
        return frame;
    }

    public static void sql(JFramePOS frame, String... statements) throws SQLException {
        try (Statement st = frame.getConnection().createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    /** The first column of every row, as text. */
    public static List<String> rows(JFramePOS frame, String query) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (Statement st = frame.getConnection().createStatement(); ResultSet rs = st.executeQuery(query)) {
            while (rs.next()) {
                rows.add(rs.getString(1));
            }
        }
        return rows;
    }

    /** Clicks the shown button with that text, as a user would. */
    public static void click(Container root, String text) {
        for (Component c : components(root)) {
            // Only buttons that are showing count, so a button of a hidden task is never clicked;
            // the first match in depth-first order wins.
            if (c instanceof AbstractButton b && b.isShowing() && text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The texts of the shown labels, with French money spaces made plain. */
    public static List<String> labels(Container root) {
        List<String> texts = new ArrayList<>();
        for (Component c : components(root)) {
            if (c instanceof JLabel l && l.isShowing()) {
                // French currency formatting uses narrow and ordinary non-breaking spaces;
                // replacing them lets tests compare against text with plain spaces.
                texts.add(l.getText().replace('\u202f', ' ').replace('\u00a0', ' '));
            }
        }
        return texts;
    }

    /** A private field of a screen. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object screen, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the screen's own class, not its superclasses.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(screen);
    }

    public static void type(Object screen, String field, String text) throws ReflectiveOperationException {
        // The named field must hold a JTextComponent; setText changes the text without producing
        // key events.
        TestApp.<JTextComponent>field(screen, field).setText(text);
    }

    /**
     * Depth-first, listing each parent before its children.
     */
    private static List<Component> components(Container root) {
        List<Component> all = new ArrayList<>();
        for (Component c : root.getComponents()) {
            all.add(c);
            if (c instanceof Container child) {
                all.addAll(components(child));
            }
        }
        return all;
    }
}
