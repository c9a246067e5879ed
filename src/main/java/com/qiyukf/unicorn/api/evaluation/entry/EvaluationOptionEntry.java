package com.qiyukf.unicorn.api.evaluation.entry;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;

import java.io.Serializable;

/**
 * One choice of a satisfaction evaluation: its label and its score.
 */
public class EvaluationOptionEntry implements AttachObject, Serializable {

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "value")
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
