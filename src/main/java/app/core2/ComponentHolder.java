/*
 * Routes many unrelated callback and adapter interfaces through one class, where kind, fixed at
 * construction, selects the behaviour and each method casts target to the type it expects. Several
 * groups share it: protobuf field writers over a CodedOutputStream, a pooled-item queue and a set
 * snapshot, breadcrumb logging of analytics events, color-list selection for two activities,
 * text-editor callbacks, overlay event dispatch and small providers. A method works only on a
 * holder whose target has the type it casts to; a mismatched non-null target fails with
 * ClassCastException. The breadcrumb path replaces target at runtime through setAnalyticsReceiver,
 * while the other groups keep the object their constructor stored.
 */
package app.core2;

import app.tasks.DefaultValueHolder;
import app.tasks.ConfigHolder;
import app.tasks.PlatformProvider;
import tasks.DefaultDelegate;
import tasks.ValueDelegate;
import tasks.DelegateSource;

import common.LogTask;
import common.EffectCallback;
import common.ResourceAdapter;
import common.CrashCore;

import android.content.ClipData;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import listeners.PageSelectedListener;
import listeners.ItemClickListener;
import androidx.datastore.preferences.protobuf.AbstractMessageLite;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.ByteString;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.LmdOverlayEvent;
import com.google.android.gms.internal.ads.BannerAdSupplier;
import com.google.android.material.appbar.AppBarLayout;
import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import resource.ResourceHandle;

import analytics.MeasurementService;
import analytics.MeasurementLogger;

import textview.TextViewHelper;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import viewcompat.ViewHelper;
import viewcompat.ContentBuilderApi31;
import viewcompat.ContentBuilderLegacy;

import app.sticker.TextSticker;

import overlay.OverlayEventHandler;

import app.cutout.ui.PositionListener;
import app.textedit.TextEditCallback;
import app.textedit.TextStyle;

import transcode.ResourceConverter;
import connection.EventListenerHost;
import callbacks.EventListener;
import dispatch.EventDispatcher;
import breadcrumb.BreadcrumbSource;
import events.EventReceiver;
import banner.BannerAd;
import adloader.AdRequestFactory;
import pool.PooledItem;
import options.LoadOptions;
import drawable.DeferredDrawableResource;
import ads.FeatureFlags;

// Shared holder whose behaviour depends on kind; target holds the wrapped object for that kind.
public class ComponentHolder implements ItemClickListener, PageSelectedListener, ResourceConverter, BannerAdSupplier, EventListenerHost, PlatformProvider, OnApplyWindowInsetsListener, BreadcrumbSource, EventReceiver, PositionListener, TextEditCallback {

    /**
     * The two-argument and single-int constructors take kind from the caller, and the typed
     * constructors fix it at 4, 5, 6, 10 or 16. Only onItemSelected, provide and toString branch
     * on it; every other method reads target whatever kind is.
     */
    public final int kind;
    /**
     * Not final, because setAnalyticsReceiver swaps it after construction. The pool and snapshot
     * methods also use it as their lock object, so it must be non-null there or synchronized
     * throws NullPointerException.
     */
    public Object target;
    public static volatile ComponentHolder instance;

    /**
     * Stores the pair unchecked, so the caller must pass an object of the type that the
     * later-called methods cast target to, for example a ColorActivity with kind 20.
     */
    public ComponentHolder(int tag, Object value) {
        this.kind = tag;
        this.target = value;
    }

    /**
     * Picks the content builder by platform level: on API 31 or higher a ContentBuilderApi31 is
     * built, and below that a ContentBuilderLegacy, both from the same clip and flags.
     */
    public ComponentHolder(ClipData clip, int copyFlags) {
        this.kind = 4;
        if (Build.VERSION.SDK_INT >= 31) {
            this.target = new ContentBuilderApi31(clip, copyFlags);
        } else {
            this.target = new ContentBuilderLegacy(clip, copyFlags);
        }
    }

    /**
     * Keeps the stream for the write methods and stores this holder as the stream's wrapper.
     * writeGroup later hands that wrapper to the schema, so nested fields are written back through
     * this same holder.
     */
    public ComponentHolder(CodedOutputStream codedOutputStream) {
        this.kind = 5;
        if (codedOutputStream == null) {
            throw new NullPointerException("output");
        }
        this.target = codedOutputStream;
        codedOutputStream.wrapper = this;
    }

    /**
     * Picks the container from the kind: 7 gets a HashMap, 9 gets the ArrayDeque used by the pool
     * methods, 19 leaves target null, and every other value gets a HashSet read by snapshot.
     */
    public ComponentHolder(int type) {
        this.kind = type;
        if (type != 7) {
            if (type != 9) {
                if (type != 19) {
                    this.target = new HashSet<>();
                }
            } else {
                this.target = new ArrayDeque<>();
            }
        } else {
            this.target = new HashMap<>();
        }
    }

    public ComponentHolder(MeasurementService analytics) {
        this.kind = 16;
        this.target = analytics;
    }

    /**
     * Rejects a null view up front and keeps only the TextViewHelper built around it, not the view
     * itself.
     */
    public ComponentHolder(TextView textView) {
        this.kind = 6;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

    /**
     * Holds the Resources that wrapResources passes into each DeferredDrawableResource.
     */
    public ComponentHolder(Resources target) {
        kind = 10;
        this.target = target;
    }

    /**
     * Applies the color at position to one of two screens. Kind 20 drives ColorActivity through
     * the first switch, and the second switch sends every other kind to ClipboardActivity, so each
     * call touches exactly one screen.
     */
    @Override
    public final void onItemSelected(int position) {
        switch (this.kind) {
            case 20:
                // Integer.toHexString drops leading zeros, so an opaque color such as 0xFFFFFFFF
                // becomes "#ffffffff" (9 chars), while a color whose top hex digit is 0 comes out
                // shorter.
                String str = "#" + Integer.toHexString(((ColorActivity) this.target).colors.get(position));
                Log.d(((ColorActivity) this.target).logTag, "ListHEX : " + str);
                // Only an 8-digit ARGB string is trimmed to its last six digits for the code
                // fields; for example "#ff1e88e5" becomes "#1e88e5". Shorter strings leave the
                // text fields unchanged.
                if (str.length() == 9) {
                    String shortHex = "#" + str.substring(str.length() - 6);
                    ((ColorActivity) this.target).colorCodeText.setText(shortHex);
                    ((ColorActivity) this.target).colorCodeInput.setText(shortHex);

                    // Pure white gets black button text so the label contrasts with the white
                    // button background set at the end of this case; every other trimmed color
                    // gets white text.
                    if (shortHex.equals("#ffffff")) {
                        ((ColorActivity) this.target).colorButton.setTextColor(Color.BLACK);
                    } else {
                        ((ColorActivity) this.target).colorButton.setTextColor(Color.WHITE);
                    }
                }

                // Fills the activity's hsv array from the red, green and blue parts only; alpha
                // plays no part here.
                Color.RGBToHSV(Color.red(((ColorActivity) this.target).colors.get(position)), Color.green(((ColorActivity) this.target).colors.get(position)), Color.blue(((ColorActivity) this.target).colors.get(position)), ((ColorActivity) this.target).hsv);

                ((ColorActivity) this.target).colorPickerView.setHue(((ColorActivity) this.target).colors.get(position));

                ((ColorActivity) this.target).colorBox.setBackgroundColor(((ColorActivity) this.target).colors.get(position));
                ((ColorActivity) this.target).colorCard.setCardBackgroundColor(Color.parseColor(str));

                ((ColorActivity) this.target).colorAdapter.setSelectedPosition(position);

                ((ColorActivity) this.target).colorButton.setBackgroundColor(((ColorActivity) this.target).colors.get(position));
                break;

        }

        // Runs after the first switch. Case 20 stops here, so a ColorActivity holder is never cast
        // to ClipboardActivity.
        switch (this.kind) {
            case 20:
                break;

            default:
                // Stores the full ARGB hex, so 0xFF336699 gives "#ff336699", which is parsed back
                // below for the blur image's color filter.
                String hexColor = "#" + Integer.toHexString(((ClipboardActivity) this.target).colorItems.get(position));
                ((ClipboardActivity) this.target).bgColor = hexColor;
                ((ClipboardActivity) this.target).bgColorAdapter.setSelectedPosition(position);

                ((ClipboardActivity) this.target).blurImageView.setVisibility(ImageView.VISIBLE); // Set visibility for blur image view
                // Each time a color is picked, the blur image is stretched to fill its FrameLayout
                // and centered.
                FrameLayout.LayoutParams blurImageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                blurImageLayoutParams.gravity = Gravity.CENTER;
                ((ClipboardActivity) this.target).blurImageView.setLayoutParams(blurImageLayoutParams); // Set layout for blur image view
                ((ClipboardActivity) this.target).blurImageView.setColorFilter(Color.parseColor(((ClipboardActivity) this.target).bgColor));
                break;
        }
    }

    /**
     * Builds a "BANNER" request from the factory's own config, passing null for the other three
     * arguments, and returns its task result cast to BannerAd.
     */
    @Override
    public final BannerAd getBannerAd() {
        AdRequestFactory factory = (AdRequestFactory) this.target;
        return (BannerAd) factory.createRequest(factory.config, null, "BANNER", null, null).task.getResult();
    }

    @Override
    public void onItemClick(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public final void setEventListener(EventListener eventListener) {
        ((EventDispatcher) this.target).setEventListener(eventListener);
    }

    /**
     * Kind 14 wraps the value of a DelegateSource target. All other kinds ignore target and wrap
     * the shared ConfigHolder.defaultValue.
     */
    @Override
    public final Object provide() {
        switch (this.kind) {
            case 14:
                return new ValueDelegate(((DelegateSource) this.target).value);
            default:
                // checkNotNull throws NullPointerException when defaultValue is unset, so it must
                // be assigned before provide is called on a holder that is not kind 14.
                DefaultValueHolder v = ConfigHolder.defaultValue;
                Preconditions.checkNotNull(v);
                return new DefaultDelegate(v);
        }
    }

    /**
     * Replaces whatever target held, so a holder used for breadcrumbs must not rely on its
     * constructor value afterwards. The debug line is written only when its log tag is loggable at
     * DEBUG.
     */
    @Override
    public final void setAnalyticsReceiver(ResourceAdapter resourceAdapter) {
        // logEventBreadcrumb reads this adapter back and does nothing while it is null.
        this.target = resourceAdapter;
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Returns the incoming insets unchanged in every case, but the cast still requires an
     * AppBarLayout target.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        WindowInsetsCompat appliedInsets = null;
        WeakHashMap viewTags = ViewHelper.viewTags;
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            appliedInsets = insets;
        }
        return insets;
    }

    /**
     * Turns an analytics event into a breadcrumb line prefixed with "$A$:" and stamped with the
     * milliseconds elapsed since the crash core's startTime. It then submits the line as a LogTask
     * to the controller's worker.
     */
    @Override
    public final void logEventBreadcrumb(Bundle params, String event) {
        ResourceAdapter resourceAdapter = (ResourceAdapter) this.target;
        if (resourceAdapter != null) {
            try {
                // For event "share" with one int param count=2, the JSON holds name "share" and
                // parameters {"count":2}.
                String message = "$A$:" + bundleToJson(params, event);
                CrashCore core = resourceAdapter.core;
                core.getClass();
                // Example: a startTime of 1000 and a current time of 4500 give a timestamp of
                // 3500.
                long timestamp = System.currentTimeMillis() - core.startTime;
                EffectCallback controller = core.controller;
                controller.getClass();
                LogTask task = new LogTask(controller, timestamp, message);
                controller.worker.submit(task);
            } catch (JSONException unused) {
                // A serialization failure drops this one breadcrumb with a warning, and the
                // exception never reaches the caller.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * A null resource passes through as null; any other resource is wrapped together with the
     * kind-10 Resources.
     */
    @Override
    public final ResourceHandle wrapResources(ResourceHandle resource, LoadOptions options) {
        Resources resources = (Resources) this.target;
        if (resource == null) {
            return null;
        }
        return new DeferredDrawableResource(resources, resource);
    }

    /**
     * Builds a JSON object of the form {"name": name, "parameters": {...}}, putting each bundle
     * value in as-is. A value that JSONObject rejects, such as a NaN double, throws JSONException,
     * which logEventBreadcrumb catches.
     */
    public static String bundleToJson(Bundle params, String name) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : params.keySet()) {
            parameters.put(key, params.get(key));
        }
        json.put("name", name);
        json.put("parameters", parameters);
        return json.toString();
    }

    /**
     * Stores the chosen style first; if its text is empty, the editor leaves through onBackPressed
     * without creating a sticker. Otherwise the text tools and tab 1 are shown, and a new
     * TextSticker is added to stickerView before it receives the style.
     */
    @Override
    public final void onApply(TextStyle textStyle) {
        ((EditorActivity) this.target).currentTextStyle = textStyle;
        ((EditorActivity) this.target).toolsRecyclerView.setVisibility(View.VISIBLE);
        if (((EditorActivity) this.target).currentTextStyle.text.isEmpty()) {
            ((EditorActivity) this.target).onBackPressed();
            return;
        }
        ((EditorActivity) this.target).textToolRecyclerView.setVisibility(View.VISIBLE);
        ((EditorActivity) this.target).textToolAdapter.selectTab(1);
        // Passes VISIBLE for the first tool slot and GONE for the other four.
        EditorActivity editorActivity = (EditorActivity) this.target;
        editorActivity.setAdjustToolVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, true);
        ((EditorActivity) this.target).textSticker = new TextSticker(((EditorActivity) this.target).activity);
        ((EditorActivity) this.target).sliderTracking = false;
        ((EditorActivity) this.target).updateTextControls();
        ((EditorActivity) this.target).stickerView.addSticker(((EditorActivity) this.target).textSticker);
        ((EditorActivity) this.target).textSticker.applyStyle(((EditorActivity) this.target).currentTextStyle);
    }

    /**
     * Shows the tools list again and then leaves through onBackPressed, without touching
     * currentTextStyle or any sticker.
     */
    @Override
    public final void onCancel() {
        ((EditorActivity) this.target).toolsRecyclerView.setVisibility(View.VISIBLE);
        ((EditorActivity) this.target).onBackPressed();
    }

    /**
     * Writes the raw IEEE 754 bits as a fixed 64-bit field, so 1.0 becomes 0x3FF0000000000000.
     * Using raw bits keeps each NaN bit pattern instead of collapsing it to one canonical NaN.
     */
    public final void writeDouble(int i, double d) throws IOException {
        CodedOutputStream stream = (CodedOutputStream) this.target;
        stream.getClass();
        long doubleToRawLongBits = Double.doubleToRawLongBits(d);
        stream.writeFixed64(i, doubleToRawLongBits);
    }

    /**
     * Same approach in 32 bits: 1.0f is written as the fixed32 value 0x3F800000.
     */
    public final void writeFloat(int i, float f) throws IOException {
        CodedOutputStream stream = (CodedOutputStream) this.target;
        stream.getClass();
        stream.writeFixed32(i, Float.floatToRawIntBits(f));
    }

    /**
     * Signed and unsigned fixed64 share one bit pattern, so both use writeFixed64.
     */
    public final void writeSFixed64(int i, long j) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(i, j);
    }

    /**
     * int64 and uint64 share one varint encoding, so the signed value goes through writeUInt64,
     * and a negative value is sent as its two's-complement bit pattern.
     */
    public final void writeInt64(int i, long j) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(i, j);
    }

    public final void writeUInt64(int i, long j) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(i, j);
    }

    // Zigzag-encodes the value before writing it.
    public final void writeSInt64(int i, long j) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(i, (j << 1) ^ (j >> 63));
    }

    public final void writeFixed64(int i, long j) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(i, j);
    }

    public final void writeInt32(int i, int i2) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(i, i2);
    }

    /**
     * Same call as writeUInt32 below; both names forward to the stream's writeUInt32.
     */
    public final void writeUInt32Field(int i, int i2) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(i, i2);
    }

    /**
     * Enum numbers are written as int32 varints, which is the protobuf encoding for enum fields.
     */
    public final void writeEnum(int i, int i2) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(i, i2);
    }

    // Zigzag-encodes the value before writing it.
    public final void writeSInt32(int i, int i2) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(i, (i2 >> 31) ^ (i2 << 1));
    }

    public final void writeFixed32(int i, int i2) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(i, i2);
    }

    public final void writeUInt32(int i, int i2) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(i, i2);
    }

    /**
     * Brackets the message between a start-group tag (wire type 3) and an end-group tag (wire type
     * 4) that carry the same field number. In between, the schema writes the body through the
     * stream's wrapper holder.
     */
    public final void writeGroup(int i, Schema schema, Object obj) throws IOException {
        CodedOutputStream stream = (CodedOutputStream) this.target;
        AbstractMessageLite message = (AbstractMessageLite) obj;
        stream.writeTag(i, 3);
        schema.writeTo(message, stream.wrapper);
        stream.writeTag(i, 4);
    }

    public final void writeBool(int i, boolean z) throws IOException {
        ((CodedOutputStream) this.target).writeBool(i, z);
    }

    public final void writeBytes(int i, ByteString bytes) throws IOException {
        ((CodedOutputStream) this.target).writeBytes(i, bytes);
    }

    /**
     * Length-delimited message writing is left to the stream, which receives the schema it uses to
     * serialize the message.
     */
    public final void writeMessage(int i, Schema schema, Object obj) throws IOException {
        ((CodedOutputStream) this.target).writeMessage(i, (AbstractMessageLite) obj, schema);
    }

    /**
     * Kind 23 renders a String target in angle brackets, so "key" becomes "<key>", and a
     * non-String target fails the cast there. Other kinds fall back to Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 23:
                return "<" + (String) this.target + '>';
            default:
                return super.toString();
        }
    }

    /**
     * Returns a read-only view of the HashSet, not a copy, so later changes to the set show
     * through it.
     */
    public final Set snapshot() {
        synchronized (this.target) {
            return Collections.unmodifiableSet((Set) this.target);
        }
    }

    /**
     * Takes an item from the kind-9 queue under its lock, or creates a fresh one when the queue is
     * empty, so callers always get a non-null item.
     */
    public final PooledItem obtainPooledItem() {
        PooledItem poll;
        synchronized (this.target) {
            poll = (PooledItem) ((Queue) this.target).poll();
        }
        return poll == null ? new PooledItem() : poll;
    }

    /**
     * Keeps at most 10 items: when 10 are already queued, the recycled item is not stored.
     */
    public final void recycleItem(PooledItem item) {
        synchronized (this.target) {
            if (((Queue) this.target).size() < 10) {
                ((Queue) this.target).offer(item);
            }
        }
    }

    /**
     * First updates the handler's overlay id from the event, then maps the event code to a named
     * callback: 8152 opened, 8153 clicked, 8155 closed, and 8160 to 8162 failed to open. Code 8157
     * resets the handler's state, and any other code dispatches nothing.
     */
    public final void handleLmdEvent(LmdOverlayEvent event) {
        OverlayEventHandler handler = (OverlayEventHandler) this.target;
        // Throws NullPointerException at once when no handler is held.
        handler.getClass();
        String str = event.overlayId;
        // The overlay id is replaced only by a non-empty id, and only while LMD_OVERLAY_KEEP_OVERLAY_ID is off.
        if (!TextUtils.isEmpty(str) && !((Boolean) FeatureFlags.instance.flags.get(AdFlags.LMD_OVERLAY_KEEP_OVERLAY_ID))) {
            handler.overlayId = str;
        }
        int i = event.code;
        switch (i) {
            case 8152:
                handler.dispatchEvent("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                handler.dispatchEvent("onLMDOverlayClicked", new HashMap());
                return;
            case 8154:
            case 8156:
            case 8158:
            case 8159:
            default:
                return;
            case 8155:
                handler.dispatchEvent("onLMDOverlayClose", new HashMap());
                return;
            case 8160:
            case 8161:
            case 8162:
                // The failure callback carries the code as a string, so 8161 gives error "8161".
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(i));
                handler.dispatchEvent("onLMDOverlayFailedToOpen", hashMap);
                return;
            // Clears the id, the pending request and the open flag without dispatching; an id just
            // set above from this same event is wiped here too.
            case 8157:
                handler.overlayId = null;
                handler.pendingRequest = null;
                handler.isOpen = false;
                return;
        }
    }

    /**
     * True only when the service has no identifier yet (null or empty) and its logger is loggable
     * at level 3. checkInitialized runs on the logger before it is queried.
     */
    public final boolean hasPendingResponse() {
        Object obj = this.target;
        if (TextUtils.isEmpty(((MeasurementService) obj).identifier)) {
            MeasurementLogger logger = ((MeasurementService) obj).logger;
            MeasurementService.checkInitialized(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }
}
