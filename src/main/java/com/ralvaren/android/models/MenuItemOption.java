/*
 * Lets a menu item option act as a form field through FieldDescriptor, so code that takes a
 * FieldDescriptor handles it like a ServiceOption. getType maps the raw server type's key through
 * FieldType.parseDataType. getOptionValues offers the option's children as the field's choices.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import unnamed.AutoParcelGson;

/**
 * One option of a menu item; its choices are the children, each with an extra price.
 */
@AutoParcelGson
public abstract class MenuItemOption extends AliceSortableEntity<MenuItemOption> implements Parcelable, FieldDescriptor {
    @Override
    public abstract boolean isReadonly();

    @Override
    public abstract String getValue();

    @Override
    public abstract List<ImageDto> getImages();

    @Override
    public abstract String getName();

    @Override
    public abstract boolean isRequired();

    abstract KeyValue getRawType();

    @Override
    public abstract List<String> getValueList();

    @Override
    public abstract boolean isEmptyNotAsap();

    @Override
    public abstract boolean isMultiline();

    public abstract List<Child> getChildren();

    public abstract boolean isInternal();

    public abstract Object defaultValue();

    @Override
    public FieldType getType() {
        // Parsed again on every call from the raw key, so FieldType.parseDataType decides what an
        // unknown key becomes.
        return FieldType.parseDataType(getRawType().getKey());
    }

    @Override
    public List<Child> getOptionValues() {
        return getChildren();
    }
}
