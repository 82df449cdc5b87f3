/*
 * Counts the activities that are started and not yet stopped, using lifecycle callbacks it
 * registers when it is built. It publishes FOREGROUND when that count leaves zero and BACKGROUND
 * when it returns to zero. Only the started and stopped callbacks act; the others are empty.
 */
package dosh.core.monitors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Tells whether the app is in the foreground: it is while at least one of its activities is
 * started. Only changes are emitted, as they happen; a late subscriber gets no earlier state.
 */
public class LifecycleMonitorStore implements Application.ActivityLifecycleCallbacks {

    public enum ApplicationState {
        FOREGROUND,
        BACKGROUND
    }

    private final PublishSubject<ApplicationState> applicationLifecycleState = PublishSubject.create();
    private int startedActivities = 0;

    public LifecycleMonitorStore(Application application) {
        // Counting starts from zero here, so the store must exist before any activity starts for
        // the count to be right.
        application.registerActivityLifecycleCallbacks(this);
    }

    public Observable<ApplicationState> getApplicationLifecycleState() {
        return applicationLifecycleState.asObservable();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Compares the count before incrementing it: going from 0 to 1 emits FOREGROUND, and going
        // from 1 to 2 emits nothing.
        if (startedActivities++ == 0) {
            applicationLifecycleState.onNext(ApplicationState.FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Compares the count after decrementing it: going from 2 to 1 is silent, and going from 1
        // to 0 emits BACKGROUND.
        if (--startedActivities == 0) {
            applicationLifecycleState.onNext(ApplicationState.BACKGROUND);
        }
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
