/*
 * Immutable web surface description, read from JSON or a Parcel, in which every field is optional:
 * the constructor checks nothing. equals and hashCode cover all six fields, so instances compare
 * by value, for example after a round trip through a Parcel. equals reads the other object only
 * through its accessors, so any WebSurface with the same values compares equal.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_WebSurface extends WebSurface {

    AutoParcelGson_WebSurface(
            int id,
            String name,
            String html,
            String url,
            String cacheType,
            Integer cachePriority) {
        this.id = id;
        this.name = name;
        this.html = html;
        this.url = url;
        this.cacheType = cacheType;
        this.cachePriority = cachePriority;
    }

    @SerializedName("id")
    private final int id;

    @Override
    public int getId() {
        return id;
    }

    @SerializedName("name")
    private final String name;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Gson fills html from the "mobileHtml" key and url from "mobileUrl", not from their Java
     * names.
     */
    @SerializedName("mobileHtml")
    private final String html;

    @Override
    public String getHtml() {
        return html;
    }

    @SerializedName("mobileUrl")
    private final String url;

    @Override
    public String getUrl() {
        return url;
    }

    @SerializedName("cacheType")
    private final String cacheType;

    @Override
    public String getCacheType() {
        return cacheType;
    }

    @SerializedName("cachePriority")
    private final Integer cachePriority;

    @Override
    public Integer getCachePriority() {
        return cachePriority;
    }

    @Override
    public String toString() {
        return "WebSurface{"
                + "id=" + id
                + ", name=" + name
                + ", html=" + html
                + ", url=" + url
                + ", cacheType=" + cacheType
                + ", cachePriority=" + cachePriority
                + "}";
    }

    /**
     * Each reference field is compared null-safely: two nulls match, and a null against a non-null
     * does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WebSurface) {
            WebSurface that = (WebSurface) o;
            return (this.id == that.getId())
                    && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                    && ((this.html == null) ? (that.getHtml() == null) : this.html.equals(that.getHtml()))
                    && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
                    && ((this.cacheType == null) ? (that.getCacheType() == null) : this.cacheType.equals(that.getCacheType()))
                    && ((this.cachePriority == null) ? (that.getCachePriority() == null) : this.cachePriority.equals(that.getCachePriority()));
        }
        return false;
    }

    /**
     * Mixes the fields in the same order as equals by multiplying by 1000003 and xoring each field
     * in, with null counting as 0 so the hash agrees with equals. Example: with id 5, the first
     * step gives 1 * 1000003 = 1000003, and 1000003 ^ 5 = 1000006 before the next multiply. int
     * overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (html == null) ? 0 : this.html.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (cacheType == null) ? 0 : this.cacheType.hashCode();
        h *= 1000003;
        h ^= (cachePriority == null) ? 0 : this.cachePriority.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_WebSurface> CREATOR =
            new Parcelable.Creator<AutoParcelGson_WebSurface>() {
        @Override
        public AutoParcelGson_WebSurface createFromParcel(Parcel in) {
            return new AutoParcelGson_WebSurface(in);
        }

        @Override
        public AutoParcelGson_WebSurface[] newArray(int size) {
            return new AutoParcelGson_WebSurface[size];
        }
    };

    /**
     * The id slot was written as a boxed int, so it unboxes safely; the five remaining slots may
     * read back null.
     */
    private AutoParcelGson_WebSurface(Parcel in) {
        this(
                ((java.lang.Integer) in.readValue(CL)).intValue(),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL)
        );
    }

    private static final ClassLoader CL =
            AutoParcelGson_WebSurface.class.getClassLoader();

    /**
     * Must stay in step with the Parcel constructor's read order, or strings shift into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(html);
        dest.writeValue(url);
        dest.writeValue(cacheType);
        dest.writeValue(cachePriority);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
