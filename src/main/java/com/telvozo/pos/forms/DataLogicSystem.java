package com.telvozo.pos.forms;

/**
 * The system data bean. The screens of this project only hand it to the ticket parser.
 */
public class DataLogicSystem {
}
