package com.calvavo.seasonchoice.ui.home;

/**
 * Presenter created in HomeFragment.setP; adds no members of its own.
 */
public class HomeP implements HomeContract.P {
}
