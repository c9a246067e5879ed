package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.ysf.attach.AttachObject;

/**
 * The "title" object of a bubble node list, filled by JsonAttachmentParser from the template's
 * JSON.
 */
public class BubbleTitle implements AttachObject {
}
