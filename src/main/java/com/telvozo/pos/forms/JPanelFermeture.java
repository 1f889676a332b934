/*
 * Shows a summary of the current till session and lets the user confirm that the till is closed.
 * init fetches the sales and system data beans and builds a logout action. activate may start an
 * inactivity timer that runs that action, then calls load, which reads this machine's till record,
 * marks it closed in memory, loads the session's payments and fills three label sections. The
 * validate button stores the close, prints a summary and closes the view; it uses caisse and
 * m_PaymentsCaisse as set by load, so load must have run first.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.panels.PaymentsModel;
import com.telvozo.pos.printer.PrinterHelper;
import com.telvozo.pos.printer.TicketParser;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.ticket.UserCaisseInfo;
import com.telvozo.pos.util.InactivityListener;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class JPanelFermeture extends JPanel implements JPanelView, BeanFactoryApp {

    private TicketParser m_TTP;

    protected AppView m_App;
    protected DataLogicSystem dlSystem;

    private Action logout;
    private InactivityListener listener;
    /**
     * Timeout in milliseconds once activate has converted it; zero means no inactivity timer is
     * started.
     */
    private Integer delay = 0;
    private DataLogicSales dlSales;
    /**
     * Totals for the session since the till's opening date; set by load and read again when the
     * close is validated and printed.
     */
    private PaymentsModel m_PaymentsCaisse;
	/**
	 * Till record for this machine; load changes it only in memory, and it is stored only when the
	 * close is validated.
	 */
	private CaisseInfo caisse;
	private SimpleDateFormat dateFormatterFull;

	// Declaration des composants
	private JLabel jCA;
	private JLabel jLabel1;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel8;
	private JLabel jLabelfond;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanelEmploye;
	private JPanel jPanelPayment;
	private JPanel jPanelTVA;
	private JScrollPane jScrollPane1;
	private JLabel jTVA;
	private JButton jValiderFermeture;
	private JLabel jdateOpen;
	private JLabel jopenBy;

    /**
     * Creates new form JPanelFermeture
     */
    public JPanelFermeture() {
        initComponents();
    }
    
    @Override
    public void init(AppView app) throws BeanFactoryException {
        m_App = app;
        // Beans are looked up by class-name string and cast, so a bean registered under another
        // type fails here with a ClassCastException.
        this.dlSystem = (DataLogicSystem) m_App.getBean("com.telvozo.pos.forms.DataLogicSystem");
        this.dlSales = (DataLogicSales) m_App.getBean("com.telvozo.pos.forms.DataLogicSales");
        m_TTP = new TicketParser(m_App.getDeviceTicket(), dlSystem);
        // Closes the whole application view; only the inactivity listener triggers it.
        logout = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                m_App.closeAppView();
            }
        };
        // Day/month/year followed by 24-hour hours:minutes, used for the opening time label.
        this.dateFormatterFull = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
    }

    @Override
    public Object getBean() {
        return this;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void activate() throws BasicException {
		
        // enable automatic logoff or not
        String autoLogoff = m_App.getProperties().getProperty("till.autoLogoff");
        // Only the exact lowercase string "true" enables it; "TRUE" or a missing property leaves
        // the timer off.
        if (autoLogoff != null && autoLogoff.equals("true")) {
            try {
                // A missing or non-numeric till.autotimer makes parseInt throw
                // NumberFormatException, giving 0 and so no timer; "30" becomes 30000 ms below.
                delay = Integer.parseInt(m_App.getProperties().getProperty("till.autotimer"));
            } catch (NumberFormatException e) {
                delay = 0;
            }

            //convert seconds into millisecond
            delay = delay * 1000;
        }

        if (delay != 0) {
            //start inactivity listener
            listener = new InactivityListener(logout, delay);
            listener.start();
        }

        // The timer is already running here, so if load throws, activate propagates the
        // BasicException while the listener stays started.
        load();
    }

    @Override
    public boolean deactivate() {
        // listener stays null until an activation with a nonzero delay.
        if (listener != null) {
            listener.stop();
        }
        return true;
    }

    public void load() throws BasicException {
		// The record is found by the machine address held in AppLocal.
		this.caisse = this.dlSales.getCaisse(AppLocal.addressMachine);
		// These setters change only the in-memory record; closeCaisse in the validate handler is
		// what stores them.
		this.caisse.setOuverte(false);
		this.caisse.setDateClose(new Date());
		this.caisse.setUser_close(this.m_App.getAppUserView().getUser().getUserInfo());
		m_PaymentsCaisse = PaymentsModel.loadBydateOpen(m_App, caisse.getDateOpen());

		// Lines and texts of an earlier activation are dropped, so that a second visit shows each once.
		this.jPanelTVA.removeAll();
		this.jPanelPayment.removeAll();
		// removeAll also drops the section heading, so it is added back first to keep it on top;
		// the TVA panel has no heading.
		this.jPanelPayment.add(jLabel5);
		this.jPanelEmploye.removeAll();
		this.jPanelEmploye.add(jLabel6);
		jopenBy.setText("Ouverture par : " + caisse.getUser_open().getName());
		jdateOpen.setText(this.dateFormatterFull.format(caisse.getDateOpen()));
		jCA.setText(m_PaymentsCaisse.printPaymentsTotal());
		jTVA.setText(m_PaymentsCaisse.printSalesTaxes());

		// Each counter ends at its line count plus one, the extra row being for the heading; a
		// value of 1 after its loop means the section has no lines.
		int i = 1, j = 1, l = 1;

		for(PaymentsModel.SalesLine saleLine : m_PaymentsCaisse.getSaleLines()) {

			JLabel labelTVA = new JLabel();
			labelTVA.setPreferredSize(new Dimension(300, 25));
			labelTVA.setText(saleLine.printTaxName() + " : " + saleLine.printTaxes());

			this.jPanelTVA.add(labelTVA);

			i++;
		}

		for(PaymentsModel.PaymentsLine paymentLine : m_PaymentsCaisse.getPaymentLines()) {

			JLabel labelPayment = new JLabel();
			labelPayment.setPreferredSize(new Dimension(300, 25));
			labelPayment.setText(paymentLine.printType() + " : " + paymentLine.printValue());

			this.jPanelPayment.add(labelPayment);

			j++;
		}

		for(UserCaisseInfo user : m_PaymentsCaisse.getM_users()) {

			JLabel labelUser = new JLabel();
			labelUser.setPreferredSize(new Dimension(300, 25));
			labelUser.setText(user.getName() + " : " + user.printTotal());

			this.jPanelEmploye.add(labelUser);

			l++;
		}

		// An empty section is hidden, which takes it out of jPanel2's layout, rather than shown as an
		// empty bordered box: removing it would not do, as GroupLayout adds it back.
		if(i == 1) {
			this.jPanelTVA.setVisible(false);
		}
		else {
			this.jPanelTVA.setVisible(true);
			// Each row is a 25-pixel label plus the default FlowLayout gap of 5, so 30 per row;
			// two tax lines give i = 3 and a height of 90.
			this.jPanelTVA.setPreferredSize(new Dimension(300, (30*i)));
		}

		if(j == 1) {
			this.jPanelPayment.setVisible(false);
		}
		else {
			this.jPanelPayment.setVisible(true);
			// Three payment types give j = 4 and a preferred height of 120.
			this.jPanelPayment.setPreferredSize(new Dimension(300, (30*j)));
		}

		if(l == 1) {
			this.jPanelEmploye.setVisible(false);
		}
		else {
			this.jPanelEmploye.setVisible(true);
			this.jPanelEmploye.setPreferredSize(new Dimension(300, (30*l)));
		}

		// The float amount is appended as the till record returns it, with no formatting.
		jLabelfond.setText("Fond de caisse à la fermeture : " + caisse.getFond_caisse());

		// Children were added and removed after the panel was shown, so jPanel2 must be laid out
		// again for the new labels to appear.
		jPanel2.validate();
	}

    @Override
    public String getTitle() {
        return "Fermeture de la caisse";
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jTVA = new JLabel();
		jCA = new JLabel();
		jdateOpen = new JLabel();
		jLabel8 = new JLabel();
		jopenBy = new JLabel();
		jPanelPayment = new JPanel();
		jLabel5 = new JLabel();
		jPanelEmploye = new JPanel();
		jLabel6 = new JLabel();
		jPanelTVA = new JPanel();
		jLabelfond = new JLabel();
		jValiderFermeture = new JButton();
		jLabel1 = new JLabel();

		// <editor-fold defaultstate="collapsed" desc="Initialisation des composants">
		setLayout(new BorderLayout());

		jPanel1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		jPanel1.setLayout(new BorderLayout());

		jdateOpen.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel8.setText("TVA à reverser");

		jopenBy.setHorizontalAlignment(SwingConstants.CENTER);
		jopenBy.setText("Ouverture par");

		// The panel keeps JPanel's default FlowLayout; 300-wide labels in a 410-wide panel fit
		// only one per row, which the 30-per-row height in load relies on.
		jPanelPayment.setBorder(BorderFactory.createEtchedBorder());

		jLabel5.setText("CA par mode de paiement");
		jLabel5.setPreferredSize(new Dimension(300, 25));
		jPanelPayment.add(jLabel5);

		jPanelEmploye.setBorder(BorderFactory.createEtchedBorder());

		jLabel6.setText("CA par employé");
		jLabel6.setPreferredSize(new Dimension(300, 25));
		jPanelEmploye.add(jLabel6);

		jPanelTVA.setBorder(BorderFactory.createEtchedBorder());

		// This is a placeholder height; load() replaces it with 30 × (lines + 1), or hides the
		// panel.
		jPanelTVA.setPreferredSize(new Dimension(320, 60));

		jLabelfond.setText("Fond de caisse à la fermeture : ");

		jValiderFermeture.setText("Valider fermeture");
		// The listener only forwards to jValiderFermetureActionPerformed.
		jValiderFermeture.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jValiderFermetureActionPerformed(evt);
			}
		});

		jLabel1.setText("CA total");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// A single 410-wide column is overlaid on an elastic gap with a preferred width of 1037;
		// the zero-minimum gaps on both sides stretch equally, which centres the column.
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 1037, Short.MAX_VALUE)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addGap(0, 0, Short.MAX_VALUE)
					.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jopenBy, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
						.addComponent(jdateOpen, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
						.addGroup(jPanel2Layout.createSequentialGroup()
							.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
							.addGap(90, 90, 90)
							.addComponent(jCA, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
						.addGroup(jPanel2Layout.createSequentialGroup()
							.addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
							.addGap(90, 90, 90)
							.addComponent(jTVA, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
						.addComponent(jPanelTVA, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
						.addComponent(jPanelPayment, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
						.addComponent(jPanelEmploye, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabelfond, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
						.addComponent(jValiderFermeture, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
					.addGap(0, 0, Short.MAX_VALUE)))
		);
		// Items stack top to bottom, and the elastic gaps above and below centre the stack. The
		// three sections have a fixed height equal to their preferred size, so the heights set by
		// load decide their size.
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 568, Short.MAX_VALUE)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addGap(0, 0, Short.MAX_VALUE)
					.addComponent(jopenBy, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
					.addGap(20, 20, 20)
					.addComponent(jdateOpen, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
					.addGap(10, 10, 10)
					.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(jCA, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
					.addGap(10, 10, 10)
					.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(jTVA, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
					.addGap(20, 20, 20)
					.addComponent(jPanelTVA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(20, 20, 20)
					.addComponent(jPanelPayment, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(10, 10, 10)
					.addComponent(jPanelEmploye, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(20, 20, 20)
					.addComponent(jLabelfond)
					.addGap(6, 6, 6)
					.addComponent(jValiderFermeture, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, Short.MAX_VALUE)))
		);

		jPanel1.add(jPanel2, BorderLayout.CENTER);

		// The scroll pane lets the stack scroll when the sections grow taller than the window.
		jScrollPane1.setViewportView(jPanel1);

		add(jScrollPane1, BorderLayout.CENTER);
		// </editor-fold>

	}

	// <editor-fold defaultstate="collapsed" desc="Functions">
	private void jValiderFermetureActionPerformed(ActionEvent evt) {		

		// A failed close is logged and the view stays open: nothing is printed.
		try {
			// Stores the record with the closed flag, close date and closing user set by load.
			this.dlSales.closeCaisse(this.caisse);
		} catch (BasicException ex) {
			Logger.getLogger(JPanelFermeture.class.getName()).log(Level.SEVERE, null, ex);
			return;
		}

		PrinterHelper printer = new PrinterHelper();
		// The summary uses the totals read at load time, so sales made after activation are not
		// included.
		printer.printSummary(this.m_PaymentsCaisse, this.caisse);

		// Closes the whole application view, as the logout action does.
		m_App.closeAppView();
	}
	// </editor-fold>

}
