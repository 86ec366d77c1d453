package com.sun.nhas.ma.services;

/**
 * Placeholder until issue 8 (services).
 */
public interface NhasSwitchOverServiceMBean {

    public void start();
}
