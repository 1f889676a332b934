/*
 * Writes a till's closing summary as plain text lines to the device path stored in
 * AppLocal.printer. printSummary reads the opening and closing users and dates from the
 * CaisseInfo, so user_close and dateClose must be set first. It takes its totals, and its
 * per-rate, per-type and per-employee lines, from a loaded PaymentsModel.
 */
package com.telvozo.pos.printer;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.panels.PaymentsModel;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.ticket.UserCaisseInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Prints on the receipt printer whose device path is the setting machine.printer, which takes
 * plain text lines.
 */
public class PrinterHelper {

    /** The closing summary of a till. */
    public void printSummary(PaymentsModel payments, CaisseInfo caisse) {
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
        // Opens the path in append mode, so an ordinary file collects each summary after the
        // previous one; there is no autoflush, so the text is written out when try-with-resources
        // closes the writer.
        try (PrintWriter out = new PrintWriter(new FileOutputStream(AppLocal.printer, true), false,
                StandardCharsets.UTF_8)) {
            out.println("Fermeture de la caisse");
            out.println("Ouverture par " + caisse.getUser_open().getName() + " le " + date.format(caisse.getDateOpen()));
            out.println("Fermeture par " + caisse.getUser_close().getName() + " le " + date.format(caisse.getDateClose()));
            out.println("CA total : " + payments.printPaymentsTotal());
            out.println("TVA à reverser : " + payments.printSalesTaxes());
            for (PaymentsModel.SalesLine line : payments.getSaleLines()) {
                out.println(line.printTaxName() + " : " + line.printTaxes());
            }
            for (PaymentsModel.PaymentsLine line : payments.getPaymentLines()) {
                out.println(line.printType() + " : " + line.printValue());
            }
            for (UserCaisseInfo user : payments.getM_users()) {
                out.println(user.getName() + " : " + user.printTotal());
            }
            // The float is printed as a raw double, not through the currency format used for the
            // other amounts.
            out.println("Fond de caisse à la fermeture : " + caisse.getFond_caisse());
            out.println();
        } catch (IOException ex) {
            // A path that cannot be opened is only logged; the caller gets no exception.
            Logger.getLogger(PrinterHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
