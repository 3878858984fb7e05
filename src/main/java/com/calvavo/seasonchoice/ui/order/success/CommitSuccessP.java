/*
 * Presenter for the success screen; it declares no behaviour of its own.
 */
package com.calvavo.seasonchoice.ui.order.success;

public class CommitSuccessP implements CommitSuccessContract.P {
}
