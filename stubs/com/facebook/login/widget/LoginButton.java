/*
 * Stand-in for the Facebook SDK's login button: the activity only declares one.
 */
package com.facebook.login.widget;

public class LoginButton {
}
