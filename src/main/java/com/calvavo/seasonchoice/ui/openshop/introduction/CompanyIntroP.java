/*
 * Presenter for CompanyIntroContract.P that adds no members of its own.
 */
package com.calvavo.seasonchoice.ui.openshop.introduction;

public class CompanyIntroP implements CompanyIntroContract.P {
}
