package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.models.WebSurface;
public class WebSurfaceFragment extends AbstractHotelFragment {
    public static WebSurfaceFragment newInstance(WebSurface surface) { return new WebSurfaceFragment(); }
}
