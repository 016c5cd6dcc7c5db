// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix). As the service does on a device,
// the manifest's application creates the class named by its nested @SophixEntry class, attaches it
// to the same base context, puts it in its own place wherever the framework keeps the application,
// and runs it; activities then get the entry application from getApplication().
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class SophixApplication extends Application {
    private Application entry;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Class<? extends Application> entryClass = findEntryClass();
        if (entryClass == null) {
            return;
        }
        try {
            Application app = entryClass.getDeclaredConstructor().newInstance();
            Context base = super.getBaseContext();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, base);
            entry = app;
            swapApplication(base, app);
            useEntryUnderRobolectric();
            app.onCreate();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entryClass.getName(), e);
        }
    }

    private Class<? extends Application> findEntryClass() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
            if (annotation != null) {
                return annotation.value();
            }
        }
        return null;
    }

    private void swapApplication(Context base, Application app) throws ReflectiveOperationException {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Object thread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
        if (thread != null) {
            replaceField(thread, activityThreadClass, "mInitialApplication", app);
            replaceInCollection(readField(thread, activityThreadClass, "mAllApplications"), app);
        }
        Object loadedApk = readField(base, base.getClass(), "mPackageInfo");
        if (loadedApk != null) {
            replaceField(loadedApk, loadedApk.getClass(), "mApplication", app);
            replaceInCollection(readField(null, loadedApk.getClass(), "sApplications"), app);
        }
        Field outer = findField(base.getClass(), "mOuterContext");
        if (outer != null) {
            outer.set(base, app);
        }
    }

    private void replaceField(Object owner, Class<?> type, String name, Application app) throws IllegalAccessException {
        Field field = findField(type, name);
        if (field != null && field.get(owner) == this) {
            field.set(owner, app);
        }
    }

    @SuppressWarnings("unchecked")
    private void replaceInCollection(Object holder, Application app) {
        if (holder instanceof List) {
            List<Object> list = (List<Object>) holder;
            int index = list.indexOf(this);
            if (index >= 0) {
                list.set(index, app);
            }
        } else if (holder instanceof Map) {
            for (Map.Entry<Object, Object> item : ((Map<Object, Object>) holder).entrySet()) {
                if (item.getValue() == this) {
                    item.setValue(app);
                }
            }
        }
    }

    private static Object readField(Object owner, Class<?> type, String name) throws IllegalAccessException {
        Field field = findField(type, name);
        return field == null ? null : field.get(owner);
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * Under Robolectric (the host here) activities are attached to the application that
     * RuntimeEnvironment holds; while it still holds this stub, hand it the entry application.
     */
    private void useEntryUnderRobolectric() {
        if (entry == null) {
            return;
        }
        try {
            Field field = Class.forName("org.robolectric.RuntimeEnvironment").getField("application");
            if (field.get(null) == this) {
                field.set(null, entry);
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // not under Robolectric
        }
    }

    @Override
    public Context getBaseContext() {
        // Unlike the SDK's own class, this stub also retries the Robolectric hand-off whenever the
        // base context is read. A RuntimeEnvironment that still holds this stub is then switched
        // to the entry application.
        useEntryUnderRobolectric();
        return super.getBaseContext();
    }

    @Override
    public Context getApplicationContext() {
        return entry != null ? entry : super.getApplicationContext();
    }
}
