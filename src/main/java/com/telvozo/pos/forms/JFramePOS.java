/*
 * Starts the till program and serves as its main window. main loads telvozo.properties and builds
 * the frame, whose constructor opens the database connection, runs the schema script, logs in the
 * named user and records this machine's address and printer in AppLocal. Tasks are named by class
 * name: each button calls showTask, which gets the task through getBean's cache of reflectively
 * made beans. The task is swapped into the centre panel only if the current task agrees to leave.
 * The one connection, the properties and the device object reach every bean through the AppView
 * methods.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.printer.DeviceTicket;
import com.telvozo.pos.ticket.UserInfo;

import java.awt.BorderLayout;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The start and the main window: one button per task above the task shown.
 */
public class JFramePOS extends JFrame implements AppView, AppUserView {

    private final Properties properties;
    private final Connection connection;
    private final AppUser user;
    private final DeviceTicket deviceTicket = new DeviceTicket();
    /**
     * Beans made so far, keyed by class name, so each is created and initialised once per window.
     */
    private final Map<String, Object> beans = new HashMap<>();
    private final JPanel taskPanel = new JPanel(new BorderLayout());
    /**
     * The task on screen, or null before the first successful showTask.
     */
    private JPanelView currentTask;

    /** Opens the database of the settings, logs the named user in and lays out the window. */
    public JFramePOS(Properties properties, String userName) throws SQLException, BasicException, UnknownHostException {
        super("Caisse");
        this.properties = properties;
        connection = DriverManager.getConnection(properties.getProperty("db.url"),
                properties.getProperty("db.user"), properties.getProperty("db.password"));
        try (Statement st = connection.createStatement()) {
            // The schema script runs on every start, against the same connection the beans use
            // later.
            st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
        }
        try (PreparedStatement ps = connection.prepareStatement("SELECT id, name FROM people WHERE name = ?")) {
            ps.setString(1, userName);
            try (ResultSet rs = ps.executeQuery()) {
                // An unknown user name stops construction with a BasicException, which main prints
                // before exiting with status 1.
                if (!rs.next()) {
                    throw new BasicException("Utilisateur inconnu : " + userName);
                }
                user = new AppUser(new UserInfo(rs.getInt(1), rs.getString(2)));
            }
        }
        // Both fields are set before any task can be shown, since they are static state that other
        // classes read, such as the printer path used by PrinterHelper.
        AppLocal.addressMachine = InetAddress.getLocalHost().getHostAddress();
        AppLocal.printer = properties.getProperty("machine.printer");

        JPanel buttons = new JPanel();
        // The second argument is the full class name that getBean instantiates when the button is
        // clicked.
        buttons.add(taskButton("Livraison", "com.telvozo.pos.sales.JPanelLivraison"));
        buttons.add(taskButton("Fermeture de la caisse", "com.telvozo.pos.forms.JPanelFermeture"));
        add(buttons, BorderLayout.NORTH);
        add(taskPanel, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(1366, 768);
    }

    private JButton taskButton(String text, String task) {
        JButton button = new JButton(text);
        button.addActionListener(e -> showTask(task));
        return button;
    }

    @Override
    public Object getBean(String name) throws BeanFactoryException {
        Object bean = beans.get(name);
        if (bean == null) {
            try {
                // The class needs an accessible no-argument constructor; any reflection failure
                // becomes a BeanFactoryException.
                bean = Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new BeanFactoryException(ex);
            }
            // For a factory bean, the cached object is whatever getBean returns after init, which
            // for the shown beans is the instance itself.
            if (bean instanceof BeanFactoryApp factory) {
                factory.init(this);
                bean = factory.getBean();
            }
            beans.put(name, bean);
        }
        return bean;
    }

    @Override
    public void showTask(String name) {
        try {
            // The named class must implement JPanelView.
            JPanelView task = (JPanelView) getBean(name);
            // When deactivate returns false, the current task stays in place. activate runs before
            // the swap, so an exception from it skips the swap and the title change.
            if (currentTask == null || currentTask.deactivate()) {
                task.activate();
                currentTask = task;
                taskPanel.removeAll();
                taskPanel.add(task.getComponent(), BorderLayout.CENTER);
                taskPanel.revalidate();
                taskPanel.repaint();
                setTitle(task.getTitle());
            }
        } catch (BeanFactoryException | BasicException ex) {
            // Errors are logged here and not passed on to the button's listener.
            Logger.getLogger(JFramePOS.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void closeAppView() {
        if (currentTask != null) {
            // The return value is ignored, so the window closes even if the task asks to stay.
            currentTask.deactivate();
        }
        dispose();
    }

    @Override
    public AppUser getUser() {
        return user;
    }

    @Override
    public AppUserView getAppUserView() {
        return this;
    }

    @Override
    public DeviceTicket getDeviceTicket() {
        return deviceTicket;
    }

    @Override
    public Properties getProperties() {
        return properties;
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    /** Starts the program for the user named by the first argument, with the settings of telvozo.properties. */
    public static void main(String[] args) throws IOException, SQLException {
        Properties properties = new Properties();
        try (Reader in = new FileReader("telvozo.properties", StandardCharsets.UTF_8)) {
            properties.load(in);
        }
        try {
            // With no argument, the login uses an empty name, which the people lookup rejects
            // unless such a row exists.
            JFramePOS frame = new JFramePOS(properties, args.length > 0 ? args[0] : "");
            // The frame is built on the calling thread and only shown on the event dispatch
            // thread.
            SwingUtilities.invokeLater(() -> frame.setVisible(true));
        } catch (BasicException ex) {
            System.err.println(ex.getMessage());
            System.exit(1);
        }
    }
}
