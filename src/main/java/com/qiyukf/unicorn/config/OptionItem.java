package com.qiyukf.unicorn.config;

import java.io.Serializable;

/**
 * One choice of a category (staff group) question: the text shown and sent as the reply, and the
 * title the staff request then carries.
 */
public class OptionItem implements Serializable {

    public String text;

    public String title;
}
