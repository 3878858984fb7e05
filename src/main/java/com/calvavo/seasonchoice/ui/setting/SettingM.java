package com.calvavo.seasonchoice.ui.setting;

/**
 * Model for the settings screen; it adds nothing to its contract interface.
 */
public class SettingM implements SettingContract.M {


}
