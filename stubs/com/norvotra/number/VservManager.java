package com.norvotra.number;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.UVserv;

/**
 * STAND-IN for the Vserv ad SDK's VservManager, which can't be had.
 * It shows no ad: showAtStart() starts the main app, showAtEnd() ends the MIDlet.
 */
public class VservManager {

    /** Set once the start ad flow has handed over to the main app. */
    public static boolean startMainApp = false;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((UVserv) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
