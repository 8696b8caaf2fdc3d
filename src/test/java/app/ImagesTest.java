/*
 * Tests image and resource helpers under Robolectric: resizing and compressing JPEGs while keeping
 * EXIF, applying typefaces to a TextView, loading emoji font metadata through a content provider,
 * data fetchers, digest updates, transcoding, byte-array pooling, rewindable file streams, object
 * pools, provider-built objects, picked-media paths and content URI holders. jpeg() writes a blank
 * RGB_565 image at quality 90 and then stamps Make and Orientation EXIF tags on it. bounds() reads
 * only the stored width and height, without decoding any pixels.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.TextView;
import app.bitmappool.BitmapPool;
import app.core.BloomFilter;
import app.emoji.FontMetadataLoader;
import app.emojiload.LoadCallback;
import app.emojimeta.EmojiMetadata;
import app.exif.ExifCopier;
import app.fontloading.FontLoader;
import app.fonts.FontRequestHolder;
import app.image.ImageSource;
import app.imagepicker.TaggedDelegate;
import app.loader.LoaderFactory;
import app.media.MediaEntry;
import app.pooling.Pool;
import app.pools.*;
import app.options.Transformation;
import app.wrap.Wrapper;
import app.pipeline.Pipeline;
import app.plugins.bridge.PluginBridge;
import app.plugins.bridge.Stream;
import app.resource.Loader;
import app.runtime.DispatchRunnable;
import app.scheduling.*;
import app.store.Store;
import app.stores.StoreProvider;
import app.settings.SettingsProvider;
import app.clock.ClockProvider;
import app.tasks.CallbackTask;
import app.tasks.DispatchTask;
import app.transcode.AnimatedTranscoder;
import app.transcode.BitmapTranscoder;
import fontprovider.FontProvider;
import java.io.*;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The orientation string is written as given, so a test can ask for a rotated image such as
     * "6".
     */
    private File jpeg(String name, int w, int h, String orientation) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute("Make", "Acme");
        exif.setAttribute("Orientation", orientation);
        exif.saveAttributes();
        return file;
    }

    /**
     * With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
     * outHeight.
     */
    private static int[] bounds(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        return new int[]{opts.outWidth, opts.outHeight};
    }

    @Test
    public void e1ResizeKeepsAspectAndExif() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The picker copies EXIF data to its output through the ExifCopier.
        TaggedDelegate picker = new TaggedDelegate(activity, new ExifCopier());
        String src = jpeg("pick.jpg", 400, 300, "1").getPath();
        // 400x300 fitted into 100x100 is bounded by width: scale 0.25 gives 100x75. The output is
        // named scaled_ plus the source name in the cache dir, and the Make tag is carried over.
        String out = picker.resizeImage(src, 100.0, 100.0, 80);
        assertEquals(new File(activity.getCacheDir(), "scaled_pick.jpg").getPath(), out);
        assertArrayEquals(new int[]{100, 75}, bounds(out));
        assertEquals("Acme", new ExifInterface(out).getAttribute("Make"));
        int[] decodedWidth = new int[1];
        // The subclass records the width of the bitmap handed to saveScaledBitmap and then defers
        // to the real method.
        new TaggedDelegate(activity, new ExifCopier()) {
            @Override
            public File saveScaledBitmap(Bitmap bmp, Double width, Double height, int quality, String filename) throws IOException {
                decodedWidth[0] = bmp.getWidth();
                return super.saveScaledBitmap(bmp, width, height, quality, filename);
            }
        }.resizeImage(src, 100.0, 100.0, 80);
        assertEquals(100, decodedWidth[0]); // decoded at a sample size of 4
        // With no maximum width or height, the source path comes back unchanged.
        assertEquals(src, picker.resizeImage(src, null, null, 100));
        // Once invalid image data is refused, an unreadable path is returned as it was passed.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertEquals("/no/such.jpg", picker.resizeImage("/no/such.jpg", 10.0, 10.0, 80));
    }

    @Test
    public void e2CompressSamplesAndRotates() throws Exception {
        File out = new File(context.getCacheDir(), "small.jpg");
        // compressImage writes to the output file passed here and returns that same File.
        BloomFilter job = new BloomFilter(new ImageSource(jpeg("photo.jpg", 1800, 1200, "6").getPath()), out);
        assertSame(out, job.compressImage());
        // The 1800x1200 source with orientation 6 comes out as 600x900: it is shrunk by a factor
        // of 3 and turned a quarter turn, so width and height swap. 0xFF is the first byte of a
        // JPEG start marker.
        assertArrayEquals(new int[]{600, 900}, bounds(out.getPath()));
        assertEquals(0xFF, new FileInputStream(out).read());
    }

    @Test
    public void e3TypefaceReachesTextView() {
        TextView view = new TextView(context);
        FontRequestHolder holder = new FontRequestHolder();
        holder.applyRequested = true;
        // The holder has applyRequested set, and the TextView is held through a WeakReference.
        BloomFilter request = new BloomFilter(holder, -1, 0, new WeakReference<>(view));
        // applyTypeface sets the typeface on the view directly.
        request.applyTypeface(Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, view.getTypeface());
        // DispatchTask kind 22 around CallbackTask kind 24 delivers SERIF to the same request.
        new DispatchTask(new CallbackTask(24, request), 22, Typeface.SERIF).run();
        assertSame(Typeface.SERIF, view.getTypeface());
        // After the view is reset to DEFAULT, posting to the main thread and draining the looper
        // restores SERIF, the last typeface applied.
        view.setTypeface(Typeface.DEFAULT);
        request.postToMainThread();
        ShadowLooper.idleMainLooper();
        assertSame(Typeface.SERIF, view.getTypeface());
    }

    @Test
    public void e4EmojiFontLoadsOrFails() throws Exception {
        // Builds a 61-byte font file in memory whose last five bytes are the text EMOJI; the
        // loader is expected to return those bytes as metadata.
        ByteBuffer font = ByteBuffer.allocate(61).putInt(0x00010000).putShort((short) 1).putShort((short) 0).putInt(0).putInt(0x6D657461)
                .putInt(0).putInt(28).putInt(33).putInt(1).putLong(0).putInt(1).putInt(0x456D6A69).putInt(28).putInt(5)
                .put("EMOJI".getBytes());
        File file = new File(context.getCacheDir(), "emoji.ttf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(font.array());
        }
        // The test provider is registered under authority fonts.test and serves this file.
        FontProvider provider = Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        provider.font = file;
        List<Object> heard = new ArrayList<>();
        FontMetadataLoader loader = new FontMetadataLoader(context, new FontLoader("fonts.test", "emoji"));
        LoadCallback callback = new LoadCallback() {
            public void onLoaded(EmojiMetadata metadata) { heard.add(metadata); }
            public void onFailed(Throwable error) { heard.add(error.getMessage()); }
        };
        loader.callback = callback;
        // DispatchRunnable kind 13 runs the load. The callback gets metadata with a typeface and
        // the EMOJI bytes, and the loader's callback field is cleared afterwards.
        new DispatchRunnable(13, loader).run();
        EmojiMetadata metadata = (EmojiMetadata) heard.get(0);
        assertNotNull(metadata.typeface);
        assertEquals(ByteBuffer.wrap("EMOJI".getBytes()), metadata.metadata);
        assertNull(loader.callback);
        // Result code 3 from the provider makes the load fail with a message carrying that code.
        // The callback is cleared again, so it must be set before each run.
        provider.resultCode = 3;
        loader.callback = callback;
        new DispatchRunnable(13, loader).run();
        assertEquals("fetchFonts result is not OK. (3)", heard.get(1));
        assertNull(loader.callback);
    }

    @Test
    public void e5LoadersDigestsAndTranscoding() throws Exception {
        File file = jpeg("load.jpg", 8, 8, "1");
        // Kind 0 with a ContentResolver opens a file URI; its first byte is the JPEG marker byte
        // 0xFF.
        InputStream data = (InputStream) new TaggedDelegate(0, context.getContentResolver()).createFetcher(null)
                .buildFetcher(Uri.fromFile(file)).loadData();
        assertEquals(0xFF, data.read());
        // Kind 17 with the AssetManager opens an asset URI; 0x89 is the first byte of the PNG
        // signature.
        data = (InputStream) new TaggedDelegate(17, context.getAssets()).createFetcher(null)
                .buildFetcher(Uri.parse("file:///android_asset/images/android-logo-mask.png")).loadData();
        assertEquals(0x89, data.read());
        LoaderFactory factory = new LoaderFactory();
        // The factory maps Uri to AssetFileDescriptor through the kind-0 delegate and is passed to
        // the kind-18 Resources delegate, which builds a fetcher for a drawable resource id.
        factory.append(Uri.class, AssetFileDescriptor.class, new TaggedDelegate(0, context.getContentResolver()));
        assertNotNull(new TaggedDelegate(18, context.getResources()).createFetcher(factory).buildFetcher(android.R.drawable.btn_star));
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // The digest receives the byte 1 and then 258 as four big-endian bytes: 258 is 0x00000102,
        // giving 0, 0, 1, 2, as the expected MD5 input shows.
        new TaggedDelegate(23).updateDigest(new byte[]{1}, 258, digest);
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(new byte[]{1, 0, 0, 1, 2}), digest.digest());
        BitmapPool pool = new BitmapPool();
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        // Bitmap drawables are encoded as PNG at quality 100. The 6-pixel-wide bitmap survives the
        // round trip and is afterwards found in the pool.
        PluginBridge transcoder = new PluginBridge(pool, new BitmapTranscoder(Bitmap.CompressFormat.PNG, 100), new AnimatedTranscoder(), 0);
        byte[] png = (byte[]) transcoder.transformDrawable(new Loader(new BitmapDrawable(context.getResources(), bitmap)), new Transformation()).get();
        assertEquals(6, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertEquals(Collections.singletonList(bitmap), pool.bitmaps);
    }

    @Test
    public void e6PooledArraysAndRewoundStreams() throws Exception {
        PluginBridge bridge = PluginBridge.getInstance();
        byte[] big = new byte[9000];
        // A pooled array at least as large as the request is handed back as it is: the 9000-byte
        // array serves a request for 1000. The pool is then empty, so the next request gets an
        // array of exactly 1000.
        bridge.cacheBytes(big);
        assertSame(big, bridge.getBytes(1000));
        assertEquals(1000, bridge.getBytes(1000).length);
        byte[] huge = new byte[3 << 20];
        // The 3 MiB array (3 << 20) is not returned for a request of the same size.
        bridge.cacheBytes(huge);
        assertNotSame(huge, bridge.getBytes(3 << 20));
        // Two 1.5 MiB arrays (3 << 19) are pooled. A request for 100,000 still gets a 100,000-byte
        // array, while a request for 3 << 16 (196,608) gets one of the pooled 1.5 MiB arrays.
        bridge.cacheBytes(new byte[3 << 19]);
        bridge.cacheBytes(new byte[3 << 19]);
        assertEquals(100_000, bridge.getBytes(100_000).length);
        assertEquals(3 << 19, bridge.getBytes(3 << 16).length);
        String path = jpeg("stream.jpg", 8, 8, "1").getPath();
        // The stream reads the JPEG start bytes FF D8. Fetching it from the cache returns the same
        // object, and the next read is 0xFF again, so the lookup rewinds it to the start.
        Stream stream = bridge.openFileStream(path);
        assertEquals(0xFF, stream.read());
        assertEquals(0xD8, stream.read());
        assertSame(stream, bridge.getCachedFile(path));
        assertEquals(0xFF, stream.read());
        assertEquals(0xFF, bridge.openUriStream(context.getContentResolver(), Uri.fromFile(new File(path))).read());
        Poolable.State state = new Poolable.State();
        // The pool has capacity 1 and every made item shares one State. putInPool returns true and
        // sets isPooled, and acquiring returns that same item and clears the flag.
        PluginBridge pools = new PluginBridge((Factory) () -> (Poolable) () -> state, (Resetter) x -> { }, new Pool(1), 0);
        Object item = pools.acquirePooled();
        assertTrue(pools.putInPool(item) && state.isPooled);
        assertSame(item, pools.acquirePooled());
        assertFalse(state.isPooled);
    }

    @Test
    public void e7ProvidersPickedMediaAndContent() {
        Store store = new Store();
        StoreProvider stores = () -> store;
        SettingsProvider settings = Settings::new;
        ClockProvider clocks = Clock::new;
        // Kind 19 builds a Pipeline from the store, settings and clock providers; it holds the
        // given store and a codec of kind 23.
        Pipeline pipeline = (Pipeline) new PluginBridge(stores, settings, clocks, 19).get();
        assertSame(store, pipeline.store);
        assertEquals(23, pipeline.codec.kind);
        // Kind 0 with a wrapped context and backend and moniker providers builds a Delegate that
        // holds the original context.
        Delegate delegate = (Delegate) new PluginBridge(new Wrapper(context), (app.backend.BackendProvider) app.backends.Backend::new,
                (app.moniker.MonikerProvider) Moniker::new, 0).get();
        assertSame(context, delegate.context);
        MediaEntry inApp = new MediaEntry();
        MediaEntry outside = new MediaEntry();
        ArrayList<MediaEntry> list = new ArrayList<>(Arrays.asList(inApp, outside));
        ConcurrentHashMap<String, MediaEntry> pending = new ConcurrentHashMap<>(Map.of("a", inApp, "b", outside));
        List<Object> completed = new ArrayList<>();
        // The bridge is given the picked list, pending entries keyed by id, and a cleaner that
        // here records each completed list.
        PluginBridge picked = new PluginBridge(list, pending, (app.select.Cleaner) completed::add, 0);
        // After the first of the two pending ids nothing completes. After the second, the cleaner
        // receives the whole list once. A path inside the app's data dir becomes sandboxPath, and
        // the external path leaves hasPath false.
        picked.applyCachePath("a", "/data/user/0/app/files/a.jpg");
        assertTrue(completed.isEmpty());
        picked.applyCachePath("b", "/sdcard/b.jpg");
        assertEquals(List.of(list), completed);
        assertEquals("/data/user/0/app/files/a.jpg", inApp.sandboxPath);
        assertFalse(outside.hasPath);
        Uri uri = Uri.parse("content://x/1");
        ClipDescription description = new ClipDescription("gif", new String[]{"image/gif"});
        // The URI and description come back as the same objects; with null as the third argument,
        // getUriValue returns null.
        PluginBridge content = new PluginBridge(uri, description, null, 0);
        assertSame(uri, content.getUri());
        assertSame(description, content.getClipData());
        assertNull(content.getUriValue());
    }
}
