// Stand-in for ProcessLifecycleOwner (obfuscated p = the owner, m = its lifecycle): counts the application's started activities
// and, when the first one starts, calls each observer's @OnLifecycleEvent(ON_START) methods, then (ON_RESUME) when the first resumes.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner p = new ProcessLifecycleOwner();
    public final Registry m = new Registry();

    public static final class Registry extends Lifecycle implements Application.ActivityLifecycleCallbacks {
        private final ArrayList<LifecycleObserver> observers = new ArrayList<>();
        private Application application;
        private int started;
        private int resumed;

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
                resumed = 0;
                current.registerActivityLifecycleCallbacks(this);
            }
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return started > 0 ? State.RESUMED : State.CREATED;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                dispatch(Event.ON_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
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
            if (resumed++ == 0) {
                dispatch(Event.ON_RESUME);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
