/*
 * Immutable menu group holding an id, an optional sort index and a required name. It is read from
 * JSON through Gson's @SerializedName keys and sent through a Parcel as three values, written by
 * writeToParcel and read back in the same order by the private Parcel constructor.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MenuItemGroup
  extends MenuItemGroup
{
  public static final Parcelable.Creator<AutoParcelGson_MenuItemGroup> CREATOR = new Parcelable.Creator<AutoParcelGson_MenuItemGroup>()
  {
    public AutoParcelGson_MenuItemGroup createFromParcel(Parcel parcel)
    {
      return new AutoParcelGson_MenuItemGroup(parcel);
    }
    
    public AutoParcelGson_MenuItemGroup[] newArray(int size)
    {
      return new AutoParcelGson_MenuItemGroup[size];
    }
  };
  private static final ClassLoader CL = AutoParcelGson_MenuItemGroup.class.getClassLoader();
  @SerializedName("id")
  private final int id;
  @SerializedName("name")
  private final String name;
  @SerializedName("sortIndex")
  private final Integer sortIndex;
  
  /**
   * Throws NullPointerException when name is null; sortIndex may be null because it is an Integer
   * rather than an int.
   */
  AutoParcelGson_MenuItemGroup(int id, Integer sortIndex, String name)
  {
    this.id = id;
    this.sortIndex = sortIndex;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }
  
  private AutoParcelGson_MenuItemGroup(Parcel parcel)
  {
    // Order is id, sortIndex, name, matching writeToParcel; id is unboxed directly, relying on
    // writeToParcel always writing it.
    this(((Integer)parcel.readValue(CL)).intValue(), (Integer)parcel.readValue(CL), (String)parcel.readValue(CL));
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public Integer getSortIndex()
  {
    return this.sortIndex;
  }
  
  public String toString()
  {
    return "MenuItemGroup{id=" + this.id + ", sortIndex=" + this.sortIndex + ", name=" + this.name + "}";
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeValue(Integer.valueOf(this.id));
    parcel.writeValue(this.sortIndex);
    parcel.writeValue(this.name);
  }
  
  public int describeContents()
  {
    return 0;
  }
}
