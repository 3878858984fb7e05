package com.calvavo.seasonchoice.utils;

import java.util.List;

public class StringBufferUtils {

    /**
     * Joins the strings with separator between them: ("," , [a, b]) gives "a,b".
     */
    public static String join(String separator, List<String> list) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                buffer.append(separator);
            }
            buffer.append(list.get(i));
        }
        return buffer.toString();
    }
}
