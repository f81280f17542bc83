/*
 * Binder stub that answers one of two Maps callbacks, chosen by which constructor built it: marker
 * click (kind2 0) or map ready (kind2 1). handleWithReply accepts only transaction code 1. It
 * reads a strong binder, uses the local delegate when one exists in-process and otherwise wraps
 * the binder in a proxy, and rejects the call if any parcel bytes remain unread. On map ready it
 * stores the map on the activity, sends two settings transactions, loads and sends a raw-resource
 * style, registers a new kind-0 instance of this class as the marker click listener, and then
 * starts the view model's initializer. On a marker click, the marker title is parsed as a location
 * index.
 */
package app.map.internal;

import app.dispatch.FileNameBuilder;

import app.coroutines.CoroutineLauncher;

import app.core.OrderUtils;

import app.lifecycle.ViewModelScopes;

import android.content.res.Resources;
import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.selvinor.location_map.LocationMapActivity;
import com.selvinor.location_map.LocationMapViewModel;

import app.locationmap.ActivityMapCallback;
import app.locationmap.LocationMapInitializer;
import app.locationmap.PendingCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ipc.RemoteStub;

import app.maps.model.MarkerDelegate;
import app.maps.model.MarkerDelegateProxy;
import app.maps.model.ParcelHelper;

import app.maps.delegate.GoogleMapDelegate;
import app.maps.delegate.GoogleMapDelegateStub;

import app.ui.holder.MapStyleOptions;
import app.ui.holder.MarkerWrapper;

import app.format.ToStringHelper;

import io.sentry.internal.debugmeta.c_2;

import app.handler.CompositeHandler;

public final class MapListenerStub extends RemoteStub {
    /**
     * Set only by the constructors. 0 selects the marker-click branch, and the default branch
     * handles 1.
     */
    public final int kind2;
    /**
     * The callback that owns the activity. Each branch casts it to the type its constructor
     * stored.
     */
    public final Object target;

    public MapListenerStub(ActivityMapCallback activityMapCallback) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 2);
        this.kind2 = 0;
        this.target = activityMapCallback;
    }

    public MapListenerStub(PendingCallback pendingCallback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 2);
        this.kind2 = 1;
        this.target = pendingCallback;
    }

    @Override
    public final boolean handleWithReply(int code, Parcel data, Parcel reply) {
        Object proxy;
        switch (this.kind2) {
            case 0:
                // Marker click: the marker title holds the location index
                ActivityMapCallback activityMapCallback = (ActivityMapCallback) this.target;
                // Any other transaction code returns false, so this branch neither touches the
                // parcel nor writes a reply.
                if (code != 1) {
                    return false;
                }
                // A null binder leaves proxy null, and the MarkerWrapper is then built around
                // null.
                IBinder markerBinder = data.readStrongBinder();
                if (markerBinder == null) {
                    proxy = null;
                } else {
                    // queryLocalInterface returns the in-process object when the binder is local.
                    // Otherwise the binder is wrapped in a proxy that makes remote calls.
                    IInterface markerInterface = markerBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                    if (markerInterface instanceof MarkerDelegate) {
                        proxy = (MarkerDelegate) markerInterface;
                    } else {
                        proxy = new MarkerDelegateProxy(markerBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
                    }
                }
                int markerParcelVersion = ParcelHelper.version;
                int markerDataAvail = data.dataAvail();
                // Unread bytes mean the parcel held more than one binder. For example, 4 leftover
                // bytes raise BadParcelableException with 4 in the message.
                if (markerDataAvail <= 0) {
                    MarkerWrapper markerWrapper = new MarkerWrapper((MarkerDelegate) proxy);
                    int markerDefaultIndex = LocationMapActivity.defaultIndex;
                    // An empty title skips selection, and a title of "3" selects index 3. Any
                    // non-numeric text, including "null" from a null title, makes parseInt throw
                    // NumberFormatException.
                    if (String.valueOf(markerWrapper.getTitle()).length() != 0) {
                        activityMapCallback.activity.selectLocation(Integer.parseInt(String.valueOf(markerWrapper.getTitle())));
                    }
                    // Writing 1 returns true to the listener call, which tells the Maps library
                    // the click was consumed.
                    reply.writeNoException();
                    reply.writeInt(1);
                    return true;
                }
                throw new BadParcelableException(ToStringHelper.append(markerDataAvail, "Parcel data not fully consumed, unread size: "));
            default:
                // Map ready: configure the map, apply the style and register the marker click listener
                PendingCallback pendingCallback = (PendingCallback) this.target;
                if (code != 1) {
                    return false;
                }
                IBinder mapBinder = data.readStrongBinder();
                if (mapBinder == null) {
                    proxy = null;
                } else {
                    IInterface mapInterface = mapBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    if (mapInterface instanceof GoogleMapDelegate) {
                        proxy = (GoogleMapDelegate) mapInterface;
                    } else {
                        proxy = new GoogleMapDelegate(mapBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
                    }
                }
                int mapParcelVersion = ParcelHelper.version;
                int mapDataAvail = data.dataAvail();
                if (mapDataAvail <= 0) {
                    c_2 googleMap = new c_2((GoogleMapDelegate) proxy);
                    int mapDefaultIndex = LocationMapActivity.defaultIndex;
                    LocationMapActivity locationMapActivity = pendingCallback.activity;
                    // Stored first, because every later step re-reads
                    // locationMapActivity.googleMap rather than the local variable.
                    locationMapActivity.googleMap = googleMap;
                    CompositeHandler uiSettings = googleMap.o();
                    if (uiSettings != null) {
                        try {
                            GoogleMapDelegateStub settingsDelegate = (GoogleMapDelegateStub) uiSettings.target;
                            // Sends an int 1 as one-way transaction 4 to the settings delegate.
                            // Each RemoteException in this method is rethrown as the unchecked
                            // RuntimeRemoteException.
                            Parcel request = settingsDelegate.newRequestParcel();
                            request.writeInt(1);
                            settingsDelegate.transactOneWay(request, 4);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    c_2 currentMap = locationMapActivity.googleMap;
                    if (currentMap != null) {
                        CompositeHandler currentUiSettings = currentMap.o();
                        if (currentUiSettings != null) {
                            try {
                                GoogleMapDelegateStub currentSettingsDelegate = (GoogleMapDelegateStub) currentUiSettings.target;
                                Parcel request = currentSettingsDelegate.newRequestParcel();
                                request.writeInt(1);
                                // Same pattern as the earlier settings call, but sent as
                                // transaction 5.
                                currentSettingsDelegate.transactOneWay(request, 5);
                            } catch (RemoteException e) {
                                throw new RuntimeRemoteException(e);
                            }
                        }
                    }
                    c_2 styledMap = locationMapActivity.googleMap;
                    if (styledMap != null) {
                        InputStream resourceStream = locationMapActivity.getResources().openRawResource(2131886094);
                        MapStyleOptions styleOptions;
                        try {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            // Copies the stream in chunks of up to 1024 bytes until read returns
                            // -1. For example, a 2500-byte file reads 1024, 1024, then 452.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                try {
                                    int read = resourceStream.read(buffer, 0, 1024);
                                    if (read == -1) {
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                } catch (Throwable throwable) {
                                    // On any failure both streams are closed before the error
                                    // propagates. Closing a ByteArrayOutputStream keeps its
                                    // contents, so toByteArray after the close below still returns
                                    // the data.
                                    OrderUtils.closeQuietly(resourceStream);
                                    OrderUtils.closeQuietly(output);
                                    throw throwable;
                                }
                            }
                            OrderUtils.closeQuietly(resourceStream);
                            OrderUtils.closeQuietly(output);
                            byte[] bytes = output.toByteArray();
                            String styleJson = new String(bytes, "UTF-8");
                            styleOptions = new MapStyleOptions(styleJson);
                        } catch (IOException e) {
                            // An IOException while reading the style becomes a
                            // Resources.NotFoundException that carries the original message.
                            throw new Resources.NotFoundException(FileNameBuilder.concat("Failed to read resource 2131886094: ", e.toString()));
                        }
                        try {
                            GoogleMapDelegate googleMapDelegate = (GoogleMapDelegate) styledMap.S;
                            Parcel request = googleMapDelegate.newRequestParcel();
                            // Writes the style options into the request parcel and waits for a
                            // reply to transaction 91. The int result is read and discarded before
                            // the reply parcel is recycled.
                            ParcelHelper.writeStyleOptions(request, styleOptions);
                            Parcel result = googleMapDelegate.transactForResult(request, 91);
                            result.readInt();
                            result.recycle();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    c_2 clickableMap = locationMapActivity.googleMap;
                    if (clickableMap != null) {
                        // A fresh kind-0 stub wrapping the same activity. Registered through
                        // transaction 30, it routes marker clicks back into the first branch.
                        ActivityMapCallback clickCallback = new ActivityMapCallback(locationMapActivity);
                        MapListenerStub markerClickStub = new MapListenerStub(clickCallback);
                        try {
                            GoogleMapDelegate mapDelegate = (GoogleMapDelegate) clickableMap.S;
                            Parcel request = mapDelegate.newRequestParcel();
                            ParcelHelper.writeListener(request, markerClickStub);
                            mapDelegate.transactOneWay(request, 30);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    LocationMapViewModel viewModel = locationMapActivity.getViewModel();
                    // Runs only after the map is configured, so the initializer starts once the
                    // activity already has its map.
                    CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, 0, new LocationMapInitializer(viewModel, null), 3);
                    // Unlike the marker branch, map ready writes no return value after the
                    // exception header.
                    reply.writeNoException();
                    return true;
                }
                // The same leftover-bytes check as in the marker branch.
                throw new BadParcelableException(ToStringHelper.append(mapDataAvail, "Parcel data not fully consumed, unread size: "));
        }
    }
}
