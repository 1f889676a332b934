package com.telvozo.pos.sales;

import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.BeanFactoryApp;
import com.telvozo.pos.forms.JPanelView;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Stand-in for the sales screen, which is not part of this project: the task that the delivery
 * screen switches to, shown empty with its title.
 */
public class JPanelTicketSales extends JPanel implements JPanelView, BeanFactoryApp {

    @Override
    public void init(AppView app) {
    }

    @Override
    public Object getBean() {
        return this;
    }

    @Override
    public String getTitle() {
        return "Ventes";
    }

    @Override
    public void activate() {
    }

    @Override
    public boolean deactivate() {
        // Never blocks switching to another task.
        return true;
    }

    @Override
    public JComponent getComponent() {
        // The panel itself is shown, and it is empty.
        return this;
    }
}
