/*
 * Presenter for the opening-flow tab; it holds no state or behavior.
 */
package com.calvavo.seasonchoice.ui.openshop.flow;

public class OpenFlowP implements OpenFlowContract.P {
}
