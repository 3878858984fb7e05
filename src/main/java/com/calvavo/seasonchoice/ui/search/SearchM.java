/*
 * Model for the search screen; it declares no members.
 */
package com.calvavo.seasonchoice.ui.search;

public class SearchM implements SearchContract.M {
}
