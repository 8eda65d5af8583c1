/*
 * Stand-in for lifecycle-process's ProcessLifecycleOwner (served only as an AAR): the process is
 * STARTED while any of its activities is started and CREATED when none is. Observers are called
 * through lifecycle-common's Lifecycling, as the real one does through LifecycleRegistry. It belongs
 * to the running Application: started by the provider, or by get() where no provider runs.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleOwner sInstance;
    private Application application;

    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private int startedCount;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, eventObserver);
            if (state.isAtLeast(State.CREATED)) eventObserver.onStateChanged(ProcessLifecycleOwner.this, Event.ON_CREATE);
            if (state.isAtLeast(State.STARTED)) eventObserver.onStateChanged(ProcessLifecycleOwner.this, Event.ON_START);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    };

    public static LifecycleOwner get() {
        init(ActivityThread.currentApplication());
        return sInstance;
    }

    /** Starts the owner of this Application once: from ProcessLifecycleOwnerInitializer, or else from get(). */
    static void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (sInstance != null && sInstance.application == application) return;
        sInstance = new ProcessLifecycleOwner();
        sInstance.application = application;
        application.registerActivityLifecycleCallbacks(sInstance);
        sInstance.dispatch(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void dispatch(Lifecycle.Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
            observer.onStateChanged(this, event);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) dispatch(Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) dispatch(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
