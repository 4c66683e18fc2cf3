/*
 * WebSurface models a named web page with a URL, HTML, cache type and cache priority. It provides
 * two orderings: by name, and by cache priority.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.Comparator;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class WebSurface implements Parcelable, AliceEntity, Comparable<WebSurface>
{
    public static final String CACHE_TYPE_KEY_IN_MEMORY = "InMemory";
    public static final String CACHE_TYPE_KEY_NONE = "None";

    /**
     * Sorts by descending priority, with null counted as 0. For example, priorities 5, null and 2
     * come out as 5, 2, null.
     */
    public static final Comparator<WebSurface> CACHE_COMPARATOR = new Comparator<WebSurface>() {
        @Override
        public int compare(WebSurface lhs, WebSurface rhs) {
            int lhsPriority = lhs.getCachePriority() == null ? 0 : lhs.getCachePriority();
            int rhsPriority = rhs.getCachePriority() == null ? 0 : rhs.getCachePriority();
            if (lhsPriority > rhsPriority) return -1;
            else if (lhsPriority == rhsPriority) return 0;
            else return 1;
        }
    };

    public abstract String getName();

    public abstract String getUrl();

    public abstract Integer getCachePriority();

    public abstract String getCacheType();

    public abstract String getHtml();

    public boolean shouldCache()
    {
        // Only the exact "None" key disables caching, so a null or unknown cache type still counts
        // as cacheable.
        return !CACHE_TYPE_KEY_NONE.equals(getCacheType());
    }

    @Override
    public int compareTo(WebSurface another)
    {
        // Orders by name with nulls first; two null names count as equal.
        String thisName = getName();
        String anotherName = another.getName();
        if (thisName == null && anotherName == null) return 0;
        if (thisName == null) return -1;
        if (anotherName == null) return 1;
        return thisName.compareTo(anotherName);
    }
}
