/*
 * Declares the view, model and presenter interfaces for the subject detail screen; its view
 * receives the loaded detail through setData.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailRes;

public class SubjectDetailContract {
    interface V extends IV {
        void setData(SubjectDetailRes subjectDetailRes);
    }

    interface M extends IM {

    }

    interface P extends IP {

    }
}
