package com.telvozo.pos.printer;

import com.telvozo.pos.forms.DataLogicSystem;

/**
 * Stand-in for the ticket template parser, which is not part of this project: the screens only
 * construct it.
 */
public class TicketParser {

    /**
     * Both arguments are ignored and nothing is kept.
     */
    public TicketParser(DeviceTicket device, DataLogicSystem system) {
    }
}
