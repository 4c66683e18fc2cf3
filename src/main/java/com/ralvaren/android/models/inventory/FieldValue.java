/*
 * Exposes the public view of an inventory field value on top of raw accessors that a subclass
 * supplies. fieldId merges the two raw ids, attachments and images derive from the raw image list,
 * and create builds new values.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;

import com.ralvaren.android.models.Image;
import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import unnamed.AutoParcelGson;
import kotlin.collections.CollectionsKt;
import unnamed.ListUtils;
import unnamed.TabResolver;
import kotlin.jvm.functions.Function1;

@AutoParcelGson
public abstract class FieldValue implements Parcelable {

    abstract Integer realFieldId();
    abstract Integer invItemFieldId();


    /**
     * Passes both raw ids to TabResolver.resolve and unboxes the result with intValue(), so the
     * resolved value must not be null.
     */
    public int fieldId() {
        return TabResolver.resolve(realFieldId(), invItemFieldId()).intValue();
    }

    public abstract String value();

    abstract List<Image> attachmentsRaw();


    public List<Image> attachments() {
        return ListUtils.copyOf(attachmentsRaw());
    }

    /**
     * Maps attachments() in order to one ImageDto per Image, built from that image's id and url.
     */
    public List<ImageDto> images() {
        return CollectionsKt.map(this.attachments(), new Function1<Image, ImageDto>() {

            @Override
            public ImageDto invoke(Image image) {
                return new ImageDto(image.getId(), image.getUrl());
            }
        });
    }

    /**
     * Uses id for both raw ids and leaves attachments null. For example, create(7, "red") stores
     * ids 7 and 7 with the value "red".
     */
    public static FieldValue create(int id, String value) {
        return new AutoParcelGson_FieldValue(id, id, value, null);
    }

    /**
     * Duplicates the id in the same way and leaves the text value null.
     */
    public static FieldValue create(int id, List<Image> attachments) {
        return new AutoParcelGson_FieldValue(id, id, null, attachments);
    }

}
