package com.qiyukf.nimlib.ysf.attach;

/**
 * Marks a class that JsonAttachmentParser fills from a nested JSON object (needs a no-argument
 * constructor).
 */
public interface AttachObject {
}
