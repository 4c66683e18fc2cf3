/*
 * FormOptionValue is a sortable, parcelable form option whose value text is declared by
 * OptionValue and made abstract here.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcelable;

import com.ralvaren.android.models.AliceSortableEntity;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class FormOptionValue extends AliceSortableEntity<FormOptionValue> implements Parcelable, OptionValue
{
	@Override
	public abstract String getValue();
}
