/*
 * Tests the till-close screen against seeded tables. openTill inserts an open till for this
 * machine, opened two hours back with 150 as the float, plus an older sale that the totals must
 * leave out. openTillWithSales adds two later sales and opens the screen. Tests read label texts,
 * a private panel through reflection, table rows, and the printer file written into a per-test
 * temp directory. Expected totals come only from the payments and taxlines rows of tickets 2 and
 * 3.
 */
package com.telvozo.pos.forms;

import static com.telvozo.pos.TestApp.click;
import static com.telvozo.pos.TestApp.field;
import static com.telvozo.pos.TestApp.labels;
import static com.telvozo.pos.TestApp.rows;
import static com.telvozo.pos.TestApp.sql;
import static com.telvozo.pos.TestApp.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JPanelFermetureTest {

    /**
     * JUnit gives each test a fresh directory, so printer.txt exists only if that test printed.
     */
    @TempDir
    Path dir;

    /** A till opened two hours ago by Marie, and a sale of Marie's from the day before. */
    private JFramePOS openTill() throws Exception {
        // machine.printer sends printed output to a file in the temp directory.
        JFramePOS frame = start("machine.printer", dir.resolve("printer.txt").toString());
        // Ticket 1 is dated 30 hours ago, before the opening 2 hours ago. Its 99 in cash and 9 of
        // tax appear in none of the expected totals.
        sql(frame, "INSERT INTO caisses (address_machine, ouverte, date_open, user_open, fond_caisse) VALUES ('"
                + AppLocal.addressMachine + "', TRUE, DATEADD(HOUR, -2, CURRENT_TIMESTAMP), 1, 150)",
                "INSERT INTO tickets (id, datenew, person) VALUES (1, DATEADD(HOUR, -30, CURRENT_TIMESTAMP), 1)",
                "INSERT INTO payments VALUES (1, 'Espèces', 99)",
                "INSERT INTO taxlines VALUES (1, 'TVA 10%', 9)");
        return frame;
    }

    /** Two sales since the opening: Marie's paid in cash and by card, Paul's by card. */
    private JFramePOS openTillWithSales() throws Exception {
        JFramePOS frame = openTill();
        // Ticket 2 is by person 1 an hour ago, and ticket 3 is by person 2 now. Both fall after
        // the opening.
        sql(frame, "INSERT INTO tickets (id, datenew, person) VALUES (2, DATEADD(HOUR, -1, CURRENT_TIMESTAMP), 1),"
                + " (3, CURRENT_TIMESTAMP, 2)",
                "INSERT INTO payments VALUES (2, 'Espèces', 22), (2, 'Carte', 11), (3, 'Carte', 33)",
                "INSERT INTO taxlines VALUES (2, 'TVA 10%', 3), (3, 'TVA 20%', 5.5)");
        click(frame, "Fermeture de la caisse");
        return frame;
    }

    @Test
    void showsTheTakingsSinceOpeningOnceAtEachVisit() throws Exception {
        JFramePOS frame = openTillWithSales();
        // A second visit to the same task must rebuild the sections rather than add to them, which
        // the frequency check below confirms.
        click(frame, "Fermeture de la caisse");
        // validate lays the components out, so the bounds read below are current.
        frame.validate();
        List<String> labels = labels(frame);
        // CA is 22+11+33 = 66 and TVA is 3+5.5 = 8.5. Carte is 11+33 = 44 and Espèces is 22. Marie
        // is 22+11 = 33 and Paul is 33. The float is shown unformatted as 150.0.
        assertTrue(labels.containsAll(List.of("Ouverture par : Marie", "66,00 €", "8,50 €",
                "TVA 10% : 3,00 €", "TVA 20% : 5,50 €", "Carte : 44,00 €", "Espèces : 22,00 €",
                "Marie : 33,00 €", "Paul : 33,00 €", "Fond de caisse à la fermeture : 150.0")), labels.toString());
        // After two visits, Paul's line must appear exactly once.
        assertEquals(1, Collections.frequency(labels, "Paul : 33,00 €"), labels.toString());
        // Each tax line must end within the height of jPanelTVA, so the panel must be sized to
        // hold all its lines.
        JPanel taxes = field(frame.getBean("com.telvozo.pos.forms.JPanelFermeture"), "jPanelTVA");
        for (Component line : taxes.getComponents()) {
            assertTrue(line.getY() + line.getHeight() <= taxes.getHeight(), "clipped: " + line);
        }
        frame.dispose();
    }

    @Test
    void closeStoresPrintsAndClosesTheWindowOnlyOnceStored() throws Exception {
        JFramePOS frame = openTillWithSales();
        // The CHECK constraint makes any update that sets ouverte to false fail. A failed close
        // must leave the till open, print nothing and keep the window.
        sql(frame, "ALTER TABLE caisses ADD CONSTRAINT still_open CHECK (ouverte)");
        click(frame, "Valider fermeture");
        assertEquals(List.of("TRUE"), rows(frame, "SELECT ouverte FROM caisses"));
        assertFalse(Files.exists(dir.resolve("printer.txt")));
        assertTrue(frame.isDisplayable());

        // Once the constraint is dropped, the same button stores the close.
        sql(frame, "ALTER TABLE caisses DROP CONSTRAINT still_open");
        click(frame, "Valider fermeture");
        // The stored close sets ouverte to FALSE, user_close to 1 and date_close to a value.
        assertEquals(List.of("FALSE 1 TRUE"),
                rows(frame, "SELECT ouverte || ' ' || user_close || ' ' || (date_close IS NOT NULL) FROM caisses"));
        // French number formatting in Java can put a narrow no-break space or a no-break space
        // before €. Both are turned into plain spaces before comparing.
        String printed = Files.readString(dir.resolve("printer.txt"), StandardCharsets.UTF_8)
                .replace('\u202f', ' ').replace('\u00a0', ' ');
        assertTrue(printed.startsWith("Fermeture de la caisse\nOuverture par Marie le "), printed);
        assertTrue(printed.contains("\nFermeture par Marie le "), printed);
        assertTrue(printed.contains("\nCA total : 66,00 €\nTVA à reverser : 8,50 €\nTVA 10% : 3,00 €\nTVA 20% : 5,50 €\n"
                + "Carte : 44,00 €\nEspèces : 22,00 €\nMarie : 33,00 €\nPaul : 33,00 €\n"
                + "Fond de caisse à la fermeture : 150.0\n"), printed);
        // The window closes only after the close has been stored and printed.
        assertFalse(frame.isDisplayable());
    }

    @Test
    void tillWithoutSalesShowsNoSectionUntilASale() throws Exception {
        JFramePOS frame = openTill();
        // Only ticket 1 exists, and it predates the opening. The total is therefore 0,00 €, and
        // neither section heading nor any tax line is shown.
        click(frame, "Fermeture de la caisse");
        List<String> labels = labels(frame);
        assertTrue(labels.contains("0,00 €"), labels.toString());
        assertFalse(labels.contains("CA par mode de paiement"), labels.toString());
        assertFalse(labels.contains("CA par employé"), labels.toString());
        assertFalse(labels.stream().anyMatch(l -> l.startsWith("TVA 10%")), labels.toString());

        // A sale by person 2 dated now falls after the opening. Reopening the screen must show the
        // tax line and both sections.
        sql(frame, "INSERT INTO tickets (id, datenew, person) VALUES (2, CURRENT_TIMESTAMP, 2)",
                "INSERT INTO payments VALUES (2, 'Carte', 33)", "INSERT INTO taxlines VALUES (2, 'TVA 20%', 5.5)");
        click(frame, "Fermeture de la caisse");
        labels = labels(frame);
        assertTrue(labels.containsAll(List.of("TVA 20% : 5,50 €", "CA par mode de paiement", "Carte : 33,00 €",
                "CA par employé", "Paul : 33,00 €")), labels.toString());
        frame.dispose();
    }
}
