/*
 * Model for the success screen; it adds nothing beyond the contract.
 */
package com.calvavo.seasonchoice.ui.order.success;

public class CommitSuccessM implements CommitSuccessContract.M {
}
