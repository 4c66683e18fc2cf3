/*
 * Shows a web surface inside a WebView, loading its URL when one is set and otherwise rendering
 * its stored HTML.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvaren.android.models.WebSurface;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * A web surface in a WebView: its URL, or its HTML when it has no URL. Links open in the view.
 */
public class WebSurfaceFragment extends AbstractHotelFragment {

    private WebSurface surface;

    public static WebSurfaceFragment newInstance(WebSurface surface) {
        WebSurfaceFragment fragment = new WebSurfaceFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg:surface", surface);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surface = getArguments().getParcelable("arg:surface");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a WebView for this cast to succeed.
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web_surface, container, false);
        // A plain WebViewClient makes tapped links load inside this view rather than being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        if (surface.getUrl() != null) {
            webView.loadUrl(surface.getUrl());
        } else {
            // There is no base URL, so relative links and resources in the HTML have nothing to
            // resolve against; the content is read as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, surface.getHtml(), "text/html", "utf-8", null);
        }
        return webView;
    }

    @Override
    protected CharSequence provideTitle() {
        return surface.getName();
    }
}
