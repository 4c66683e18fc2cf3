package com.ralvaren.android.fragments;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Service;
import java.util.ArrayList;
import unnamed.HotelDataStore;
public class ServiceFormFragment extends AbstractHotelFragment {
    HotelDataStore inventoryRepository;
    SessionStore sessionStore;
    public static ServiceFormFragment newInstance(Service service, Facility facility) { return new ServiceFormFragment(); }
    public void onImagePicked(int requestCode, String path) { }
    public void onImagesDeleted(int tag, ArrayList<String> deleted) { }
}
