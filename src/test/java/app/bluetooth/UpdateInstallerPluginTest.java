/*
 * Robolectric tests for the apk_installer channel: the install permission check, the install
 * intent for an APK in the cache "updates" folder served through the app's content provider,
 * rejection of other paths, the saved picker-result preferences, emoji font loading and component
 * building. JUnit makes a new instance for every test, so every test gets its own DartSide, its
 * own application and the plugin looked up under its channel name. The call helper sends its one
 * argument as "path".
 */
package app.bluetooth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import G3.o_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.saivo.nazora.DartSide;

@RunWith(RobolectricTestRunner.class)
public class UpdateInstallerPluginTest {
    private final DartSide dart = new DartSide();
    private final Application app = dart.activity.getApplication();
    private final UpdateInstallerPlugin plugin =
            (UpdateInstallerPlugin) dart.messenger.handlers.get("uz.saivo.nazora/apk_installer");

    private o_2 call(String method, String path) {
        return dart.call("apk_installer", method, DartSide.args("path", path));
    }

    /**
     * Creates any missing parent folders and writes the file's own relative name as its content,
     * so a later read through the provider shows exactly which file was served.
     */
    private File apk(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), name.getBytes()).toFile();
    }

    @Test
    public void canInstallAndOpenInstallSettings() {
        // canInstall follows the package manager's answer, which is false until the shadow allows
        // installs.
        assertEquals(false, call("canInstall", null).value);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(true, call("canInstall", null).value);
        // openInstallSettings replies null and starts the unknown-sources screen for this package
        // with only FLAG_ACTIVITY_NEW_TASK set.
        assertEquals("reply null", call("openInstallSettings", null).toString());
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", i.getAction());
        assertEquals("package:uz.saivo.nazora", i.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
    }

    @Test
    public void installStartsTheInstallerOnAContentUri() throws Exception {
        assertEquals(true, call("install", apk("updates/a.apk").getPath()).value);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/vnd.android.package-archive", i.getType());
        assertEquals("content", i.getData().getScheme());
        assertEquals("uz.saivo.nazora.apkprovider", i.getData().getAuthority());
        // The installer gets a content URI and a read grant on it, not a raw file path.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, i.getFlags());
    }

    @Test
    public void installRejectsAllButAnApkDirectlyInUpdates() throws Exception {
        // Two levels up from updates/b/c.apk is the updates folder itself.
        String dir = apk("updates/b/c.apk").getParentFile().getParent();
        apk("x.apk");
        apk("updates/u.txt");
        // A folder named like an APK, so a path with the right suffix can still fail for not being
        // a file.
        new File(dir, "d.apk").mkdir();
        // In order: a path climbing out with "..", an APK in the cache root, a non-APK, an APK one
        // folder down, a folder ending in .apk, a plain folder and a missing file; each must get
        // the same bad_path message.
        String[] bad = {dir + "/../x.apk", app.getCacheDir() + "/x.apk", dir + "/u.txt", dir + "/b/c.apk",
                dir + "/d.apk", dir + "/b", dir + "/missing.apk"};
        for (String p : bad) {
            assertEquals(p, "error bad_path: not an update file", call("install", p).toString());
        }
        assertEquals("error bad_path: path required", call("install", null).toString());
        assertEquals("error bad_path: path required", call("install", "").toString());
        // java.io.File treats a path holding a NUL character as invalid, and that failure comes
        // back as install_failed rather than bad_path.
        assertEquals("error install_failed: Invalid file path", call("install", "\0").toString());
        // None of the rejected calls may have started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void apkFileProviderServesTheUpdateToTheInstaller() throws Exception {
        call("install", apk("updates/a.apk").getPath());
        Uri uri = shadowOf(app).getNextStartedActivity().getData();
        // Reading the URI back yields the file's relative name, proving the provider serves the
        // same file that was written.
        assertEquals("updates/a.apk", new String(app.getContentResolver().openInputStream(uri).readAllBytes()));
        assertEquals("application/vnd.android.package-archive", app.getContentResolver().getType(uri));
    }

    @Test
    public void saveInstallResultAndClearPreferences() {
        SharedPreferences p = app.getSharedPreferences("flutter_image_picker_shared_preference", 0);
        p.edit().putString("other", "x").apply();
        // The second call passes a null list and a null code; the checks below expect it to keep
        // the first call's set and code and replace only the message.
        plugin.saveInstallResult(new ArrayList<>(List.of("a", "b", "a")), "code", "m1");
        plugin.saveInstallResult(null, null, "m2");
        // The duplicate "a" collapses, since the paths are stored as a string set.
        assertEquals(Set.of("a", "b"), p.getStringSet("flutter_image_picker_image_path", null));
        assertEquals("code", p.getString("flutter_image_picker_error_code", null));
        assertEquals("m2", p.getString("flutter_image_picker_error_message", null));
        plugin.clearPreferences();
        // The clear removes every key, including "other", which the plugin never wrote.
        assertTrue(p.getAll().isEmpty());
    }

    /**
     * The failure callback completes with the error message and the success callback with the
     * font, and get waits at most 10 seconds, so a callback that never fires fails the test
     * instead of hanging it.
     */
    private Object loadEmojiFont() throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        plugin.a(new b2.Q_2() {
            public void a(Throwable t) {
                outcome.complete(t.getMessage());
            }

            public void b(Object font) {
                outcome.complete(font);
            }
        });
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void emojiFontLoadFailsWithoutProviderAndLoadsFromOne() throws Exception {
        assertEquals("EmojiCompat font provider not available on this device.", loadEmojiFont());
        // Registers a provider with authority "fonts" for the emoji font action and a one-byte
        // stream at the font URI, so the second load must read its bytes from there.
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = "fonts";
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), provider);
        shadowOf(app.getContentResolver()).registerInputStream(
                Uri.parse("content://fonts/emojicompat-emoji-font"), new ByteArrayInputStream(new byte[] {7}));
        assertArrayEquals(new byte[] {7}, (byte[]) loadEmojiFont());
    }

    /**
     * Unwraps field a of an x1.a_2, reaching the object inside the wrapper that the component
     * stores.
     */
    private static Object inner(S3.a_2 provider) {
        return ((x1.a_2) provider).a;
    }

    @Test
    public void buildComponentWiresANewComponentEachCall() {
        v1.j_2 c = plugin.buildComponent();
        // Each call must build a new component, not return a cached one.
        assertNotSame(c, plugin.buildComponent());
        v.a_2 registry = (v.a_2) inner(c.Y);
        A4.a_2 store = (A4.a_2) inner(c.a0);
        n2.m_2 runtime = (n2.m_2) inner(c.b0);
        A1.d_2 s = runtime.a;
        A1.f w = s.a0;
        n.u1_2 u = runtime.b;
        X2.x_2 x = runtime.c;
        // The two arrays are matched pairwise by index, so each expected value lines up with the
        // field read at the same place in the second array; moving an entry in one array means
        // moving its partner in the other.
        assertArrayEquals(new Object[] {app, v1.m_2.a, 8, c.X, c.X, 5, c.X, 2, c.Z, 2, c.X, 10,
                c.W, c.Y, c.a0, c.a0, c.X, c.a0, 1, c.X, c.Y, c.a0, w, c.W, c.a0, c.a0, c.W, c.a0, w, c.a0},
                new Object[] {c.X.a, inner(c.W), registry.kind, registry.a, registry.b.a, c.Z.kind, c.Z.a,
                store.kind, store.a, ((B.f) inner(store.b)).kind, ((B.f) inner(store.b)).a, runtime.kind,
                s.W, s.X, s.Y, s.Z, w.a, w.b, w.c.kind, u.a, u.b, u.c, u.d, u.e, u.f, u.g, x.a, x.b, x.c, x.d});
        // A plugin created without a context cannot build a component and must fail with this
        // message.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new UpdateInstallerPlugin().buildComponent());
        assertEquals("android.content.Context must be set", e.getMessage());
    }
}
