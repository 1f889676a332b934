package com.telvozo.pos.ticket;

/**
 * A user of the till, a row of the people table.
 */
public class UserInfo {

    private final int id;
    private final String name;

    /**
     * Built from a people row: its id and name columns.
     */
    public UserInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
