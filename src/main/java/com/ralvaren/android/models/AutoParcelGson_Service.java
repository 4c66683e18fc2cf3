/*
 * Immutable service model with an id, optional sort index, required name, information text, image,
 * two display flags and a required list of service options. Gson reads it by the @SerializedName
 * keys, where serviceOptions maps onto the options field. For a Parcel, writeToParcel writes eight
 * values in order, and the CREATOR rebuilds the object through the private constructor, which
 * feeds the main constructor and its null checks.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Service
  extends Service
{
  public static final Parcelable.Creator<AutoParcelGson_Service> CREATOR = new Parcelable.Creator<AutoParcelGson_Service>()
  {
    public AutoParcelGson_Service createFromParcel(Parcel parcel)
    {
      return new AutoParcelGson_Service(parcel);
    }
    
    public AutoParcelGson_Service[] newArray(int size)
    {
      return new AutoParcelGson_Service[size];
    }
  };
  /**
   * Used by every readValue so that the classes of nested values such as Image and the service
   * options can be loaded.
   */
  private static final ClassLoader CL = AutoParcelGson_Service.class.getClassLoader();
  @SerializedName("hideSpecialInstructions")
  private final boolean hideSpecialInstructions;
  @SerializedName("id")
  private final int id;
  @SerializedName("information")
  private final String information;
  @SerializedName("image")
  private final Image image;
  @SerializedName("name")
  private final String name;
  @SerializedName("serviceOptions")
  private final List<ServiceOption> options;
  @SerializedName("sortIndex")
  private final Integer sortIndex;
  @SerializedName("viewOnly")
  private final boolean viewOnly;
  
  /**
   * Throws NullPointerException when name or options is null; information, image and sortIndex may
   * be null.
   */
  AutoParcelGson_Service(int id, Integer sortIndex, String name, String information, Image image, boolean viewOnly, boolean hideSpecialInstructions, List<ServiceOption> options)
  {
    this.id = id;
    this.sortIndex = sortIndex;
    if (name == null) {
      throw new NullPointerException("Null getName");
    }
    this.name = name;
    this.information = information;
    this.image = image;
    this.viewOnly = viewOnly;
    this.hideSpecialInstructions = hideSpecialInstructions;
    if (options == null) {
      throw new NullPointerException("Null getServiceOptions");
    }
    this.options = options;
  }
  
  private AutoParcelGson_Service(Parcel parcel)
  {
    // Order is id, sortIndex, name, information, image, viewOnly, hideSpecialInstructions,
    // options; id and both flags are unboxed, relying on writeToParcel always writing them.
    // Swapping the two boolean reads would not fail a cast but would silently exchange the flags.
    this(((Integer)parcel.readValue(CL)).intValue(), (Integer)parcel.readValue(CL), (String)parcel.readValue(CL), (String)parcel.readValue(CL), (Image)parcel.readValue(CL), ((Boolean)parcel.readValue(CL)).booleanValue(), ((Boolean)parcel.readValue(CL)).booleanValue(), (List)parcel.readValue(CL));
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getInformation()
  {
    return this.information;
  }
  
  Image image()
  {
    return this.image;
  }
  
  public List<ServiceOption> getServiceOptions()
  {
    return this.options;
  }
  
  public Integer getSortIndex()
  {
    return this.sortIndex;
  }
  
  public boolean isHideSpecialInstructions()
  {
    return this.hideSpecialInstructions;
  }
  
  public boolean isViewOnly()
  {
    return this.viewOnly;
  }
  
  public String toString()
  {
    return "Service{getId=" + this.id + ", getSortIndex=" + this.sortIndex + ", getName=" + this.name + ", getInformation=" + this.information + ", image=" + this.image + ", isViewOnly=" + this.viewOnly + ", isHideSpecialInstructions=" + this.hideSpecialInstructions + ", getServiceOptions=" + this.options + "}";
  }
  
  /**
   * Keep this sequence identical to the Parcel constructor. A mismatch shows up either as a
   * ClassCastException or, between neighbours of the same type, as values landing in the wrong
   * field.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeValue(Integer.valueOf(this.id));
    parcel.writeValue(this.sortIndex);
    parcel.writeValue(this.name);
    parcel.writeValue(this.information);
    parcel.writeValue(this.image);
    parcel.writeValue(Boolean.valueOf(this.viewOnly));
    parcel.writeValue(Boolean.valueOf(this.hideSpecialInstructions));
    parcel.writeValue(this.options);
  }
  
  public int describeContents()
  {
    return 0;
  }
}
