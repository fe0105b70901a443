/*
 * Serves a platform channel for update installs and holds a few unrelated helpers that share one
 * stored Context. onMethodCall answers openInstallSettings, canInstall and install. install
 * accepts only an existing .apk file that sits directly inside the canonical cache/updates folder,
 * and hands it to the system installer through a content URI. The method a runs callback work on a
 * one-thread pool, buildComponent assembles a v1.j_2 object graph, and two methods write or wipe
 * one SharedPreferences file.
 */
package app.bluetooth;

import H3.n_2;
import H3.o_2;

import X2.x_2;

import app.runner.TaskRunner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import b2.Q_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import n.u1_2;

import r.v_2;

import v1.m_2;

public final class UpdateInstallerPlugin implements n_2, I0.j_2 {
    /**
     * Only the two Context constructors set this. After the no-argument constructor it stays null,
     * so buildComponent throws, the preference methods throw, and channel calls that touch the
     * context end in install_failed.
     */
    public Context appContext;

    public UpdateInstallerPlugin() {
    }

    /**
     * Keeps the Context exactly as given. The byte only selects this overload and is never read.
     */
    public UpdateInstallerPlugin(final Context context, final byte overloadMarker) {
        this.appContext = context;
    }

    /**
     * Both branches store the application context, so kind has no effect.
     */
    public UpdateInstallerPlugin(final Context context, final int kind) {
        switch (kind) {
            case 4:
                this.appContext = context.getApplicationContext();
                return;
            default:
                this.appContext = context.getApplicationContext();
                return;
        }
    }

    @Override
    public void a(final Q_2 callback) {
        I0.a_2 threadFactory = new I0.a_2("EmojiCompatInitializer");
        // Zero core threads and at most one worker mean tasks queue in the unbounded deque and run
        // one at a time. An idle worker exits after 15 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new TaskRunner(this, callback, threadPoolExecutor, 4));
    }

    /**
     * Builds a new v1.j_2 on every call and stores nothing on the plugin.
     */
    public v1.j_2 buildComponent() {
        Context context = this.appContext;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        v1.j_2 component = new v1.j_2();
        component.W = x1.a_2.a(m_2.a);
        h.a_2 contextFactory = new h.a_2(context);
        component.X = contextFactory;
        v_2 contextWrapper = new v_2(contextFactory);
        component.Y = x1.a_2.a(new v.a_2(8, contextFactory, contextWrapper));
        // Fields are read back right after being assigned (X here, then Z and W below), so moving
        // an assignment later would pass null into a later constructor.
        h.a_2 componentContext = component.X;
        component.Z = new A0.g_2(5, componentContext);
        S3.a_2 schemaVersionProvider = x1.a_2.a(new B.f(2, componentContext));
        A0.g_2 schemaFactory = component.Z;
        // One eventStoreProvider is shared. It is stored in a0 and also fills several slots of the
        // scheduler, the u1_2 and the x_2 below.
        S3.a_2 eventStoreProvider = x1.a_2.a(new A4.a_2(2, schemaFactory, schemaVersionProvider));
        component.a0 = eventStoreProvider;
        J1.g_2 clock = new J1.g_2(1);
        h.a_2 storeContext = component.X;
        A1.f workScheduler = new A1.f(storeContext, eventStoreProvider, clock);
        S3.a_2 executorProvider = component.W;
        S3.a_2 backendRegistry = component.Y;
        A1.d_2 defaultScheduler = new A1.d_2();
        defaultScheduler.W = executorProvider;
        defaultScheduler.X = backendRegistry;
        defaultScheduler.a0 = workScheduler;
        defaultScheduler.Y = eventStoreProvider;
        defaultScheduler.Z = eventStoreProvider;
        u1_2 uploader = new u1_2(storeContext, backendRegistry, eventStoreProvider, workScheduler, executorProvider, eventStoreProvider, eventStoreProvider);
        x_2 workInitializer = new x_2(executorProvider, eventStoreProvider, workScheduler, eventStoreProvider);
        component.b0 = x1.a_2.a(new n2.m_2(defaultScheduler, uploader, workInitializer, 10));
        return component;
    }

    /**
     * Every branch runs inside one try block. An exception from canonicalisation, the package
     * manager or startActivity is therefore reported as install_failed with its message, which may
     * be null.
     */
    @Override
    public void onMethodCall(H3.m_2 call, o_2 result) {
        Context context = this.appContext;
        try {
            String method = call.a;
            if (method != null) {
                // The hashCode is matched first and equals then confirms the name, so colliding
                // strings are rejected. A null name or any unmatched name reaches result.a().
                switch (method.hashCode()) {
                    case -1703055564:
                        if (method.equals("openInstallSettings")) {
                            // Below API 26 nothing is launched, but the call still replies null.
                            // NEW_TASK is needed because appContext may be the application context
                            // rather than an Activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(settingsIntent);
                            }
                            result.c(null);
                            return;
                        }
                        break;
                    case 553440171:
                        // Before API 26 the reply is always true. From API 26 the reply reports
                        // whether this app may request package installs.
                        if (method.equals("canInstall")) {
                            result.c(Boolean.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.getPackageManager().canRequestPackageInstalls() : true));
                            return;
                        }
                        break;
                    case 1957569947:
                        if (method.equals("install")) {
                            // A null or empty path replies bad_path with "path required". Any
                            // later check that fails replies "not an update file".
                            String path = (String) call.a("path");
                            if (path != null) {
                                if (!path.isEmpty()) {
                                    // Both paths are canonicalised, which resolves .. segments and
                                    // symlinks. For example, cache/updates/../x.apk becomes
                                    // cache/x.apk, whose parent no longer matches updatesDir.
                                    File file = new File(path).getCanonicalFile();
                                    File updatesDir = new File(context.getCacheDir(), "updates").getCanonicalFile();
                                    // Only .apk files placed directly in cache/updates are accepted.
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(file.getParentFile(), updatesDir)) {
                                        String name = file.getName();
                                        if (name.endsWith(".apk")) {
                                            // A directory named x.apk fails this check, and so
                                            // does a missing file.
                                            if (file.isFile()) {
                                                Uri uri = m0.b_2.d(context, context.getPackageName() + ".apkprovider", file);
                                                Intent intent = new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                // TRUE means the installer screen was started, not
                                                // that the package was installed.
                                                context.startActivity(intent);
                                                result.c(Boolean.TRUE);
                                                return;
                                            }
                                        }
                                    }
                                    result.b("bad_path", "not an update file", null);
                                    return;
                                }
                            }
                            result.b("bad_path", "path required", null);
                            return;
                        }
                        break;
                }
            }
            result.a();
        } catch (Exception e) {
            result.b("install_failed", e.getMessage(), null);
        }
    }

    /**
     * A null argument leaves its stored key untouched rather than removing it. The list becomes a
     * HashSet, so [a, b, a] is stored as {a, b} and order is lost.
     */
    public void saveInstallResult(ArrayList imagePaths, String errorCode, String errorMessage) {
        SharedPreferences.Editor edit = this.appContext.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE).edit();
        if (imagePaths != null) {
            edit.putStringSet("flutter_image_picker_image_path", new HashSet(imagePaths));
        }
        if (errorCode != null) {
            edit.putString("flutter_image_picker_error_code", errorCode);
        }
        if (errorMessage != null) {
            edit.putString("flutter_image_picker_error_message", errorMessage);
        }
        edit.apply();
    }

    /**
     * Removes every key in that file, not only the three written by saveInstallResult.
     */
    public void clearPreferences() {
        this.appContext.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
