package com.telvozo.pos.forms;

import com.telvozo.pos.printer.DeviceTicket;

import java.sql.Connection;
import java.util.Properties;

/**
 * The running application as its tasks and data classes see it.
 */
public interface AppView {

    /**
     * The name is a fully qualified class name; the same instance comes back on later calls.
     */
    Object getBean(String name) throws BeanFactoryException;

    DeviceTicket getDeviceTicket();

    /** The settings read from telvozo.properties. */
    Properties getProperties();

    AppUserView getAppUserView();

    void closeAppView();

    /** The program's database connection. */
    Connection getConnection();
}
