/*
 * One employee's name and total payments, built by PaymentsModel's per-person query and formatted
 * in euros with French grouping for the printed summary.
 */
package com.telvozo.pos.ticket;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * An employee's takings since the till opened.
 */
public class UserCaisseInfo {

    private final String name;
    private final double total;

    public UserCaisseInfo(String name, double total) {
        this.name = name;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public String printTotal() {
        return NumberFormat.getCurrencyInstance(Locale.FRANCE).format(total);
    }
}
