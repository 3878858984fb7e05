/*
 * Presenter for the cooperation tab; it holds no state or behavior.
 */
package com.calvavo.seasonchoice.ui.openshop.cooperation;

public class CooperationP implements CooperationContract.P {
}
