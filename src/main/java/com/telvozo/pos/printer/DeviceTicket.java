package com.telvozo.pos.printer;

/**
 * Stand-in for the ticket printing devices, which are not part of this project: the screens only
 * hand it to the ticket parser. The closing summary goes through {@link PrinterHelper}.
 */
public class DeviceTicket {
}
