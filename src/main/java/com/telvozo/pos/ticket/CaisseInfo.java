/*
 * Holds one till as read from the caisses table. The id, opening date, opener and float are fixed
 * when the object is built. The open flag, closing date and closing user are set afterwards, so
 * that DataLogicSales.closeCaisse and PrinterHelper can use them.
 */
package com.telvozo.pos.ticket;

import java.util.Date;

/**
 * A till of one machine, from its opening to its close.
 */
public class CaisseInfo {

    private final int id;
    private boolean ouverte;
    private final Date dateOpen;
    /**
     * Null until setDateClose is called; closeCaisse and the printed summary both read it.
     */
    private Date dateClose;
    private final UserInfo user_open;
    private UserInfo user_close;
    /**
     * Final, so the float stays the value read with the till.
     */
    private final double fond_caisse;

    public CaisseInfo(int id, boolean ouverte, Date dateOpen, UserInfo user_open, double fond_caisse) {
        this.id = id;
        this.ouverte = ouverte;
        this.dateOpen = dateOpen;
        this.user_open = user_open;
        this.fond_caisse = fond_caisse;
    }

    public int getId() {
        return id;
    }

    public boolean isOuverte() {
        return ouverte;
    }

    public void setOuverte(boolean ouverte) {
        this.ouverte = ouverte;
    }

    public Date getDateOpen() {
        return dateOpen;
    }

    public Date getDateClose() {
        return dateClose;
    }

    public void setDateClose(Date dateClose) {
        this.dateClose = dateClose;
    }

    public UserInfo getUser_open() {
        return user_open;
    }

    public UserInfo getUser_close() {
        return user_close;
    }

    public void setUser_close(UserInfo user_close) {
        this.user_close = user_close;
    }

    public double getFond_caisse() {
        return fond_caisse;
    }
}
