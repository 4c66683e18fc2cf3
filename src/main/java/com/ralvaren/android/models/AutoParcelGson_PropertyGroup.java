/*
 * Immutable property group of an id, a required name and an optional logo, filled from JSON
 * through Gson's @SerializedName keys. It has no Parcel code, only value-based equals and hashCode
 * over all three fields.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_PropertyGroup
  extends PropertyGroup
{
  @SerializedName("id")
  private final int id;
  @SerializedName("logo")
  private final Image logo;
  @SerializedName("name")
  private final String name;
  
  AutoParcelGson_PropertyGroup(int id, String name, Image logo)
  {
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null getName");
    }
    this.name = name;
    this.logo = logo;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  Image logo()
  {
    return this.logo;
  }
  
  public String toString()
  {
    return "PropertyGroup{getId=" + this.id + ", getName=" + this.name + ", logo=" + this.logo + "}";
  }
  
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if ((object instanceof PropertyGroup))
    {
      PropertyGroup group = (PropertyGroup)object;
      // Compares against any PropertyGroup through its accessors; logo is the only field that may
      // be null, so it alone gets a null-safe comparison.
      return (this.id == group.getId()) && (this.name.equals(group.getName())) && (this.logo == null ? group.logo() == null : this.logo.equals(group.logo()));
    }
    return false;
  }
  
  public int hashCode()
  {
    return ((1000003 ^ this.id) * 1000003 ^ this.name.hashCode()) * 1000003 ^ (this.logo == null ? 0 : this.logo.hashCode());
  }
}
