/*
 * Tests the delivery screen with two seeded customers: Dupont, with two addresses, and Martin,
 * with one. Picking or adding an address sets AppLocal.Client_ID, AppLocal.Address_ID and
 * AppLocal.demandeLivraison and switches the window to the "Ventes" title, which assertDelivery
 * checks. Helpers read and select entries of the private customer list through reflection. Each
 * test starts its own frame before it runs and disposes of it afterwards.
 */
package com.telvozo.pos.sales;

import static com.telvozo.pos.TestApp.click;
import static com.telvozo.pos.TestApp.field;
import static com.telvozo.pos.TestApp.rows;
import static com.telvozo.pos.TestApp.sql;
import static com.telvozo.pos.TestApp.start;
import static com.telvozo.pos.TestApp.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.pos.TestApp;
import com.telvozo.pos.customers.CustomerInfoExt;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.JFramePOS;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JPanelLivraisonTest {

    private JFramePOS frame;
    private JPanelLivraison screen;

    @BeforeEach
    void openDeliveryScreen() throws Exception {
        frame = start();
        // The tests assume ids follow insertion order. Dupont is 1 and Martin is 2, and the
        // addresses are 1 and 2 for Dupont and 3 for Martin. The next customer therefore gets 3
        // and the next address gets 4.
        sql(frame, "INSERT INTO customers (name, phone) VALUES ('Dupont', '0612345678'), ('Martin', '0798765432')",
                "INSERT INTO addresses (customer, address, city) VALUES (1, '1 rue de la Paix', 'Paris'),"
                + " (1, '5 avenue Foch', 'Lyon'), (2, '3 quai Rambaud', 'Lyon')");
        click(frame, "Livraison");
        screen = (JPanelLivraison) frame.getBean("com.telvozo.pos.sales.JPanelLivraison");
    }

    @AfterEach
    void close() {
        frame.dispose();
    }

    private List<String> shownCustomers() throws ReflectiveOperationException {
        // The model holds CustomerInfoExt entries, and their names are collected in the order
        // shown.
        ListModel<?> model = TestApp.<JList<?>>field(screen, "m_jListCustomer").getModel();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            names.add(((CustomerInfoExt) model.getElementAt(i)).getName());
        }
        return names;
    }

    private void select(String name) throws ReflectiveOperationException {
        JList<?> list = field(screen, "m_jListCustomer");
        // Selection goes by position in the shown list, so the name must currently be displayed.
        list.setSelectedIndex(shownCustomers().indexOf(name));
    }

    private void assertDelivery(int customer, int address) {
        assertEquals(customer, AppLocal.Client_ID);
        assertEquals(address, AppLocal.Address_ID);
        assertTrue(AppLocal.demandeLivraison);
        assertEquals("Ventes", frame.getTitle());
    }

    @Test
    void keypadAndNameSearchNarrowByPrefix() throws Exception {
        assertEquals(List.of("Dupont", "Martin"), shownCustomers());
        // The keypad builds a phone prefix. "06" matches Dupont's 0612345678 but not Martin's
        // 0798765432. "<" then drops the last digit, leaving "0", which matches both.
        click(frame, "0");
        click(frame, "6");
        assertEquals(List.of("Dupont"), shownCustomers());
        click(frame, "<");
        assertEquals(List.of("Dupont", "Martin"), shownCustomers());

        // Typing a name alone does not filter. The list narrows to Martin only once jButtonSearch
        // is clicked.
        type(screen, "jname", "Ma");
        TestApp.<JButton>field(screen, "jButtonSearch").doClick();
        assertEquals(List.of("Martin"), shownCustomers());
    }

    @Test
    void addressButtonStartsTheDelivery() throws Exception {
        select("Dupont");
        // This is Dupont's second address, so it carries id 2, after Paris at 1.
        click(frame, "5 avenue Foch, Lyon");
        assertDelivery(1, 2);
    }

    @Test
    void addedAddressIsStoredAndDelivered() throws Exception {
        select("Martin");
        // The first click opens the address form, and the second stores the typed address. It gets
        // id 4, after the three seeded ones.
        click(frame, "Ajouter Adresse");
        type(screen, "address", "9 rue Neuve");
        type(screen, "city", "Nice");
        click(frame, "Ajouter Adresse");
        assertEquals(List.of("2"), rows(frame, "SELECT customer FROM addresses WHERE address = '9 rue Neuve' AND city = 'Nice'"));
        assertDelivery(2, 4);
    }

    @Test
    void newCustomerIsStoredDeliveredAndListedNextVisit() throws Exception {
        click(frame, "Nouveau Client");
        type(screen, "m_jName", "Bernard");
        type(screen, "txtPhone", "0555555555");
        type(screen, "addressCust", "2 place Bellecour");
        type(screen, "cityCust", "Lyon");
        // Confirming stores the customer as id 3 and the address as id 4, then starts the delivery
        // with both.
        click(frame, "valider");
        assertEquals(List.of("3"), rows(frame, "SELECT id FROM customers WHERE name = 'Bernard' AND phone = '0555555555'"));
        assertEquals(List.of("3"), rows(frame, "SELECT customer FROM addresses WHERE address = '2 place Bellecour'"));
        assertDelivery(3, 4);

        // On the next visit the new customer is listed, and Bernard comes before Dupont and
        // Martin.
        click(frame, "Livraison");
        assertEquals(List.of("Bernard", "Dupont", "Martin"), shownCustomers());
    }

    @Test
    void newCustomerWithAFailingAddressIsNotStored() throws Exception {
        click(frame, "Nouveau Client");
        type(screen, "m_jName", "Bernard");
        type(screen, "txtPhone", "0555555555");
        // With this zip code the address insert fails. The customer must not be kept either, so
        // the count stays 2, Client_ID stays 0 and the delivery screen remains.
        type(screen, "zipCodeCust", "69002-69003");
        click(frame, "valider");
        assertEquals(List.of("2"), rows(frame, "SELECT COUNT(*) FROM customers"));
        assertEquals(0, AppLocal.Client_ID);
        assertEquals("Commandes en attente", frame.getTitle());
    }
}
