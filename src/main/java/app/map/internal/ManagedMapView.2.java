/*
 * Serves three roles over one set of fields, with each method casting the fields to what its role
 * stores there. As a log event builder, the setters fill eight fields and build() checks three
 * times before creating a LogEvent. As a map host made by the ComposableChild constructor (kind
 * 0), onCreate queues items and merges saved state. initialize() then creates a map delegate
 * through MapsProviderUtil, hands a MixedHolder to the ResolverRepository and moves the pending
 * callbacks onto it. The Context constructor (kind 4) fills the fields from calendar-style
 * attributes and a Paint.
 */
package app.map.internal;

import app.core.MapsProviderUtil;
import app.core.ResourceResolver;
import app.core.ColorResolver;

import app.eventlog.NetworkInfo2;
import app.eventlog.LogEvent;
import app.eventlog.ProductData;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.b_2;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.q_2;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.LinkedList;

import app.maps.wrapper.QueuedItem;
import app.maps.wrapper.ActivityWrapper;

import app.text.StringHelper;

import app.melsato.ResolverRepository;
import app.core3.MixedHolder;

import app.maps.delegate.MapDelegate;

import app.locationmap.PendingCallback;

import app.binding.BindingRoot;

import app.styleable.Styleables;

public final class ManagedMapView implements BindingRoot {


    // Fails listing every required property that was never set
    public final LogEvent build() {
        // Names are gathered in a fixed order, each with a leading space. With only eventTimeMs
        // set, the message is "Missing required properties: eventUptimeMs timezoneOffsetSeconds".
        String missing;
        if ((Long) this.root == null) {
            missing = " eventTimeMs";
        } else {
            missing = "";
        }
        if ((Long) this.eventUptime == null) {
            missing = missing.concat(" eventUptimeMs");
        }
        if ((Long) this.timezoneOffset == null) {
            missing = StringHelper.concat(missing, " timezoneOffsetSeconds");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Code, network info, payload, label and product data may be null; only the three times
        // are checked.
        return new LogEvent((Long) this.root, (Integer) this.code, (NetworkInfo2) this.listeners, (Long) this.eventUptime, (byte[]) this.payload, (String) this.label, (Long) this.timezoneOffset, (ProductData) this.extra);
    }

    /**
     * Network info is stored in listeners, the same field the map role uses as its queue.
     */
    public final void setNetworkInfo(NetworkInfo2 networkInfo) {
        this.listeners = networkInfo;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    /**
     * The event time is kept in root, the first field build() checks.
     */
    public final void setEventTimeMs(long eventTimeMs) {
        this.root = Long.valueOf(eventTimeMs);
    }

    public final void setEventUptimeMs(long eventUptimeMs) {
        this.eventUptime = Long.valueOf(eventUptimeMs);
    }

    public final void setProductData(ProductData productData) {
        this.extra = productData;
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }


    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setTimezoneOffset(long timezoneOffsetSeconds) {
        this.timezoneOffset = Long.valueOf(timezoneOffsetSeconds);
    }

    // Drops queued items from the end whose state is at least the given one
    public final void trimFrom(int minState) {
        // Removes from the tail while the last item's state is at least minState, and stops at the
        // first smaller one. Example: states 1, 3, 2 with minState 2 drop 2 and then 3, leaving 1.
        // An empty list is left as it is.
        while (!((LinkedList) this.listeners).isEmpty() && ((QueuedItem) ((LinkedList) this.listeners).getLast()).getState() >= minState) {
            ((LinkedList) this.listeners).removeLast();
        }
    }

    public final void onCreate(Bundle bundle, QueuedItem queuedItem) {
        // Once root holds a MixedHolder the item runs at once and is not queued; the bundle is
        // then not merged.
        if (((MixedHolder) this.root) != null) {
            queuedItem.run();
            return;
        }
        // The queue in listeners is created on first use.
        if (((LinkedList) this.listeners) == null) {
            this.listeners = new LinkedList();
        }
        ((LinkedList) this.listeners).add(queuedItem);
        if (bundle != null) {
            // The first non-null bundle is cloned into code. Later ones are merged into that copy
            // with putAll, so their keys overwrite earlier values.
            Bundle savedState = (Bundle) this.code;
            if (savedState == null) {
                this.code = (Bundle) bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }
        // Copies the ResolverRepository from eventUptime into payload, which initialize() requires
        // to be non-null.
        this.payload = (ResolverRepository) this.eventUptime;
        initialize();
    }

    // Creates the map delegate once an activity and a receiver are present, then hands it the pending callbacks
    public final void initialize() {
        // All three conditions must hold: an Activity in timezoneOffset, a ResolverRepository in
        // payload, and no MixedHolder yet in root. A call made after the holder exists therefore
        // does nothing.
        if (((Activity) this.timezoneOffset) != null && ((ResolverRepository) this.payload) != null && ((MixedHolder) this.root) == null) {
            try {
                // MapsLoader.initialize runs under the MapsLoader class lock.
                synchronized (MapsLoader.class) {
                    MapsLoader.initialize((Activity) this.timezoneOffset);
                }
                MapDelegate mapDelegate = MapsProviderUtil.getMapFactory((Activity) this.timezoneOffset).newMapViewDelegate(new ActivityWrapper((Activity) this.timezoneOffset));
                // A null delegate leaves the pending callbacks in extra for a later call.
                if (mapDelegate != null) {
                    ((ResolverRepository) this.payload).onDelegateCreated(new MixedHolder((ComposableChild) this.label, mapDelegate));
                    // The loop calls addCallback on root, so root must hold the MixedHolder by
                    // this point. The list is cleared afterwards so no callback is added twice.
                    for (PendingCallback pendingCallback : (ArrayList<PendingCallback>) this.extra) {
                        ((MixedHolder) this.root).addCallback(pendingCallback);
                    }
                    ((ArrayList) this.extra).clear();
                }
            } catch (RemoteException e) {
                // A RemoteException is rethrown unchecked. GooglePlayServicesNotAvailableException
                // is swallowed, leaving root empty and the callbacks pending for a later
                // initialize().
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException ignored) {
            }
        }
    }

    public ManagedMapView(ComposableChild composableChild) {
        this.kind = 0;
        // Map-host role: the ResolverRepository receives this object, the pending-callback list
        // starts empty, and label keeps the child later passed to MixedHolder.
        this.eventUptime = new ResolverRepository(this, 22);
        this.extra = new ArrayList();
        this.label = composableChild;
    }

    public ManagedMapView() {
        this.kind = 1;
    }

    public ManagedMapView(Context context) {
        this.kind = 4;
        // Reads the styled attributes against Styleables.calendarStyle from the resource resolved
        // for attribute 2130969413.
        TypedArray attributes = context.obtainStyledAttributes(ResourceResolver.resolveAttribute(2130969413, context, q_2.class.getCanonicalName()).data, Styleables.calendarStyle);
        // A missing attribute gives resource id 0 to b_2.e. Indices 4, 2, 3, 5, 9, 8 and 10 fill
        // root, timezoneOffset, code, listeners, eventUptime, payload and label.
        this.root = b_2.e(context, attributes.getResourceId(4, 0));
        this.timezoneOffset = b_2.e(context, attributes.getResourceId(2, 0));
        this.code = b_2.e(context, attributes.getResourceId(3, 0));
        this.listeners = b_2.e(context, attributes.getResourceId(5, 0));
        ColorStateList paintColors = ColorResolver.getColorStateList(context, attributes, 7);
        this.eventUptime = b_2.e(context, attributes.getResourceId(9, 0));
        this.payload = b_2.e(context, attributes.getResourceId(8, 0));
        this.label = b_2.e(context, attributes.getResourceId(10, 0));
        Paint paint = new Paint();
        this.extra = paint;
        // The paint takes the default colour of the state list read from index 7.
        paint.setColor(paintColors.getDefaultColor());
        // Recycled only after every read, since the TypedArray must not be used after recycle().
        attributes.recycle();
    }
}
