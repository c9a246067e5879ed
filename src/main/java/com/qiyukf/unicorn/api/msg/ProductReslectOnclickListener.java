package com.qiyukf.unicorn.api.msg;

/**
 * The app's handler for "choose another product" on a product card.
 */
public interface ProductReslectOnclickListener {
}
