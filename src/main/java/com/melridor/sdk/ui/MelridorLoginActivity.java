/*
 * An SDK activity that uses the listeners shared through its base class.
 */
package com.melridor.sdk.ui;

public class MelridorLoginActivity extends MelridorGameSdkBaseActivity {
}
