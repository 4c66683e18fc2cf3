/*
 * Immutable form option for a menu item, carrying an id, name, data type, allowed values, flags,
 * child entries, images, a current value and a default value. Gson fills the annotated fields from
 * JSON. The Parcelable side writes all fourteen fields in one fixed order, and the private Parcel
 * constructor reads them back and passes them through the main constructor, so name and data type
 * stay required.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MenuItemOption
  extends MenuItemOption
{
  public static final Parcelable.Creator<AutoParcelGson_MenuItemOption> CREATOR = new Parcelable.Creator<AutoParcelGson_MenuItemOption>()
  {
    public AutoParcelGson_MenuItemOption createFromParcel(Parcel parcel)
    {
      return new AutoParcelGson_MenuItemOption(parcel);
    }
    
    public AutoParcelGson_MenuItemOption[] newArray(int size)
    {
      return new AutoParcelGson_MenuItemOption[size];
    }
  };
  private static final ClassLoader CL = AutoParcelGson_MenuItemOption.class.getClassLoader();
  @SerializedName("children")
  private final List<Child> children;
  /**
   * Read from the JSON key dataType but exposed only through the package-private getRawType.
   */
  @SerializedName("dataType")
  private final KeyValue dataType;
  /**
   * Declared as Object, so writeToParcel hands it to Parcel.writeValue untyped; it must hold a
   * type Parcel can marshal or writing fails, and it is read back without a cast.
   */
  @SerializedName("defaultValue")
  private final Object defaultValue;
  @SerializedName("emptyNotAsap")
  private final boolean emptyNotAsap;
  @SerializedName("id")
  private final int id;
  @SerializedName("internal")
  private final boolean internal;
  /**
   * The JSON key is multiLine while the field and the isMultiline accessor spell it multiline.
   */
  @SerializedName("multiLine")
  private final boolean multiline;
  @SerializedName("name")
  private final String name;
  /**
   * readonly, images and value carry no @SerializedName annotation, unlike the other fields, but
   * are still parcelled.
   */
  private final boolean readonly;
  @SerializedName("required")
  private final boolean required;
  @SerializedName("sortIndex")
  private final Integer sortIndex;
  @SerializedName("valueList")
  private final List<String> valueList;
  private final List<ImageDto> images;
  private final String value;
  
  /**
   * Throws NullPointerException for a null name or dataType; every other reference argument,
   * including the three lists and defaultValue, may be null.
   */
  AutoParcelGson_MenuItemOption(boolean readonly, String value, List<ImageDto> images, Integer sortIndex, int id, String name, boolean required, KeyValue dataType, List<String> valueList, boolean emptyNotAsap, boolean multiline, List<Child> children, boolean internal, Object defaultValue)
  {
    this.readonly = readonly;
    this.value = value;
    this.images = images;
    this.sortIndex = sortIndex;
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null getName");
    }
    this.name = name;
    this.required = required;
    if (dataType == null) {
      throw new NullPointerException("Null getRawType");
    }
    this.dataType = dataType;
    this.valueList = valueList;
    this.emptyNotAsap = emptyNotAsap;
    this.multiline = multiline;
    this.children = children;
    this.internal = internal;
    this.defaultValue = defaultValue;
  }
  
  private AutoParcelGson_MenuItemOption(Parcel parcel)
  {
    // Reads fourteen values in writeToParcel order: readonly, value, images, sortIndex, id, name,
    // required, dataType, valueList, emptyNotAsap, multiline, children, internal, defaultValue.
    // The five booleans and id are unboxed with no null check, which holds only because
    // writeToParcel always writes them boxed. The list casts are unchecked, so the element types
    // are whatever the Parcel held.
    this(((Boolean)parcel.readValue(CL)).booleanValue(), (String)parcel.readValue(CL), (List)parcel.readValue(CL), (Integer)parcel.readValue(CL), ((Integer)parcel.readValue(CL)).intValue(), (String)parcel.readValue(CL), ((Boolean)parcel.readValue(CL)).booleanValue(), (KeyValue)parcel.readValue(CL), (List)parcel.readValue(CL), ((Boolean)parcel.readValue(CL)).booleanValue(), ((Boolean)parcel.readValue(CL)).booleanValue(), (List)parcel.readValue(CL), ((Boolean)parcel.readValue(CL)).booleanValue(), parcel.readValue(CL));
  }
  
  public Object defaultValue()
  {
    return this.defaultValue;
  }
  
  public List<Child> getChildren()
  {
    return this.children;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public List<String> getValueList()
  {
    return this.valueList;
  }
  
  public List<ImageDto> getImages()
  {
    return this.images;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public Integer getSortIndex()
  {
    return this.sortIndex;
  }
  
  public boolean isEmptyNotAsap()
  {
    return this.emptyNotAsap;
  }
  
  public boolean isInternal()
  {
    return this.internal;
  }
  
  public boolean isMultiline()
  {
    return this.multiline;
  }
  
  public boolean isReadonly()
  {
    return this.readonly;
  }
  
  public boolean isRequired()
  {
    return this.required;
  }
  
  KeyValue getRawType()
  {
    return this.dataType;
  }
  
  public String toString()
  {
    return "MenuItemOption{isReadonly=" + this.readonly + ", getValue=" + this.value + ", getImages=" + this.images + ", getSortIndex=" + this.sortIndex + ", getId=" + this.id + ", getName=" + this.name + ", isRequired=" + this.required + ", getRawType=" + this.dataType + ", getValueList=" + this.valueList + ", isEmptyNotAsap=" + this.emptyNotAsap + ", isMultiline=" + this.multiline + ", getChildren=" + this.children + ", isInternal=" + this.internal + ", defaultValue=" + this.defaultValue + "}";
  }
  
  /**
   * This order is the contract with the Parcel constructor. Adding or moving a field means
   * changing both places at the same position, and swapping two of the adjacent booleans would
   * fail no cast but would silently exchange their values.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeValue(Boolean.valueOf(this.readonly));
    parcel.writeValue(this.value);
    parcel.writeValue(this.images);
    parcel.writeValue(this.sortIndex);
    parcel.writeValue(Integer.valueOf(this.id));
    parcel.writeValue(this.name);
    parcel.writeValue(Boolean.valueOf(this.required));
    parcel.writeValue(this.dataType);
    parcel.writeValue(this.valueList);
    parcel.writeValue(Boolean.valueOf(this.emptyNotAsap));
    parcel.writeValue(Boolean.valueOf(this.multiline));
    parcel.writeValue(this.children);
    parcel.writeValue(Boolean.valueOf(this.internal));
    parcel.writeValue(this.defaultValue);
  }
  
  public int describeContents()
  {
    return 0;
  }
}
