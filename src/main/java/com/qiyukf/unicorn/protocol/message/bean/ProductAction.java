package com.qiyukf.unicorn.protocol.message.bean;

import com.qiyukf.nimlib.ysf.attach.AttachObject;

/**
 * The "action" object of a product template (what tapping it does), filled by
 * JsonAttachmentParser from the template's JSON.
 */
public class ProductAction implements AttachObject {
}
