package com.sun.nhas.ma.services;

/**
 * Placeholder until issue 8 (services).
 */
public class NhasSwitchOverService implements NhasSwitchOverServiceMBean {

    public void start() {
	throw new UnsupportedOperationException("issue 8: services");
    }
}
