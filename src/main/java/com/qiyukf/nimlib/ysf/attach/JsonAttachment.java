package com.qiyukf.nimlib.ysf.attach;

/**
 * Marks a configuration object whose @JsonField fields are filled from JSON.
 */
public interface JsonAttachment {
}
