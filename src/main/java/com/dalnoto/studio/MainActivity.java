/*
 * Android entry activity whose behavior comes entirely from Capacitor's BridgeActivity.
 */
package com.dalnoto.studio;

import com.getcapacitor.BridgeActivity;

/**
 * The body is empty, so every lifecycle callback runs the superclass code unchanged.
 */
public class MainActivity extends BridgeActivity {}
