package com.telvozo.pos.forms;

/**
 * The view of the logged-in user: the tasks it can show.
 */
public interface AppUserView {

    /**
     * The name is a bean class name, as given to AppView.getBean.
     */
    void showTask(String name);

    AppUser getUser();
}
