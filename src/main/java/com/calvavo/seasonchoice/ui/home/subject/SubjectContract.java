/*
 * Declares the view, model and presenter interfaces for the paged subject list; only the view adds
 * a method, setData, which receives a page of results.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectRes;

public class SubjectContract {
    interface V extends IFV {
         void setData(SubjectRes subjectRes);
    }

    interface M extends IM {

    }

    interface P extends IP {

    }
}
