/*
 * Stand-in for the StartApp ad network's ad, handed to the listeners.
 */
package com.startapp.android.publish;

public class Ad {
}
