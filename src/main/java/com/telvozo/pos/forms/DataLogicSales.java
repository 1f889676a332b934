/*
 * Looks up and closes tills in the caisses table over the application's shared JDBC connection,
 * which init sets. getCaisse builds a CaisseInfo for a machine's open till, together with the user
 * who opened it. closeCaisse then writes back the closing fields that the caller has set on that
 * same object.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.ticket.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The tills of the machines, in the caisses table.
 */
public class DataLogicSales implements BeanFactoryApp {

    private Connection connection;

    @Override
    public void init(AppView app) {
        connection = app.getConnection();
    }

    @Override
    public Object getBean() {
        return this;
    }

    /** The open till of the machine, with the user who opened it. */
    public CaisseInfo getCaisse(String machineAddress) throws BasicException {
        // When a machine has several open tills, the descending date order makes the first row,
        // and so the returned till, the most recently opened one.
        try (PreparedStatement ps = connection.prepareStatement(
                "SELECT c.id, c.ouverte, c.date_open, c.fond_caisse, p.id, p.name FROM caisses c"
                + " JOIN people p ON p.id = c.user_open WHERE c.address_machine = ? AND c.ouverte"
                + " ORDER BY c.date_open DESC")) {
            ps.setString(1, machineAddress);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    throw new BasicException("Aucune caisse ouverte sur la machine " + machineAddress);
                }
                // Column indexes follow the select list: 1 is the till id, 2 the open flag, 3 the
                // opening date, 4 the float, and 5 and 6 the opener's id and name.
                return new CaisseInfo(rs.getInt(1), rs.getBoolean(2), rs.getTimestamp(3),
                        new UserInfo(rs.getInt(5), rs.getString(6)), rs.getDouble(4));
            }
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    /** Stores the open flag, closing date and closing user of the till. */
    public void closeCaisse(CaisseInfo caisse) throws BasicException {
        try (PreparedStatement ps = connection.prepareStatement(
                "UPDATE caisses SET ouverte = ?, date_close = ?, user_close = ? WHERE id = ?")) {
            ps.setBoolean(1, caisse.isOuverte());
            // dateClose and user_close must have been set on the CaisseInfo before this call; the
            // Date is converted to a JDBC Timestamp for the column.
            ps.setTimestamp(2, new Timestamp(caisse.getDateClose().getTime()));
            ps.setInt(3, caisse.getUser_close().getId());
            ps.setInt(4, caisse.getId());
            ps.executeUpdate();
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }
}
