package com.calvavo.seasonchoice.base;

/**
 * 基类presenter
 */
public interface IP {
}
