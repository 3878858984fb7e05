package com.calvavo.seasonchoice.ui.setting;

/**
 * Presenter for the settings screen; it holds no view and defines no methods.
 */
public class SettingP implements SettingContract.P {

}
