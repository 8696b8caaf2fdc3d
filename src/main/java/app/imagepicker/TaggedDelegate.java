/*
 * One object that serves many callback interfaces, where the constructor decides what `target`
 * holds and each method casts `target` to the type it needs. The constructor used therefore limits
 * which methods can run without a ClassCastException. `kind` is read only by onError, onSuccess
 * and createFetcher; every other method depends on `target` alone. The delegate covers fragment
 * result delivery, camera configuration outcomes, heatmap settings with range checks, a lock-free
 * state update, image resizing with EXIF copying, digest feeding, mapping a Document into view
 * objects, toolbar menu events, and building loaders and streams.
 */
package app.imagepicker;

import app.atomic.StateHolder;

import app.camera.Camera2Impl;
import app.camera.CameraState;
import app.camera.Session;

import app.channel.Store;

import app.checks.Preconditions;

import app.common.Event;
import app.common.StringFormat;

import app.core.Gradient;
import app.core.Registry;

import app.data.Choices;
import app.data.Count;
import app.data.Entry;
import app.data.Pair;
import app.data.Snapshot;

import app.dispatch2.Code;
import app.dispatch2.Detail;
import app.dispatch2.Dispatch;
import app.dispatch2.Document;
import app.dispatch2.Extended;
import app.dispatch2.Group;
import app.dispatch2.Link;
import app.dispatch2.Meta;
import app.dispatch2.Profile;
import app.dispatch2.Range;
import app.dispatch2.Ref;
import app.dispatch2.Size;
import app.dispatch2.Summary;
import app.dispatch2.Tag;

import app.errors.StateException;

import app.exif.ExifCopier;

import app.exifinterface.Source;

import app.executor.Logger;
import app.executor.TaskExecutor;

import app.fragment.FragmentHost;
import app.fragment.FragmentState;
import app.fragment.Observer;
import app.fragment.PendingSender;

import app.futures.Handler;

import app.geometry.Bounds;

import app.heatmap.HeatmapDefaults;
import app.heatmap.HeatmapSettings;

import app.lang.Checks;

import app.layout.Extent;

import app.loader.ErrorListener;
import app.loader.Fetcher;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.ResourceLoader;
import app.loader.ResultListener;
import app.loader.SuccessListener;

import app.location.Location;

import app.logging.ErrorLogger;

import app.markers.Sentinel;

import app.menu.MenuBuilder;
import app.menu.MenuCallback;
import app.menu.MenuListener;

import app.model.MetaInfo;

import app.quirks.DeviceQuirks;
import app.quirks.DisplayQuirk;
import app.quirks.ProcessorQuirk;

import app.quirkset.QuirkSet;

import app.ranges.RangeProvider;

import app.result.ActivityResult;
import app.result.ActivityResultListener;

import app.runtime.DispatchRunnable;

import app.signals.Listener;
import app.signals.Signal;

import app.states.Idle;
import app.states.Initial;
import app.states.Ranked;
import app.states.State;
import app.states.Terminal;

import app.streams.StreamOpener;

import app.symbols.Marker;

import app.text.TextHelper;

import app.ui.Presenter;

import app.values.ValueProvider;

import app.views.Details;
import app.views.MenuPresenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.C_2;
import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.X_2;
import androidx.camera.core.impl.Z_2;

import io.flutter.plugins.googlemaps.s_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * For example, the int constructor with kind 23 makes `target` a 4-byte ByteBuffer, and only
 * updateDigest casts it that way; any Document getter on that instance would throw
 * ClassCastException.
 */
public class TaggedDelegate implements MenuCallback, RangeProvider, s_2, Listener, MenuListener, StreamOpener, Handler, SuccessListener, ResultListener, ErrorListener, ValueProvider, ActivityResultListener, ErrorLogger {
    // Selects which of the implemented callbacks this instance serves.
    public final int kind;
    /**
     * Set once by each constructor and never reassigned. It is null for kind 21 when the quirk set
     * has no ProcessorQuirk.
     */
    public final Object target;

    /**
     * Nothing checks that `target` suits `kind`; callers must pair them to match the methods they
     * will invoke.
     */
    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 10, 22 and 23 get dedicated targets. Any other kind gets heatmap defaults: radius 20,
     * which is inside the 10–50 range that c enforces, opacity 0.7 and maxIntensity 0.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                // Starting from Initial lets the first updateState call replace it with any state.
                this.target = new StateHolder(Initial.INSTANCE);
                break;
            case 22:
                this.target = (DisplayQuirk) DeviceQuirks.INSTANCE.get(DisplayQuirk.class);
                break;
            case 23:
                // Four bytes hold exactly one int, which is all that updateDigest writes into this
                // buffer.
                this.target = ByteBuffer.allocate(4);
                break;
            default:
                HeatmapSettings settings = new HeatmapSettings();
                settings.radius = 20;
                settings.gradient = HeatmapDefaults.GRADIENT;
                settings.opacity = 0.7d;
                settings.maxIntensity = 0.0d;
                this.target = settings;
                break;
        }
    }

    /**
     * Only the activity is kept. saveScaledBitmap casts `target` back to Activity to reach its
     * cache directory, and resizeImage calls ExifCopier statically.
     */
    public TaggedDelegate(Activity activity, ExifCopier exifCopier) {
        this.kind = 5;
        this.target = activity;
    }

    /**
     * Kind 12 wraps the flag in an AtomicBoolean so that it can be read and set across threads.
     */
    public TaggedDelegate(boolean initialValue) {
        this.kind = 12;
        this.target = new AtomicBoolean(initialValue);
    }

    /**
     * Kind 21 stores the quirk's processor, or null when the quirk set has no ProcessorQuirk.
     */
    public TaggedDelegate(QuirkSet quirks) {
        this.kind = 21;
        ProcessorQuirk processorQuirk = (ProcessorQuirk) quirks.get(ProcessorQuirk.class);
        if (processorQuirk == null) {
            this.target = null;
        } else {
            this.target = processorQuirk.processor;
        }
    }

    public TaggedDelegate(TextView textView) {
        this.kind = 20;
        this.target = new TextHelper(textView);
    }

    @Override
    public void onActivityResult(Object result) {
        // `target` must be a FragmentHost. pollFirst takes the oldest pending sender, so results
        // are matched to launches in first-in, first-out order.
        ActivityResult activityResult = (ActivityResult) result;
        FragmentHost fragmentHost = (FragmentHost) this.target;
        PendingSender sender = (PendingSender) fragmentHost.pendingSenders.pollFirst();
        // If no sender is pending, or its fragment can no longer be found, the result is logged
        // and dropped instead of throwing.
        if (sender == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        FragmentState fragmentState = fragmentHost.fragmentStore.findFragment(sender.who);
        if (fragmentState == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + sender.who);
            return;
        }
        fragmentState.onResult(sender.requestCode, activityResult.resultCode, activityResult.data);
    }

    @Override
    public void onError(Throwable throwable) {
        // Kind 14 treats `target` as Camera2Impl, and every other kind treats it as a Session.
        switch (this.kind) {
            case 14:
                // For this throwable type, the carried surface is searched for among the camera
                // manager's groups and the first group containing it is taken. If that group's
                // list is non-empty, its first element and the group are posted to the main
                // executor. A missing group or an empty list means nothing is posted, and the
                // method returns either way.
                if (throwable instanceof C_2) {
                    Camera2Impl cam = (Camera2Impl) this.target;
                    D_2 closedSurface = ((C_2) throwable).T;
                    Z_2 camGroup = null;
                    for (Z_2 candidate : (Collection<Z_2>) cam.cameraManager.getCameras()) {
                        if (candidate.b().contains(closedSurface)) {
                            camGroup = candidate;
                            break;
                        }
                    }
                    if (camGroup != null) {
                        TaskExecutor executor = Dispatch.main();
                        List list = camGroup.e;
                        if (!list.isEmpty()) {
                            X_2 first = (X_2) list.get(0);
                            cam.logMessage("Posting surface closed", new Throwable());
                            executor.execute(new DispatchRunnable(first, camGroup));
                            return;
                        }
                    }
                    return;
                }
                // A cancellation is only logged. Other failures first re-apply OPENED with the
                // error attached, but only while the camera is in OPENED, and then log by
                // exception type. Exceptions that are neither access nor timeout errors get no log
                // line.
                if (throwable instanceof CancellationException) {
                    ((Camera2Impl) this.target).logMessage("Unable to configure camera cancelled", null);
                } else {
                    if (((Camera2Impl) this.target).state == CameraState.OPENED) {
                        ((Camera2Impl) this.target).applyState(CameraState.OPENED, new Event(4, throwable), true);
                    }
                    if (throwable instanceof CameraAccessException) {
                        ((Camera2Impl) this.target).logMessage("Unable to configure camera due to " + throwable.getMessage(), null);
                    } else if (throwable instanceof TimeoutException) {
                        Logger.warn("Camera2CameraImpl", "Unable to configure camera " + ((Camera2Impl) this.target).cameraInfo.id + ", timeout!");
                    }
                }
                return;
            default:
                // The failing session is released first. Then every session listed before it in
                // the registry is released, and the loop stops on reaching it. Example: with items
                // [A, B, C] and session B, B then A are released and C is left alone. Finally the
                // session is removed from the entries while holding the registry lock.
                Session session = (Session) this.target;
                session.release();
                Registry registry = session.registry;
                for (Session other : (ArrayList<Session>) registry.getItems()) {
                    if (other == session) {
                        break;
                    }
                    other.release();
                }
                synchronized (registry.lock) {
                    ((LinkedHashSet) registry.entries).remove(session);
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // For kind 14, success moves the camera from OPENED to CONFIGURED only when the holder's
        // mode is 2. For any other kind, or any other state, success changes nothing.
        switch (this.kind) {
            case 14:
                Void result = (Void) obj;
                Camera2Impl camera2Impl = (Camera2Impl) this.target;
                if (camera2Impl.stateHolder.mode == 2 && camera2Impl.state == CameraState.OPENED) {
                    camera2Impl.setState(CameraState.CONFIGURED);
                }
                break;
            default:
                Void ignored = (Void) obj;
                break;
        }
    }

    /**
     * `target` must be a CountDownLatch; the signal argument is not read.
     */
    @Override
    public void countDown2(Signal releaseSignal) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Returns null when the document has no range; otherwise its start and end become the Bounds.
     */
    @Override
    public Bounds getSizeRange() {
        Range range = ((Document) this.target).range;
        if (range != null) {
            return new Bounds(range.start, range.end);
        }
        return null;
    }

    /**
     * The list is stored before it is checked, so an empty list stays in the settings even though
     * the exception is thrown. A null list throws NullPointerException from isEmpty after being
     * stored.
     */
    @Override
    public void C(ArrayList points) {
        ((HeatmapSettings) this.target).points = points;
        if (points.isEmpty()) {
            throw new IllegalArgumentException("No input points.");
        }
    }

    /**
     * Reads the current value through the static field updater and maps the UNSET sentinel to
     * null, so callers see null instead of the marker.
     */
    public State getState() {
        StateHolder stateHolder = (StateHolder) this.target;
        Marker unset = Sentinel.UNSET;
        Object value = StateHolder.stateUpdater.get(stateHolder);
        if (value == unset) {
            value = null;
        }
        return (State) value;
    }

    /**
     * Returns the source path unchanged when the bounds cannot be read, when the full decode
     * fails, or when no size limit is given and quality is at least 100. With no limit and a
     * quality below 100, the image is still re-encoded at its original size. IOException from
     * saving is rethrown as RuntimeException.
     */
    public String resizeImage(String src, Double customWidth, Double customHeight, int quality) {
        float width;
        float height;
        String[] separatedPath;
        String fileName;
        String dstPath;
        File scaledImage;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills in outWidth and outHeight without allocating pixels.
        // BitmapFactory sets them to -1 when the file cannot be decoded, and the check below
        // relies on that.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, opts);
        width = opts.outWidth;
        height = opts.outHeight;
        Preconditions.check(width, "width");
        Preconditions.check(height, "height");

        if(width == -1 || height == -1) {
            return src;
        }

        if(customWidth == null && customHeight == null){
            if(quality >= 100) {
                return src;
            }
        }

        try {
            // The output name is the last path segment; a path with no slash uses the whole
            // string.
            separatedPath = src.split("/");
            fileName = separatedPath[(separatedPath.length - 1)];
            double originalWidth = width;
            double originalHeight = height;
            double aspectRatio = originalWidth / originalHeight;
            boolean hasMaxWidth = customWidth != null;
            boolean hasMaxHeight = customHeight != null;
            // Each limit is rounded and capped at the original size, so a limit larger than the
            // image leaves that side unchanged and its shrink flag false.
            double targetWidth = hasMaxWidth ? Math.min(originalWidth, Math.round(customWidth.doubleValue())) : originalWidth;
            double targetHeight = hasMaxHeight ? Math.min(originalHeight, Math.round(customHeight.doubleValue())) : originalHeight;
            boolean shrinkWidth = hasMaxWidth && customWidth.doubleValue() < originalWidth;
            boolean shrinkHeight = hasMaxHeight && customHeight.doubleValue() < originalHeight;

            // Keep the aspect ratio: recompute the side that would otherwise exceed its bound.
            if (shrinkWidth || shrinkHeight) {
                double widthForHeight = targetHeight * aspectRatio;
                double heightForWidth = targetWidth / aspectRatio;
                if (heightForWidth > targetHeight) {
                    targetWidth = Math.round(widthForHeight);
                } else {
                    targetHeight = Math.round(heightForWidth);
                }
            }

            width = (float) targetWidth;
            height = (float) targetHeight;
            Preconditions.check(width, "width");
            Preconditions.check(height, "height");

            BitmapFactory.Options opts1= new BitmapFactory.Options();
            int desiredWidth = (int) width;
            int desiredHeight = (int) height;
            // Calculate inSampleSize
            int outHeight = opts.outHeight;
            int outWidth = opts.outWidth;
            int inSampleSize = 1;

            if (outHeight > desiredHeight || outWidth > desiredWidth) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                while ((halfHeight / inSampleSize) >= desiredHeight
                        && (halfWidth / inSampleSize) >= desiredWidth) {
                    inSampleSize *= 2;
                }
            }
            opts1.inSampleSize = inSampleSize;
            Bitmap unscaledBitmap = BitmapFactory.decodeFile(src, opts1);
            if (null == unscaledBitmap) {
                return src;
            } else {
                scaledImage = saveScaledBitmap(unscaledBitmap, Double.valueOf((double)width), Double.valueOf((double)height), quality, fileName);
                dstPath = scaledImage.getPath();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // An EXIF copy failure is only logged; the resized file is still returned.
        try{
            Source source = new Source(src);
            Source destination = new Source(dstPath);
            ExifCopier.copyExif(source, destination);
        } catch (Exception e) {
            Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
        }
        return scaledImage.getPath();
    }

    /**
     * Scales without filtering to the exact requested size, encodes the result in memory, and
     * writes it into the activity's cache directory under a name built from "/scaled_" and the
     * source file name.
     */
    public File saveScaledBitmap(Bitmap bmp, Double width, Double height, int quality, String filename) throws IOException {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, width.intValue(), height.intValue(), false);
        String resizedfilename = StringFormat.join("/scaled_", filename);
        ByteArrayOutputStream scaled = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        // Bitmaps with alpha are saved as PNG, for which Android ignores the quality value. Only
        // opaque bitmaps are JPEG-compressed at `quality`.
        if(scaledBitmap.hasAlpha()) {
            compressFormat = Bitmap.CompressFormat.PNG;
            Log.d("ImageResizer", "image_picker: compressing is not supported for type PNG. Returning the image with original quality");
        }
        scaledBitmap.compress(compressFormat, quality, scaled);

        File f = new File(((Activity)target).getCacheDir(), resizedfilename);
        // The mkdirs result is not checked. If the directory still cannot be made, the
        // FileOutputStream constructor throws IOException, which resizeImage rethrows as
        // RuntimeException.
        if(!f.getParentFile().exists()){
            f.getParentFile().mkdirs();
        }
        // Opening the stream truncates any existing file of the same name, and try-with-resources
        // closes it even when the write fails.
        try (FileOutputStream fop = new FileOutputStream(f)) {
            fop.write(scaled.toByteArray());
        }
        return f;
    }

    /**
     * A compare-and-set loop merges `state` into the holder and re-reads on each retry when
     * another thread changed the value in between. If the current state is Idle or equals Initial,
     * it is replaced. A Ranked state is replaced only by a strictly higher rank. A Terminal state
     * is kept. Any other current value throws StateException.
     */
    public void updateState(State state) {
        StateHolder holder;
        Object value;
        Object next;
        do {
            holder = (StateHolder) this.target;
            next = Sentinel.UNSET;
            value = StateHolder.stateUpdater.get(holder);
            if (value == next) {
                value = null;
            }
            State chosen = (State) value;
            if ((chosen instanceof Idle ? false : !Checks.areEqual(chosen, Initial.INSTANCE))) {
                if (!(chosen instanceof Ranked)) {
                    if (!(chosen instanceof Terminal)) {
                        throw new StateException();
                    }
                } else {
                    // Example: with a current rank of 3, a new rank of 2 keeps the current state,
                    // and the compare-and-set then writes the same value back.
                    if (state.rank > chosen.rank) {
                        chosen = state;
                    }
                }
            } else {
                chosen = state;
            }
            // The holder stores UNSET rather than null, so the null produced by the read is mapped
            // back to UNSET for the expected value. A null chosen state also leaves UNSET as the
            // new value.
            if (value == null) {
                value = next;
            }
            if (chosen != null) {
                next = chosen;
            }
        } while (!holder.compareAndSet(value, next));
    }

    /**
     * The radius is stored before the check, so an out-of-range value stays in the settings when
     * the exception is thrown. Bounds are inclusive: 10 and 50 are accepted.
     */
    @Override
    public void c(int radius) {
        ((HeatmapSettings) this.target).radius = radius;
        if (radius < 10 || radius > 50) {
            throw new IllegalArgumentException("Radius not within bounds.");
        }
    }

    /**
     * A null value adds nothing to the digest, not even `bytes`. Otherwise it adds `bytes` and
     * then the int as four big-endian bytes; for example, 1 adds 00 00 00 01.
     */
    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest) {
        Integer num = (Integer) value;
        if (num != null) {
            messageDigest.update(bytes);
            ByteBuffer byteBuffer = (ByteBuffer) this.target;
            // The single shared buffer is locked so that concurrent callers cannot interleave
            // position resets and writes. Resetting the position makes putInt write at offset 0,
            // and array() returns the whole 4-byte backing array.
            synchronized (byteBuffer) {
                ((Buffer) byteBuffer).position(0);
                messageDigest.update(byteBuffer.putInt(num.intValue()).array());
            }
        }
    }

    /**
     * Unlike radius and opacity, maxIntensity has no range check.
     */
    @Override
    public void E(double maxIntensity) {
        ((HeatmapSettings) this.target).maxIntensity = maxIntensity;
    }

    /**
     * Stored before the check; values from 0.0 to 1.0 inclusive pass.
     */
    @Override
    public void G(double opacity) {
        ((HeatmapSettings) this.target).opacity = opacity;
        if (opacity < 0.0 || opacity > 1.0) {
            throw new IllegalArgumentException("Opacity must be in range [0, 1]");
        }
    }

    @Override
    public void h(Gradient gradient) {
        ((HeatmapSettings) this.target).gradient = gradient;
    }

    /**
     * The Document getters below return null whenever the nested part they map is null, and
     * otherwise copy its fields into the matching view object.
     */
    @Override
    public int getCameraId() {
        return ((Document) this.target).id;
    }

    @Override
    public Count getFirstInfo() {
        Tag tag = ((Document) this.target).tag;
        if (tag != null) {
            return new Count(tag.label, tag.weight);
        }
        return null;
    }

    /**
     * Computes the smallest box covering every point, so (3,5) and (1,8) give Rect(1,5,3,8). An
     * empty array yields left and top at Integer.MAX_VALUE and right and bottom at
     * Integer.MIN_VALUE.
     */
    @Override
    public Rect getBounds() {
        Point[] points = ((Document) this.target).points;
        if (points == null) {
            return null;
        }
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxX = Integer.MIN_VALUE;
        for (int i = 0; i < points.length; i++) {
            Point point = points[i];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * Returns the document's own array, so changes made by the caller are seen by the document.
     */
    @Override
    public byte[] getBytes() {
        return ((Document) this.target).data;
    }

    @Override
    public String getLabel() {
        return ((Document) this.target).label;
    }

    @Override
    public Point[] getPoints() {
        return ((Document) this.target).points;
    }

    /**
     * The two references are mapped independently, so either Location may be null while the
     * Details object is still built.
     */
    @Override
    public Details getRegion() {
        Location primary;
        Location secondary = null;
        Detail detail = ((Document) this.target).detail;
        if (detail != null) {
            Ref primaryRef = detail.primaryRef;
            if (primaryRef == null) {
                primary = null;
            } else {
                primary = new Location(primaryRef.label, 2);
            }
            Ref secondRef = detail.secondaryRef;
            if (secondRef != null) {
                secondary = new Location(secondRef.label, 2);
            }
            return new Details(detail.line1, detail.line2, detail.line3, detail.city, detail.region, primary, secondary);
        }
        return null;
    }

    @Override
    public Pair getExtra() {
        Code code = ((Document) this.target).code;
        if (code != null) {
            return new Pair(code.value, code.scheme);
        }
        return null;
    }

    @Override
    public MetaInfo getMeta() {
        Meta meta = ((Document) this.target).meta;
        if (meta != null) {
            return new MetaInfo(meta.type, meta.key, meta.value);
        }
        return null;
    }

    @Override
    public Details getDocumentData() {
        Summary summary = ((Document) this.target).summary;
        Details info = null;
        // A missing profile only makes the first argument null. Null arrays become empty lists,
        // and null entries inside the arrays are skipped.
        if (summary != null) {
            Profile profile = summary.profile;
            if (profile != null) {
                info = new Details(profile.name, profile.email, profile.phone, profile.street, profile.postcode, profile.firstName, profile.lastName);
            }
            // Tags
            ArrayList tags = new ArrayList<>();
            Tag[] tagArray = summary.tags;
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length; i++) {
                    Tag tag = tagArray[i];
                    if (tag != null) {
                        tags.add(new Count(tag.label, tag.weight));
                    }
                }
            }
            // Links
            ArrayList links = new ArrayList<>();
            Link[] linkArray = summary.links;
            if (linkArray != null) {
                for (int i = 0; i < linkArray.length; i++) {
                    Link link = linkArray[i];
                    if (link != null) {
                        links.add(new Entry(link.id, link.href, link.label, link.hint));
                    }
                }
            }
            // Names
            String[] nameArray = summary.names;
            // Arrays.asList gives a fixed-size view backed by the document's array, so adding to
            // it throws and element changes write through to the array.
            List names = nameArray != null ? Arrays.asList(nameArray) : new ArrayList<>();
            // Groups
            ArrayList groups = new ArrayList<>();
            Group[] groupArray = summary.groups;
            if (groupArray != null) {
                for (int i = 0; i < groupArray.length; i++) {
                    Group group = groupArray[i];
                    if (group != null) {
                        groups.add(new Choices(group.type, group.values));
                    }
                }
            }
            return new Details(info, summary.title, summary.subtitle, tags, links, names, groups);
        }
        return null;
    }

    @Override
    public Snapshot getDetails() {
        Extended cardData = ((Document) this.target).extended;
        return cardData != null ? new Snapshot(cardData.first, cardData.second, cardData.third, cardData.fourth, cardData.fifth, cardData.sixth, cardData.seventh, cardData.eighth, cardData.ninth, cardData.tenth, cardData.eleventh, cardData.twelfth, cardData.thirteenth, cardData.fourteenth) : null;
    }

    @Override
    public String getTitle() {
        return ((Document) this.target).title;
    }

    @Override
    public int getCount() {
        return ((Document) this.target).count;
    }

    @Override
    public Entry getSpanInfo() {
        Link link = ((Document) this.target).link;
        if (link == null) {
            return null;
        }
        return new Entry(link.id, link.href, link.label, link.hint);
    }

    @Override
    public Extent getPosition() {
        Size size = ((Document) this.target).size;
        if (size != null) {
            // The middle argument is always 12, whatever the document holds.
            return new Extent(size.width, 12, size.extra);
        }
        return null;
    }

    /**
     * Observers are stopped only when the overflow presenter is missing or not showing. The close
     * callback is told in either case.
     */
    @Override
    public void onMenuClosed(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) this.target;
        MenuPresenter overflowPresenter = toolbar.T.p0;
        if (overflowPresenter == null || !overflowPresenter.isShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so observers removed while being
            // stopped do not disturb the loop.
            Iterator it = ((CopyOnWriteArrayList) toolbar.C0.V).iterator();
            while (it.hasNext()) {
                ((Observer) it.next()).owner.stop();
            }
        }
        com.dexterous.flutterlocalnotifications.c_2 closeCallback = toolbar.K0;
        // The close callback may be absent; it is called only when set.
        if (closeCallback != null) {
            closeCallback.n(menuBuilder);
        }
    }

    @Override
    public void putSerializable(Serializable key) {
        ((Store) this.target).put(key);
    }

    /**
     * Kind 17 reads from an AssetManager, and kind 18 reads from Resources using a
     * Uri-to-AssetFileDescriptor loader built by the factory. Every other kind returns a Fetcher
     * around this delegate, and the factory is used only for kind 18.
     */
    @Override
    public Loader createFetcher(LoaderFactory factory) {
        Loader loader;
        switch (this.kind) {
            default:
                return new Fetcher(this);
            case 17:
                return new ResourceLoader((AssetManager) this.target, 0, this);
            case 18:
                loader = factory.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceLoader((Resources) this.target, loader);
        }
    }

    /**
     * Always returns false, whatever item is selected.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        com.dexterous.flutterlocalnotifications.c_2 closeCallback = ((Toolbar) this.target).K0;
        return false;
    }

    /**
     * Forwards the open event to the window callback when one exists, and reports true even when
     * it does not.
     */
    @Override
    public boolean onMenuOpened(MenuBuilder menuBuilder) {
        Window.Callback callback = ((Presenter) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    /**
     * Every visibility change is passed to the presenter; `allClosed` is not read.
     */
    @Override
    public void onMenuVisibilityChanged(MenuBuilder menuBuilder, boolean allClosed) {
        ((Presenter) this.target).notifyMenuChanged(menuBuilder);
    }

    /**
     * `target` must be a ContentResolver, and a new stream source is created for each uri.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 openInputStream(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
    }

    /**
     * Built only from the arguments; `target` is not read.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.k_2(manager, path, 1);
    }

    /**
     * `target` must be a Store. Each error is recorded under the fixed name "sqlite_error" with
     * the statement and its map.
     */
    @Override
    public void logError(String sql, HashMap map) {
        ((Store) this.target).log("sqlite_error", sql, map);
    }
}
