/*
 * Tests drive a started POS window through its task buttons and its idle timer. Each test starts a
 * frame through TestApp, seeds the database with sql and clicks buttons by their label. It then
 * checks the window title, which task bean is showing, and whether the frame is still displayable.
 * The till-close task opens once the caisses table holds an open till for AppLocal.addressMachine,
 * and a till for another address leaves the current task in place. The idle tests pass
 * till.autoLogoff and till.autotimer as start properties and wait for the frame to be disposed.
 */
package com.telvozo.pos.forms;

import static com.telvozo.pos.TestApp.click;
import static com.telvozo.pos.TestApp.sql;
import static com.telvozo.pos.TestApp.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.sales.JPanelLivraison;

import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JFramePOSTest {

    /**
     * The template has one %s, filled with a machine address. It inserts a till opened an hour ago
     * by user 1, with 100 as fond_caisse.
     */
    static final String OPEN_TILL = "INSERT INTO caisses (address_machine, ouverte, date_open, user_open, fond_caisse)"
            + " VALUES ('%s', TRUE, DATEADD(HOUR, -1, CURRENT_TIMESTAMP), 1, 100)";

    @Test
    void eachButtonShowsItsTask() throws Exception {
        JFramePOS frame = start();
        click(frame, "Livraison");
        assertEquals("Commandes en attente", frame.getTitle());
        assertTrue(((JPanelLivraison) frame.getBean("com.telvozo.pos.sales.JPanelLivraison")).isShowing());

        // Another machine's till is not this one's: activate() fails and the shown task stays.
        sql(frame, String.format(OPEN_TILL, "caisse-2"));
        click(frame, "Fermeture de la caisse");
        assertEquals("Commandes en attente", frame.getTitle());

        // The same insert with this machine's address lets the close task open, and its title
        // replaces the delivery one.
        sql(frame, String.format(OPEN_TILL, AppLocal.addressMachine));
        click(frame, "Fermeture de la caisse");
        assertEquals("Fermeture de la caisse", frame.getTitle());
        assertTrue(((JPanelFermeture) frame.getBean("com.telvozo.pos.forms.JPanelFermeture")).isShowing());
        frame.dispose();
    }

    @Test
    void unknownUserEndsTheStart() {
        Properties properties = new Properties();
        properties.setProperty("db.url", "jdbc:h2:mem:unknown");
        properties.setProperty("db.user", "sa");
        properties.setProperty("db.password", "");
        // The constructor is given an in-memory H2 URL and the user name "Nobody". It throws a
        // BasicException whose message names that user.
        BasicException ex = assertThrows(BasicException.class, () -> new JFramePOS(properties, "Nobody"));
        assertEquals("Utilisateur inconnu : Nobody", ex.getMessage());
    }

    @Test
    void idleDeliveryScreenClosesTheWindowAndEventsPutItOff() throws Exception {
        // Eight presses 0.4 s apart cover about 3.2 s, more than the 2 given by till.autotimer,
        // yet the window must still be open. This shows that each key event restarts the idle
        // count.
        JFramePOS frame = start("till.autoLogoff", "true", "till.autotimer", "2");
        click(frame, "Livraison");
        for (int i = 0; i < 8; i++) {
            Thread.sleep(400);
            // invokeAndWait dispatches the key on the event thread and waits for it, so the key
            // has been handled before the next sleep starts.
            SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(
                    new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a')));
        }
        assertTrue(frame.isDisplayable(), "a key every 0.4 s keeps the window open");
        // After the last key, the frame gets 4 s to close with no further events.
        waitClosed(frame, 4000);
    }

    @Test
    void idleTillCloseScreenClosesTheWindow() throws Exception {
        JFramePOS frame = start("till.autoLogoff", "true", "till.autotimer", "1");
        // An open till for this machine is needed before the close task will show. With a timer of
        // 1, that screen must close within 3 s.
        sql(frame, String.format(OPEN_TILL, AppLocal.addressMachine));
        click(frame, "Fermeture de la caisse");
        waitClosed(frame, 3000);
    }

    @Test
    void noAutoLogoffWithoutANumber() throws Exception {
        // A non-numeric timer value leaves the window open after 2 s, so no idle close is armed.
        JFramePOS frame = start("till.autoLogoff", "true", "till.autotimer", "abc");
        click(frame, "Livraison");
        Thread.sleep(2000);
        assertTrue(frame.isDisplayable());
        frame.dispose();
    }

    /**
     * Polls every 100 ms and stops early once the frame is disposed, or at the deadline. The final
     * assert fails only if the frame is still displayable then.
     */
    private static void waitClosed(JFramePOS frame, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (frame.isDisplayable() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertFalse(frame.isDisplayable(), "the idle window is closed");
    }
}
