package com.calvavo.seasonchoice.ui.home;

/**
 * Model for the home screen; adds no members beyond the base contract.
 */
public class HomeM implements HomeContract.M {
}
