/*
 * Bundles many unrelated small implementations in one class: the int type picks the role, and the
 * untyped first and second fields hold that role's state, set by the constructor for that role.
 * Interface methods forward to or read from those fields. For example, image-reader calls go to an
 * x0_2 in first, observer registration uses a HashMap in second under its monitor, and the
 * preference methods query a Room database in first inside Sentry spans. Three suspend methods run
 * as state machines on continuation objects; uploadImagesAndSubmit uploads each image and then
 * calls submit, which calls the API and maps its Result2. Each method casts the fields it needs,
 * so it only works on instances built for its role.
 */
package app.work;

import A.M0_2;
import A.W0_2;
import A.x0_2;
import A.z_2;
import Af.H_2;
import G5.s6_2;
import H.Q_2;
import H.T_2;
import H5.b3_2;
import J.A0;
import J.V_2;
import J.W_2;
import J.Y_2;
import J.e0_2;
import J.f0_2;
import O2.G_2;
import Q4.y_2;
import S3.I_2;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import androidx.camera.core.CameraUnavailableException;
import androidx.work.impl.WorkDatabase_Impl;
import app.account.EligibilityContinuation;
import app.account3.AccountQueryLambda;
import app.account3.DiagnosticsBundle;
import app.ble.UnsubscribeCoroutine;
import app.bluetooth.BleConnector;
import app.bluetooth.BleGatt;
import app.bluetooth.ConnectionState;
import app.core.ErrorResultMapper;
import app.core.FailureMapper;
import app.db.statements.ResultUnwrapper;
import app.db.statements.VehicleDataSource;
import app.error.ErrorInfo;
import app.lock.protocol.LockProtocol;
import app.network.ApiCaller;
import app.result.Failure;
import app.result.Result2;
import app.result.Success;
import app.session.PostActionHandler;
import app.submission.SubmitRequestBlock;
import app.upload.ImageUploader;
import app.vehicle.SubmitContinuation;
import app.vehicle.UploadContinuation;
import app.vehicle.VehicleRequest;
import b3.t_2;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.chip.Chip;
import i5.r_2;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import m5.v_2;

/**
 * Holder shared by several small implementations; {@link #type} selects which one an instance represents.
 */
public class WorkDelegate implements D5.j_2, W_2, f0_2, R5.c_2, o3.a_2 {
    /**
     * Chooses the role. equals, hashCode, toString and getRoot switch on it, while the other
     * methods assume a role through their casts.
     */
    public final int type;
    /**
     * first and second mean different things per type: an x0_2 reader for type 5, a Room database
     * for type 0, a tag and prefix for type 16.
     */
    public Object first;
    public Object second;

    /**
     * Stores the type and both fields as given, with no check that they match the casts that
     * type's methods perform.
     */
    public WorkDelegate(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Static body of submit as a suspend state machine. Label 0 sends the request through the API
     * caller, and label 1 receives its Result2, which is then mapped into the returned result.
     */
    public static Object submitImpl(WorkDelegate delegate, VehicleRequest request, ContinuationImpl continuation) {
        SubmitContinuation submitContinuation;
        resume: {
            // A SubmitContinuation whose label has the sign bit set is a resumption of this same
            // call. Subtracting Integer.MIN_VALUE clears the bit, so 0x80000001 becomes label 1.
            // Otherwise a new continuation wraps the caller's.
            if (continuation instanceof SubmitContinuation) {
                submitContinuation = (SubmitContinuation) continuation;
                int label = submitContinuation.label;
                if ((label & 0x80000000) != 0) {
                    submitContinuation.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            submitContinuation = new SubmitContinuation(delegate, continuation);
        }
        Object result = submitContinuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = submitContinuation.label;
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 is a state this method never sets.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Resumed with the API result, which is rethrown here if it carries an exception.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // second must hold a VehicleDataSource, whose caller field is used as an ApiCaller.
            VehicleDataSource dataSource = (VehicleDataSource) delegate.second;
            // The label is set before the call so that, if the call suspends, resumption continues
            // at label 1.
            submitContinuation.label = 1;
            SubmitRequestBlock block = new SubmitRequestBlock(dataSource, request, null, 0);
            result = ((ApiCaller) dataSource.caller).call(block, submitContinuation);
            // COROUTINE_SUSPENDED is passed straight up, and the result arrives later through
            // resumption.
            if (result == suspended) {
                return suspended;
            }
        }
        Result2 response = (Result2) result;
        Result2 mapped;
        // Success is unwrapped by ResultUnwrapper, and a Failure's error is mapped as ErrorInfo by
        // ErrorResultMapper. Any other Result2 subtype throws NoWhenBranchMatchedException.
        if (response instanceof Success) {
            mapped = ResultUnwrapper.unwrap((Success) response);
        } else {
            if (!(response instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            mapped = ErrorResultMapper.toResult((ErrorInfo) ((Failure) response).error);
        }
        return mapped;
    }

    @Override
    public int a() {
        // Image-reader methods forward to the x0_2 held in first (type 5). For that type, second
        // holds an optional I.m_2 read by wrapImage.
        return ((x0_2) first).a();
    }

    @Override
    public int b() {
        return ((x0_2) first).b();
    }

    @Override
    public void c(l5.l_2 strategy) {
        // Always throws IllegalStateException, whatever strategy is passed.
        throw new IllegalStateException();
    }

    @Override
    public void close() {
        ((x0_2) first).close();
    }

    @Override
    public Surface d() {
        return ((x0_2) first).d();
    }

    @Override
    public Q_2 e() {
        // The image passes through wrapImage, which attaches the tag bundle and then clears it.
        return wrapImage(((x0_2) first).e());
    }

    @Override
    public boolean equals(Object other) {
        // Type 11 compares with an o2.c_2 by its a and b fields, null-safe on both. Every other
        // type keeps identity equality from Object.
        switch (type) {
            case 11:
                {
                    boolean isPair = other instanceof o2.c_2;
                    boolean equal = false;
                    if (isPair) {
                        o2.c_2 pair = (o2.c_2) other;
                        Object otherFirst = pair.a;
                        Object ownFirst = first;
                        if (otherFirst == ownFirst || (otherFirst != null && otherFirst.equals(ownFirst))) {
                            Object otherSecond = pair.b;
                            Object ownSecond = second;
                            if (otherSecond == ownSecond || (otherSecond != null && otherSecond.equals(ownSecond))) {
                                equal = true;
                            }
                        }
                    }
                    return equal;
                }
            default:
                return super.equals(other);
        }
    }

    @Override
    public void f(V_2 listener, Executor executor) {
        // The listener is not handed over directly; a z_2 built from this delegate and the
        // listener is registered instead.
        z_2 forwardingListener = new z_2(9, this, listener);
        ((x0_2) first).f(forwardingListener, executor);
    }

    @Override
    public int g() {
        return ((x0_2) first).g();
    }

    @Override
    public View getRoot() {
        // Type 18 returns first as a LoginButton. Any other type casts first to Chip, which throws
        // ClassCastException if first holds anything else.
        switch (type) {
            case 18:
                return (LoginButton) first;
            default:
                return (Chip) first;
        }
    }

    @Override
    public void h() {
        ((x0_2) first).h();
    }

    @Override
    public int hashCode() {
        // Matches equals for type 11 by XOR-ing both hashes, with null counted as 0; hashes 5 and
        // 3 give 6. Other types use identity hashing.
        switch (type) {
            case 11:
                {
                    Object ownFirst = first;
                    int hash = ownFirst == null ? 0 : ownFirst.hashCode();
                    Object ownSecond = second;
                    return hash ^ (ownSecond != null ? ownSecond.hashCode() : 0);
                }
            default:
                return super.hashCode();
        }
    }

    @Override
    public void i(e0_2 observer) {
        // second maps each observer to its Y_2 wrapper, and every change happens while holding the
        // map's monitor.
        synchronized ((HashMap) second) {
            Y_2 wrapper = (Y_2) ((HashMap) second).remove(observer);
            // An unknown observer is ignored. For a known one, the wrapper's R flag is cleared
            // before the A.l_2 task is posted to the s6_2.e() executor.
            if (wrapper != null) {
                wrapper.R.set(false);
                s6_2.e().execute(new A.l_2(23, this, wrapper));
            }
        }
    }

    @Override
    public int j() {
        return ((x0_2) first).j();
    }

    @Override
    public void k(Executor executor, e0_2 observer) {
        // Registering the same observer again replaces its wrapper. The old wrapper has R cleared,
        // and both old and new wrappers go to the posted A.i_2 task; previous is null on first
        // registration.
        synchronized ((HashMap) second) {
            Y_2 previous = (Y_2) ((HashMap) second).get(observer);
            if (previous != null) {
                previous.R.set(false);
            }
            // The cast requires the observer to also be a W0_2, otherwise ClassCastException is
            // thrown.
            Y_2 wrapper = new Y_2(executor, (W0_2) observer);
            ((HashMap) second).put(observer, wrapper);
            s6_2.e().execute(new A.i_2(this, previous, wrapper, 6));
        }
    }

    @Override
    public Q_2 l() {
        return wrapImage(((x0_2) first).l());
    }

    /**
     * Builds a Q4.o from first and second as they stand, so setConfig and overrideEvents must be
     * called beforehand to take effect.
     */
    public Q4.o createSessionConfig() {
        return new Q4.o((Q4.q_2) first, (y_2) second);
    }

    public void cancelConnection() {
        // Type 9 only: second is the LockProtocol made by the constructor, and first is the O2.s_2
        // passed along with the unsubscribe.
        LockProtocol protocol = (LockProtocol) second;
        O2.s_2 scope = (O2.s_2) first;
        // pendingRequest is cleared first, then the connector disconnects before the GATT state is
        // examined.
        protocol.pendingRequest = null;
        BleConnector connector = (BleConnector) protocol.connector;
        if (connector != null) {
            connector.disconnect();
        }
        BleGatt gatt = (BleGatt) protocol.gatt;
        if (gatt != null) {
            int stateCode = gatt.state;
            // A linear search of the ConnectionState values for one whose code equals gatt.state.
            // A code that matches no constant counts as DISCONNECTED, so nothing is unsubscribed.
            ConnectionState[] states = ConnectionState.values();
            int length = states.length;
            int index = 0;
            // Look up the state by its code, falling back to DISCONNECTED.
            while (true) {
                ConnectionState state;
                if (index < length) {
                    state = states[index];
                    if (state.code != stateCode) {
                        index++;
                        continue;
                    }
                } else {
                    state = ConnectionState.DISCONNECTED;
                }
                // Only a GATT in a state other than DISCONNECTED gets an UnsubscribeCoroutine,
                // passed to H_2.m together with the scope.
                if (state != ConnectionState.DISCONNECTED) {
                    H_2.m(scope, null, 0, new UnsubscribeCoroutine(protocol, gatt, null), 3);
                }
                break;
            }
        }
        // The connector field is read again after the disconnect and unsubscribe steps. Its
        // collections are cleared and its receiver unregistered; Android's unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        BleConnector activeConnector = (BleConnector) protocol.connector;
        if (activeConnector != null) {
            activeConnector.services.clear();
            activeConnector.characteristics.clear();
            activeConnector.notifications.clear();
            activeConnector.pendingWrites.clear();
            activeConnector.context.unregisterReceiver(activeConnector.receiver);
        }
    }

    /**
     * Returns null for a null image. Otherwise it wraps the image in H.e0_2 with a Size whose
     * width is b() and height is a(), plus a tag bundle built from the I.m_2 in second.
     */
    public H.e0_2 wrapImage(Q_2 image) {
        if (image == null) {
            return null;
        }
        A0 tagBundle;
        // With no I.m_2, the shared A0.b bundle is used; otherwise a one-entry map from bundle.h
        // to bundle.i.get(0).
        if ((I.m_2) second == null) {
            tagBundle = A0.b;
        } else {
            I.m_2 bundle = (I.m_2) second;
            Pair pair = new Pair<>(bundle.h, bundle.i.get(0));
            ArrayMap map = new ArrayMap<>();
            map.put((String) pair.first, pair.second);
            tagBundle = new A0(map);
        }
        // second is cleared on every call, so only the first image wrapped after it is set carries
        // its tag, and later images get A0.b.
        second = null;
        return new H.e0_2(image, new Size(image.b(), image.a()), new N.c_2(new W.h_2(null, tagBundle, image.v().d())));
    }

    /**
     * Reads long_value for the key and returns null when no row matches or the column is SQL NULL.
     * Works on type 0, with a WorkDatabase_Impl in first.
     */
    public Long findPreferenceValue(String key) {
        ISpan parentSpan = Sentry.getSpan();
        Long value = null;
        // A Sentry child span is opened only when a span is active, and this method finishes it
        // without setting a status.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "androidx.work.impl.model.PreferenceDao") : null;
        b3.x_2 query = b3.x_2.j(1, "SELECT long_value FROM Preference where `key`=?");
        query.w(1, key);
        t_2 database = (WorkDatabase_Impl) first;
        database.b();
        Cursor cursor = b3_2.c(database, query);
        try {
            // Only the first row is read, and isNull is checked so a NULL column yields null
            // rather than a getLong value.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0);
            }
        } finally {
            // The cursor, the span and the query statement are released even if reading throws.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.k();
        }
        return value;
    }

    /**
     * Ignores frameInfo and returns the fixed I_2 in second, which is null for instances built by
     * WorkDelegate(13).
     */
    public Object getResult(g4.b_2 frameInfo) {
        return (I_2) second;
    }

    public Object resolveValue(float from, float to, Object fromValue, Object toValue, float progress, float easedProgress, float totalProgress) {
        // Type 13: the single g4.b_2 in first is overwritten on each call, so it holds only the
        // latest arguments, and the returned value does not depend on them.
        g4.b_2 frameInfo = (g4.b_2) first;
        frameInfo.a = from;
        frameInfo.b = to;
        frameInfo.f = fromValue;
        frameInfo.g = toValue;
        frameInfo.c = progress;
        frameInfo.d = easedProgress;
        frameInfo.e = totalProgress;
        return getResult(frameInfo);
    }

    /**
     * Writes the preference through the I8.p_2 in second, between the database's c, p and k calls.
     * The span is marked OK only if f and p both return, while k and span.finish run in every
     * case.
     */
    public void insertPreference(Preference preference) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "androidx.work.impl.model.PreferenceDao") : null;
        t_2 database = (WorkDatabase_Impl) first;
        database.b();
        database.c();
        try {
            ((I8.p_2) second).f(preference);
            database.p();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            database.k();
            if (span != null) {
                span.finish();
            }
        }
    }

    /**
     * Suspend state machine. Label 0 queries through the DiagnosticsBundle's caller, label 1
     * checks the Result2, and label 2 follows the PostActionHandler run. Only the Failure path
     * returns something other than Success(true).
     */
    public Object checkEligibility(ContinuationImpl continuation) {
        EligibilityContinuation checkContinuation;
        resume: {
            if (continuation instanceof EligibilityContinuation) {
                checkContinuation = (EligibilityContinuation) continuation;
                int label = checkContinuation.label;
                if ((label & 0x80000000) != 0) {
                    checkContinuation.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            checkContinuation = new EligibilityContinuation(this, continuation);
        }
        Object result = checkContinuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = checkContinuation.label;
        done: {
            WorkDelegate delegate;
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                    break done;
                }
                delegate = checkContinuation.delegate;
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                // this is saved in the continuation so that label 1 can recover the delegate after
                // resumption.
                checkContinuation.delegate = this;
                checkContinuation.label = 1;
                DiagnosticsBundle bundle = (DiagnosticsBundle) second;
                AccountQueryLambda query = new AccountQueryLambda(bundle, null, 8);
                result = bundle.caller.call(query, checkContinuation);
                if (result == suspended) {
                    return suspended;
                }
                delegate = this;
            }
            Result2 response = (Result2) result;
            // A Failure is mapped by FailureMapper and returned at once, skipping the handler. Any
            // other non-Success type throws NoWhenBranchMatchedException.
            if (!(response instanceof Success)) {
                if (!(response instanceof Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                return FailureMapper.toFailure((ErrorInfo) ((Failure) response).error);
            }
            PostActionHandler handler = (PostActionHandler) delegate.first;
            // The delegate reference is dropped before the handler runs. The handler's own result
            // is discarded, and Success(TRUE) is returned once it completes.
            checkContinuation.delegate = null;
            checkContinuation.label = 2;
            if (handler.run(checkContinuation) == suspended) {
                return suspended;
            }
        }
        return new Success(Boolean.TRUE);
    }

    @Override
    public Object then(R5.j_2 task) {
        // When task.j() is true and its result Bundle has the google.messenger key, a new i5.b_2.a
        // call is made with the Bundle in second, and that chained task replaces the original.
        // Otherwise the task is returned unchanged.
        i5.b_2 rpc = (i5.b_2) first;
        if (task.j()) {
            Bundle bundle = (Bundle) task.g();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = rpc.a((Bundle) second).n(r_2.R, i5.e_2.S);
            }
        }
        return task;
    }

    @Override
    public String toString() {
        // Type 4 prints the File and the T_2 from the File constructor, with the other option
        // fields fixed as null. Type 11 prints Pair{first second}.
        switch (type) {
            case 4:
                return "OutputFileOptions{mFile=" + (File) first
                        + ", mContentResolver=null, mSaveCollection=null, mContentValues=null, mOutputStream=null, mMetadata="
                        + (T_2) second + "}";
            case 11:
                return "Pair{" + first + " " + second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Uploads each image string, then submits the request carrying the upload results. Label 0
     * starts, label 1 resumes after an upload, and label 2 resumes after submit, whose result is
     * returned unchanged.
     */
    public Object uploadImagesAndSubmit(VehicleRequest request, ContinuationImpl continuation) {
        UploadContinuation uploadContinuation;
        resume: {
            if (continuation instanceof UploadContinuation) {
                uploadContinuation = (UploadContinuation) continuation;
                int label = uploadContinuation.label;
                if ((label & 0x80000000) != 0) {
                    uploadContinuation.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            uploadContinuation = new UploadContinuation(this, continuation);
        }
        Object result = uploadContinuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = uploadContinuation.label;
        ArrayList uploaded;
        WorkDelegate delegate;
        submit: {
            Result2 response;
            failed: {
                Iterator iterator;
                VehicleRequest current;
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        ResultKt.throwOnFailure(result);
                        return result;
                    }
                    // On resuming after an upload, the loop state saved before the upload is
                    // restored, and the finished upload is handled like one that returned
                    // immediately.
                    iterator = (Iterator) uploadContinuation.iterator;
                    uploaded = uploadContinuation.uploaded;
                    current = uploadContinuation.request;
                    delegate = uploadContinuation.delegate;
                    ResultKt.throwOnFailure(result);
                    response = (Result2) result;
                    if (!(response instanceof Success)) {
                        break failed;
                    }
                    uploaded.add(((Success) response).value);
                } else {
                    ResultKt.throwOnFailure(result);
                    uploaded = new ArrayList<>();
                    List images = request.images;
                    // A null image list skips uploading, and the request is submitted with an
                    // empty list instead of null.
                    if (images == null) {
                        delegate = this;
                        break submit;
                    }
                    iterator = images.iterator();
                    delegate = this;
                    current = request;
                }
                // Upload each image in turn; the first failure is returned as is.
                while (true) {
                    if (iterator.hasNext()) {
                        String image = (String) iterator.next();
                        ImageUploader uploader = (ImageUploader) delegate.first;
                        // The loop state is saved in the continuation before each upload, because
                        // the call may suspend and this method then re-enters at label 1.
                        uploadContinuation.delegate = delegate;
                        uploadContinuation.request = current;
                        uploadContinuation.uploaded = uploaded;
                        uploadContinuation.iterator = (Iterator) iterator;
                        uploadContinuation.label = 1;
                        Object uploadResult = uploader.upload(image, "VEHICLE_IDENTIFICATION_IMAGE", uploadContinuation);
                        if (uploadResult == suspended) {
                            return suspended;
                        }
                        response = (Result2) uploadResult;
                        // Each successful upload's value is appended, so images are replaced by
                        // upload results in their original order. The first non-Success stops the
                        // loop, and later images are not uploaded.
                        if (response instanceof Success) {
                            uploaded.add(((Success) response).value);
                            continue;
                        }
                        break;
                    }
                    request = current;
                    break submit;
                }
            }
            // A non-Success upload result is returned to the caller as is if it is a Failure; any
            // other type throws NoWhenBranchMatchedException.
            if (!(response instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            return response;
        }
        // Reached once every image has uploaded; an empty image list arrives here with nothing
        // uploaded.
        request.images = uploaded;
        Integer typeId = request.typeId;
        // A typeId of null or 0 is sent as null, and any other value is kept: 0 becomes null, 7
        // stays 7.
        request.typeId = typeId != null && typeId.intValue() != 0 && !String.valueOf(request.typeId).equals("null")
                && !String.valueOf(request.typeId).equals("0") ? request.typeId : null;
        // The saved loop state is cleared before submit, so the continuation holds no reference to
        // the list, iterator or request while submit runs.
        uploadContinuation.delegate = null;
        uploadContinuation.request = null;
        uploadContinuation.uploaded = null;
        uploadContinuation.iterator = null;
        uploadContinuation.label = 2;
        result = delegate.submit(request, uploadContinuation);
        if (result == suspended) {
            return suspended;
        }
        return result;
    }

    /**
     * Instance entry to submitImpl; the continuation must be a ContinuationImpl, or the cast
     * throws.
     */
    public Object submit(VehicleRequest request, Continuation continuation) {
        return submitImpl(this, request, (ContinuationImpl) continuation);
    }

    /**
     * Both this setter and overrideEvents only store values, which createSessionConfig reads
     * later.
     */
    public void setConfig(Q4.q_2 config) {
        first = config;
    }

    public void overrideEvents() {
        second = y_2.EVENT_OVERRIDE;
    }

    /**
     * Type 16: prepends the prefix, so prefix "net: " and message "ok" give "net: ok". A null
     * prefix returns the message unchanged.
     */
    public String withPrefix(String message) {
        String prefix = (String) second;
        if (prefix == null) {
            return message;
        }
        return prefix.concat(message);
    }

    @Override
    public l5.l_2 zza() {
        return (l5.l_2) first;
    }

    @Override
    public void zzc() {
        ((R5.k_2) second).d(null);
    }

    /**
     * Leaves first and second null; the boolean is not read.
     */
    public WorkDelegate(int type, boolean unused) {
        this.type = type;
    }

    public WorkDelegate(O2.s_2 scope) {
        // Type 9 owns a fresh LockProtocol, which cancelConnection tears down.
        this.type = 9;
        this.first = scope;
        this.second = new LockProtocol();
    }

    public WorkDelegate(String tag, String prefix) {
        this.type = 16;
        // The tag must be at most 23 characters, as checked by v_2.b. An empty or null prefix is
        // stored as null, so withPrefix skips concatenation.
        v_2.b(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
        this.first = tag;
        this.second = prefix == null || prefix.length() <= 0 ? null : prefix;
    }

    public WorkDelegate(WorkDatabase_Impl database) {
        this.type = 0;
        this.first = database;
        // Type 0: the I8.p_2 is built over the same database and is used by insertPreference.
        this.second = new I8.p_2(database, 3);
    }

    public WorkDelegate(I_2 value) {
        // Type 13 with a fixed value, which resolveValue returns on every call.
        this.type = 13;
        this.first = new g4.b_2(0);
        this.second = value;
    }

    public WorkDelegate(int type) {
        this.type = type;
        // Type 13 gets a fresh g4.b_2 and no value, so resolveValue returns null. Type 17 gets two
        // immutable empty lists. Every other type gets a G_2 and the HashMap observer registry
        // used by i and k.
        switch (type) {
            case 13:
                this.first = new g4.b_2(0);
                this.second = null;
                return;
            case 17:
                this.first = Collections.emptyList();
                this.second = Collections.emptyList();
                return;
            default:
                this.first = new G_2();
                this.second = new HashMap<>();
                return;
        }
    }

    public WorkDelegate(x0_2 imageReader) {
        // second stays null, so wrapImage uses A0.b until an I.m_2 is stored there.
        this.type = 5;
        this.first = imageReader;
    }

    public WorkDelegate(Context context, Object cameraManager, LinkedHashSet cameraIds) throws CameraUnavailableException {
        this.type = 1;
        // One s6.e_2 lock is shared by every M0_2 built below.
        s6.e_2 lock = new s6.e_2(1);
        this.first = new HashMap<>();
        this.second = lock;
        // A supplied B.s_2 is reused; any other object, including null, makes B.s_2.a build one
        // from the context.
        B.s_2 manager = cameraManager instanceof B.s_2 ? (B.s_2) cameraManager : B.s_2.a(context, K.o.b());
        // Each camera id maps to its own M0_2, and the HashMap does not keep the set's order.
        for (String cameraId : (LinkedHashSet<String>) cameraIds) {
            M0_2 cameraInfo = new M0_2(context, cameraId, manager, (s6.e_2) this.second);
            ((HashMap) this.first).put(cameraId, cameraInfo);
        }
    }

    public WorkDelegate(Handler handler) {
        this.type = 2;
        // Type 2: an empty HashMap and the given Handler.
        this.first = new HashMap<>();
        this.second = handler;
    }

    public WorkDelegate(File file) {
        this.type = 4;
        this.first = file;
        // Type 4: this T_2 is what toString prints as the metadata.
        this.second = new T_2(1);
    }
}
