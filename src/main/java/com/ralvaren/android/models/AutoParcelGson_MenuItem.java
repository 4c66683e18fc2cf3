/*
 * Immutable menu item model that Gson fills from JSON by the keys in its @SerializedName
 * annotations and that Android can pass between components as a Parcelable. writeToParcel writes
 * the nine fields as tagged values in a fixed order. The CREATOR hands the Parcel to the private
 * constructor, which reads them back in that same order and routes them through the main
 * constructor, so a rebuilt item passes the same null checks on name and menu options.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MenuItem
  extends MenuItem
{
  /**
   * Parcelable entry point that the framework looks up by this exact name; createFromParcel leaves
   * all reading to the Parcel constructor, and newArray returns an array whose slots are all null.
   */
  public static final Parcelable.Creator<AutoParcelGson_MenuItem> CREATOR = new Parcelable.Creator<AutoParcelGson_MenuItem>()
  {
    public AutoParcelGson_MenuItem createFromParcel(Parcel parcel)
    {
      return new AutoParcelGson_MenuItem(parcel);
    }
    
    public AutoParcelGson_MenuItem[] newArray(int size)
    {
      return new AutoParcelGson_MenuItem[size];
    }
  };
  /**
   * Passed to every readValue so that the classes of nested values such as the image, group and
   * options can be loaded when read back.
   */
  private static final ClassLoader CL = AutoParcelGson_MenuItem.class.getClassLoader();
  @SerializedName("id")
  private final int id;
  @SerializedName("information")
  private final String information;
  @SerializedName("image")
  private final Image image;
  @SerializedName("menuItemGroup")
  private final MenuItemGroup menuItemGroup;
  @SerializedName("menuItemOptions")
  private final List<MenuItemOption> menuItemOptions;
  @SerializedName("name")
  private final String name;
  @SerializedName("price")
  private final float price;
  @SerializedName("priceTextOverride")
  private final String priceTextOverride;
  @SerializedName("sortIndex")
  private final Integer sortIndex;
  
  /**
   * Only name and menuItemOptions are required; id and price are primitives, and sortIndex,
   * information, image, priceTextOverride and menuItemGroup may be null.
   */
  AutoParcelGson_MenuItem(int id, Integer sortIndex, String name, float price, String information, Image image, String priceTextOverride, MenuItemGroup menuItemGroup, List<MenuItemOption> menuItemOptions)
  {
    this.id = id;
    this.sortIndex = sortIndex;
    if (name == null) {
      throw new NullPointerException("Null getName");
    }
    this.name = name;
    this.price = price;
    this.information = information;
    this.image = image;
    this.priceTextOverride = priceTextOverride;
    this.menuItemGroup = menuItemGroup;
    if (menuItemOptions == null) {
      throw new NullPointerException("Null getMenuItemOptions");
    }
    this.menuItemOptions = menuItemOptions;
  }
  
  private AutoParcelGson_MenuItem(Parcel parcel)
  {
    // Reads must follow writeToParcel exactly: id, sortIndex, name, price, information, image,
    // priceTextOverride, menuItemGroup, menuItemOptions. Reordering either side shifts every later
    // value and fails a cast. id and price are unboxed without a null check, which holds because
    // writeToParcel always writes them boxed.
    this(((Integer)parcel.readValue(CL)).intValue(), (Integer)parcel.readValue(CL), (String)parcel.readValue(CL), ((Float)parcel.readValue(CL)).floatValue(), (String)parcel.readValue(CL), (Image)parcel.readValue(CL), (String)parcel.readValue(CL), (MenuItemGroup)parcel.readValue(CL), (List)parcel.readValue(CL));
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public String getInformation()
  {
    return this.information;
  }
  
  Image image()
  {
    return this.image;
  }
  
  public String getPriceTextOverride()
  {
    return this.priceTextOverride;
  }
  
  public MenuItemGroup getMenuItemGroup()
  {
    return this.menuItemGroup;
  }
  
  public List<MenuItemOption> getMenuItemOptions()
  {
    return this.menuItemOptions;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public float getPrice()
  {
    return this.price;
  }
  
  public Integer getSortIndex()
  {
    return this.sortIndex;
  }
  
  public String toString()
  {
    return "MenuItem{getId=" + this.id + ", getSortIndex=" + this.sortIndex + ", getName=" + this.name + ", getPrice=" + this.price + ", getInformation=" + this.information + ", image=" + this.image + ", getPriceTextOverride=" + this.priceTextOverride + ", getMenuItemGroup=" + this.menuItemGroup + ", getMenuItemOptions=" + this.menuItemOptions + "}";
  }
  
  /**
   * Each value is written with its type tag, which is why the reader can cast; any new field must
   * be added here and at the matching position in the Parcel constructor.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeValue(Integer.valueOf(this.id));
    parcel.writeValue(this.sortIndex);
    parcel.writeValue(this.name);
    parcel.writeValue(Float.valueOf(this.price));
    parcel.writeValue(this.information);
    parcel.writeValue(this.image);
    parcel.writeValue(this.priceTextOverride);
    parcel.writeValue(this.menuItemGroup);
    parcel.writeValue(this.menuItemOptions);
  }
  
  public int describeContents()
  {
    return 0;
  }
}
