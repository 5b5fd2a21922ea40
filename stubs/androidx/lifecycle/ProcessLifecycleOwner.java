// Stand-in for ProcessLifecycleOwner: its lifecycle counts the application's started activities
// and, when the app comes to the foreground (the first one starts after none was started), calls each observer's
// @OnLifecycleEvent(ON_START) methods, then (ON_RESUME) when one resumes; ON_PAUSE and ON_STOP when its last activity stops.
// Switching between the app's own activities sends nothing.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    private final Registry registry = new Registry();

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static final class Registry extends Lifecycle implements Application.ActivityLifecycleCallbacks {
        private final ArrayList<LifecycleObserver> observers = new ArrayList<>();
        private Application application;
        private int started;
        private boolean resumeDue;

        @Override
        public void addObserver(LifecycleObserver observer) {
            Application current;
            try {
                current = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // A new application (a new process, or a new test) starts from no observers and no started activity.
            if (current != null && current != application) {
                application = current;
                observers.clear();
                started = 0;
                resumeDue = false;
                current.registerActivityLifecycleCallbacks(this);
            }
            // A late observer is only added; AndroidX brings it up to the current state at once,
            // for example sending ON_CREATE, ON_START and ON_RESUME while the app is in the
            // foreground.
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            // Only RESUMED or CREATED here, judged by started activities; AndroidX also passes
            // through STARTED.
            return started > 0 ? State.RESUMED : State.CREATED;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                dispatch(Event.ON_START);
                resumeDue = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                // Both events come at once when the last activity stops; AndroidX waits a short
                // delay after the last pause, so a quick restart sends neither.
                dispatch(Event.ON_PAUSE);
                dispatch(Event.ON_STOP);
            }
        }

        private void dispatch(Event event) {
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                for (Method method : observer.getClass().getMethods()) {
                    OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                    if (on == null || on.value() != event) {
                        continue;
                    }
                    try {
                        method.invoke(observer);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (resumeDue) {
                resumeDue = false;
                dispatch(Event.ON_RESUME);
            }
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
}
