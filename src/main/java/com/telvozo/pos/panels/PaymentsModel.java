/*
 * Computes a till's closing summary from the database. loadBydateOpen runs three grouped sums over
 * tickets dated at or after the opening time: payments per type, tax-line amounts per tax name,
 * and payments per person. Each runs through the generic sums helper, which maps a name and a
 * total to a line object. The print methods then format the totals as French euro amounts for the
 * printed summary.
 */
package com.telvozo.pos.panels;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.ticket.UserCaisseInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;

/**
 * The takings of every ticket dated from a till's opening on: per payment type, per VAT rate and
 * per employee.
 */
public class PaymentsModel {

    private List<PaymentsLine> paymentLines;
    private List<SalesLine> saleLines;
    private List<UserCaisseInfo> m_users;

    /**
     * Private, so instances come only from loadBydateOpen, which fills all three lists before
     * returning.
     */
    private PaymentsModel() {
    }

    public static PaymentsModel loadBydateOpen(AppView app, Date dateOpen) throws BasicException {
        PaymentsModel model = new PaymentsModel();
        try {
            // Each query has a single parameter, the opening date, and no upper bound, so every
            // ticket from that moment on is counted.
            model.paymentLines = sums(app, "SELECT p.payment, SUM(p.total) FROM payments p"
                    + " JOIN tickets t ON t.id = p.ticket WHERE t.datenew >= ? GROUP BY p.payment ORDER BY p.payment",
                    dateOpen, PaymentsLine::new);
            model.saleLines = sums(app, "SELECT l.taxname, SUM(l.amount) FROM taxlines l"
                    + " JOIN tickets t ON t.id = l.ticket WHERE t.datenew >= ? GROUP BY l.taxname ORDER BY l.taxname",
                    dateOpen, SalesLine::new);
            model.m_users = sums(app, "SELECT u.name, SUM(p.total) FROM payments p JOIN tickets t ON t.id = p.ticket"
                    + " JOIN people u ON u.id = t.person WHERE t.datenew >= ? GROUP BY u.name ORDER BY u.name",
                    dateOpen, UserCaisseInfo::new);
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
        return model;
    }

    /** One line per group of the query, which selects a name and a sum for tickets from a date. */
    private static <T> List<T> sums(AppView app, String sql, Date from, BiFunction<String, Double, T> line)
            throws SQLException {
        List<T> lines = new ArrayList<>();
        try (PreparedStatement ps = app.getConnection().prepareStatement(sql)) {
            // The Date becomes a Timestamp, so the comparison keeps the time of day and not just
            // the calendar date.
            ps.setTimestamp(1, new Timestamp(from.getTime()));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // Column 1 is the group name and column 2 its sum; the BiFunction is a
                    // constructor reference, so this one loop builds PaymentsLine, SalesLine or
                    // UserCaisseInfo objects.
                    lines.add(line.apply(rs.getString(1), rs.getDouble(2)));
                }
            }
        }
        return lines;
    }

    private static String money(double value) {
        // Uses the French currency pattern: for example, 1234.5 becomes 1 234,50 € with
        // non-breaking spaces, which TestApp.labels turns into plain ones.
        return NumberFormat.getCurrencyInstance(Locale.FRANCE).format(value);
    }

    public List<PaymentsLine> getPaymentLines() {
        return paymentLines;
    }

    public List<SalesLine> getSaleLines() {
        return saleLines;
    }

    public List<UserCaisseInfo> getM_users() {
        return m_users;
    }

    public String printPaymentsTotal() {
        // Adds up the per-type lines, so it equals all payments since opening; with no tickets,
        // the list is empty and the sum is 0, printed as 0,00 €.
        return money(paymentLines.stream().mapToDouble(l -> l.value).sum());
    }

    public String printSalesTaxes() {
        // Adds up the tax-line sums of every rate.
        return money(saleLines.stream().mapToDouble(l -> l.taxes).sum());
    }

    /** The payments of one type. */
    public static class PaymentsLine {

        private final String type;
        private final double value;

        PaymentsLine(String type, double value) {
            this.type = type;
            this.value = value;
        }

        public String printType() {
            return type;
        }

        public String printValue() {
            return money(value);
        }
    }

    /** The VAT of one rate. */
    public static class SalesLine {

        private final String taxName;
        private final double taxes;

        SalesLine(String taxName, double taxes) {
            this.taxName = taxName;
            this.taxes = taxes;
        }

        public String printTaxName() {
            return taxName;
        }

        public String printTaxes() {
            return money(taxes);
        }
    }
}
