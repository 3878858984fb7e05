package com.calvavo.seasonchoice.base;

/**
 * 基类model
 */
public interface IM {
}
