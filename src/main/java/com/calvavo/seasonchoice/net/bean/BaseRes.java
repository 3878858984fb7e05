package com.calvavo.seasonchoice.net.bean;

/**
 * Response envelope: a result code, a message and the payload of type T.
 */
public class BaseRes<T> {

    private String code;
    private String message;
    private T data;

    // "0000" is taken as the success code; others such as "0210" and "0201" are failures.
    public boolean isSuccess() {
        return "0000".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
