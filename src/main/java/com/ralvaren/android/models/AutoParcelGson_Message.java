/*
 * Immutable message with an id, text, creation date and optional author name, where the JSON keys
 * employeeName and dateCreated map onto authorName and creationDate. It is parcelled as four
 * values in a fixed order. equals and hashCode both use the same four fields, so they stay
 * consistent.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Message
  extends Message
{
  public static final Parcelable.Creator<AutoParcelGson_Message> CREATOR = new Parcelable.Creator<AutoParcelGson_Message>()
  {
    public AutoParcelGson_Message createFromParcel(Parcel parcel)
    {
      return new AutoParcelGson_Message(parcel);
    }
    
    public AutoParcelGson_Message[] newArray(int size)
    {
      return new AutoParcelGson_Message[size];
    }
  };
  private static final ClassLoader CL = AutoParcelGson_Message.class.getClassLoader();
  @SerializedName("employeeName")
  private final String authorName;
  @SerializedName("dateCreated")
  private final Date creationDate;
  @SerializedName("id")
  private final int id;
  @SerializedName("text")
  private final String text;
  
  /**
   * text and creationDate must be non-null, which lets equals and hashCode call methods on them
   * without checks; authorName may be null.
   */
  AutoParcelGson_Message(int id, String text, Date creationDate, String authorName)
  {
    this.id = id;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (creationDate == null) {
      throw new NullPointerException("Null creationDate");
    }
    this.creationDate = creationDate;
    this.authorName = authorName;
  }
  
  private AutoParcelGson_Message(Parcel parcel)
  {
    // Order is id, text, creationDate, authorName, as written by writeToParcel; the Date goes
    // through Parcel's generic value path and is cast back here.
    this(((Integer)parcel.readValue(CL)).intValue(), (String)parcel.readValue(CL), (Date)parcel.readValue(CL), (String)parcel.readValue(CL));
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public String text()
  {
    return this.text;
  }
  
  Date creationDate()
  {
    return this.creationDate;
  }
  
  String authorName()
  {
    return this.authorName;
  }
  
  public String toString()
  {
    return "Message{getId=" + this.id + ", text=" + this.text + ", creationDate=" + this.creationDate + ", authorName=" + this.authorName + "}";
  }
  
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if ((object instanceof Message))
    {
      Message message = (Message)object;
      // Accepts any Message, not only this class, and reads the other side through its accessors;
      // authorName is the one field compared null-safely.
      return (this.id == message.getId()) && (this.text.equals(message.text())) && (this.creationDate.equals(message.creationDate())) && (this.authorName == null ? message.authorName() == null : this.authorName.equals(message.authorName()));
    }
    return false;
  }
  
  public int hashCode()
  {
    // Folds each field in with XOR and a multiply by 1000003, letting int overflow wrap; for id 5
    // the first step gives 1000003 ^ 5 = 1000006. A null authorName contributes 0.
    return (((1000003 ^ this.id) * 1000003 ^ this.text.hashCode()) * 1000003 ^ this.creationDate.hashCode()) * 1000003 ^ (this.authorName == null ? 0 : this.authorName.hashCode());
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeValue(Integer.valueOf(this.id));
    parcel.writeValue(this.text);
    parcel.writeValue(this.creationDate);
    parcel.writeValue(this.authorName);
  }
  
  public int describeContents()
  {
    return 0;
  }
}
