/*
 * Presenter for the search screen; it only holds the view and a new SearchM.
 */
package com.calvavo.seasonchoice.ui.search;

public class SearchP implements SearchContract.P {

    private SearchContract.V mView;
    private SearchM mM;

    public SearchP(SearchContract.V view) {
        mView = view;
        mM = new SearchM();
    }
}
