/*
 * Implements MainContract.M and adds no members of its own.
 */
package com.calvavo.seasonchoice.ui.main;

public class MainM implements MainContract.M{
}
