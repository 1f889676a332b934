/*
 * Reads and writes delivery customers and their addresses over the application's JDBC connection,
 * which init takes from the AppView before any other call. getAllCustomers reads every customer in
 * one query, then attaches each address row to its customer through an id map. AddCustomer inserts
 * a customer and its first address inside one transaction. It reuses AddAddressCustomer and the
 * shared insert helper, which returns the key the database generated for each new row.
 */
package com.telvozo.pos.customers;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.BeanFactoryApp;
import com.telvozo.pos.ticket.AddressInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivery customers and their addresses, in the customers and addresses tables.
 */
public class DataLogicCustomers implements BeanFactoryApp {

    /**
     * Comes from AppView.getConnection, so it is the same connection the window and the other data
     * beans use; the auto-commit switch in AddCustomer applies to all of them while it runs.
     */
    private Connection connection;

    @Override
    public void init(AppView app) {
        connection = app.getConnection();
    }

    @Override
    public Object getBean() {
        return this;
    }

    /** Every customer, by name, each with its addresses in the order they were added. */
    public List<CustomerInfoExt> getAllCustomers() throws BasicException {
        List<CustomerInfoExt> customers = new ArrayList<>();
        // Index of the customers already read, by id, so each address row can find its owner
        // without a query per customer.
        Map<Integer, CustomerInfoExt> byId = new HashMap<>();
        try (Statement st = connection.createStatement()) {
            // Ordering by name then id keeps customers who share a name in a stable order.
            try (ResultSet rs = st.executeQuery("SELECT id, name, phone FROM customers ORDER BY name, id")) {
                while (rs.next()) {
                    CustomerInfoExt customer = new CustomerInfoExt();
                    customer.setId(rs.getInt("id"));
                    customer.setName(rs.getString("name"));
                    customer.setPhone(rs.getString("phone"));
                    customers.add(customer);
                    byId.put(customer.getId(), customer);
                }
            }
            // Reuses the same Statement, which JDBC allows once the first ResultSet has been
            // closed by its try block; reading rows in id order gives each customer its addresses
            // in that order.
            try (ResultSet rs = st.executeQuery("SELECT * FROM addresses ORDER BY id")) {
                while (rs.next()) {
                    AddressInfo address = new AddressInfo();
                    address.setId(rs.getInt("id"));
                    address.setIdCustomer(rs.getInt("customer"));
                    address.setAddress(rs.getString("address"));
                    address.setCity(rs.getString("city"));
                    address.setZipCode(rs.getString("zipcode"));
                    address.setEntryCode(rs.getString("entrycode"));
                    address.setEscalier(rs.getString("escalier"));
                    address.setEtage(rs.getString("etage"));
                    address.setInterphone(rs.getString("interphone"));
                    address.setBatiment(rs.getString("batiment"));
                    address.setAppartement(rs.getString("appartement"));
                    address.setSociete(rs.getString("societe"));
                    // Appends to the customer object already held in the result list, so the
                    // returned list carries the addresses without any copying.
                    byId.get(address.getIdCustomer()).getAddresses().add(address);
                }
            }
        } catch (SQLException ex) {
            // A SQL failure in either query surfaces as the layer's checked BasicException, with
            // the SQLException as its cause.
            throw new BasicException(ex);
        }
        return customers;
    }

    /** Stores the customer and its first address together; returns {customer id, address id}. */
    public int[] AddCustomer(CustomerInfoExt customer, AddressInfo address) throws BasicException, SQLException {
        // Auto-commit is off so the customer row and the address row are committed together or not
        // at all.
        connection.setAutoCommit(false);
        try (PreparedStatement ps = connection.prepareStatement(
                "INSERT INTO customers (name, phone) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, customer.getName());
            ps.setString(2, customer.getPhone());
            // The generated customer id is written into the address first, because
            // AddAddressCustomer stores it in the address's customer column.
            address.setIdCustomer(insert(ps));
            // Element 0 is the customer id and element 1 is the address id; for example, a new
            // customer given id 7 yields {7, new address id}. AddAddressCustomer runs on the same
            // connection, so its insert is part of this transaction.
            int[] ids = {address.getIdCustomer(), AddAddressCustomer(address)};
            connection.commit();
            return ids;
        } catch (BasicException | SQLException ex) {
            // Undoes whichever insert succeeded, then rethrows the same exception unchanged.
            connection.rollback();
            throw ex;
        } finally {
            // Restores auto-commit on every path, so later statements on the shared connection
            // commit on their own again.
            connection.setAutoCommit(true);
        }
    }

    /** Stores the address for its customer; returns its id. */
    public int AddAddressCustomer(AddressInfo address) throws BasicException, SQLException {
        // Parameter order must match the column list: the customer id first, then the ten text
        // fields in the same order.
        try (PreparedStatement ps = connection.prepareStatement(
                "INSERT INTO addresses (customer, address, city, zipcode, entrycode, escalier, etage, interphone,"
                + " batiment, appartement, societe) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                Statement.RETURN_GENERATED_KEYS)) {
            ps.setInt(1, address.getIdCustomer());
            ps.setString(2, address.getAddress());
            ps.setString(3, address.getCity());
            ps.setString(4, address.getZipCode());
            ps.setString(5, address.getEntryCode());
            ps.setString(6, address.getEscalier());
            ps.setString(7, address.getEtage());
            ps.setString(8, address.getInterphone());
            ps.setString(9, address.getBatiment());
            ps.setString(10, address.getAppartement());
            ps.setString(11, address.getSociete());
            return insert(ps);
        }
    }

    /**
     * Runs the prepared insert and returns the first column of the first generated-key row, so the
     * statement must have been prepared with RETURN_GENERATED_KEYS. When there is no key row, the
     * database gave no id, and this is reported as a BasicException.
     */
    private static int insert(PreparedStatement ps) throws BasicException, SQLException {
        ps.executeUpdate();
        try (ResultSet keys = ps.getGeneratedKeys()) {
            if (!keys.next()) {
                throw new BasicException("La base n'a pas donné d'identifiant");
            }
            return keys.getInt(1);
        }
    }
}
