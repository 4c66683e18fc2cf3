/*
 * Carries one answer of a service form exactly as it is constructed: the field id, the text, and
 * the images for an image field. It checks nothing and keeps the list that is passed in.
 */
package com.ralvaren.android.form;

import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

/**
 * A filled field of a service form: text, or images for an image field.
 */
public class FormValue {
    private final int fieldId;
    private final String value;
    private final List<ImageDto> images;

    public FormValue(int fieldId, String value, List<ImageDto> images) {
        this.fieldId = fieldId;
        this.value = value;
        this.images = images;
    }

    public int getFieldId() {
        return fieldId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null unless the field is an image field.
     */
    public List<ImageDto> getImages() {
        return images;
    }
}
