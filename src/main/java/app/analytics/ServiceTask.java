/*
 * Packs many unrelated deferred jobs into one Runnable: the type code picked at construction
 * selects a branch of run, and target and payload are the two operands that the branch casts to
 * the types it needs. The branches cover measurement session, consent and service-connection work,
 * engine start-up, chaining of Task continuations and listeners, a reference-cleanup loop, serial
 * and bounded dispatch, image loading, and GL filter swaps. Payload is the only field that is not
 * final, because the default branch reuses this object for each further task it takes from the
 * dispatcher. A type paired with the wrong operands is not caught when the object is built, only
 * by a failing cast when run executes.
 */
package app.analytics;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import download.ImageLoaderEngine;
import com.google.android.gms.internal.ads.StoredLong;
import com.google.android.gms.internal.measurement.na_2;
import com.google.android.gms.internal.measurement.oa;
import coroutinecontext.CoroutineExceptionHandling;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorBitmapCallback;

import app.core.Assertions;
import app.core.GlUtils;
import com.google.android.gms.common.internal.Preconditions;
import caches.ModelCache;
import caches.ResultCache;
import loader.BitmapTarget;
import common.CutoutSuccessListener;
import common.TaskExecutor;
import component.ComponentBase;
import coroutinecontext.EmptyContext;
import describe.DescriptionBuilder;
import dispatch.EventDispatcher;
import download.DownloadConfig;
import download.LoadTask;
import entries.DescriptionEntry;
import events.DispatchEvent;
import executors.ExecutorFactory;
import futures.FutureUtils;
import gl.FilterRenderer;
import filters.ImageFilter;
import effects.PassThroughFilter;
import helpers.CleanupReference;
import helpers.CutoutFailureListener;
import hmslistener.HmsCallbackEntry;
import hmstask.HmsTask;
import limited.BoundedDispatcher;
import mlerrors.MlTaskException;
import refcount.SharedResource;
import serial.SerialRunner;
import tasks.CallbackEntry;
import tasks.ContinuationTask;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import tasks.PendingTaskImpl;
import tasks.SuccessContinuationStep;
import tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.common.util.DefaultClock;
import triggers.TriggerCallback;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceTask implements Runnable {

    /**
     * Selects the branch in run and in toString; the values 0 to 27 have their own branches, and
     * any other value falls through to the dispatcher loop.
     */
    public final int type;
    public final Object target;
    /**
     * Rewritten by the default branch with each next task it takes, so that re-dispatching this
     * object carries on with that task.
     */
    public Object payload;

    public ServiceTask(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same fields as the constructor above; only the order of the arguments differs.
     */
    public ServiceTask(Object payload, Object target, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Always type 5: when run, the runnable is added to the engine's pending list and the engine
     * then runs its pending tasks.
     */
    public ServiceTask(AnalyticsEngine engine, Runnable runnable) {
        this.type = 5;
        this.payload = engine;
        this.target = runnable;
    }

    /**
     * Backs type 11. The callback is checked and invoked while the entry's lock object is held,
     * and a null callback means nothing is called.
     */
    private void notifyFailure() {
        synchronized ((((CallbackEntry) target).lockOrContinuation)) {
            if ((((CallbackEntry) target).callback) != null) {
                Exception exception = ((Task) payload).getException();
                // A failed task must carry an exception; a null one throws here, before the
                // listener is reached.
                Preconditions.checkNotNull(exception);
                ((OnFailureListener) (((CallbackEntry) target).callback)).onFailure(exception);
            }

        }
    }

    /**
     * Backs type 12, with the same locking as notifyFailure, passing the finished task's result to
     * the success listener.
     */
    private void notifySuccess() {
        synchronized ((((CallbackEntry) target).lockOrContinuation)) {
            if ((((CallbackEntry) (target)).callback) != null) {
                ((OnSuccessListener) (((CallbackEntry) target).callback)).onSuccess(((Task) payload).getResult());
            }
        }
    }

    /**
     * Backs type 21: under the entry's lock, and only when a callback is present, it finishes the
     * listener's activity and then shows a short "Fail" toast using that activity's application
     * context.
     */
    private void showFailToast() {
        synchronized ((((HmsCallbackEntry) target).lock)) {
            if ((((HmsCallbackEntry) target).callback) != null) {
                CutoutFailureListener listener = (CutoutFailureListener) ((HmsCallbackEntry) target).callback;
                ((HmsTask) payload).getException();
                ((StillCutPhotoActivity) listener.activity).finish();
                Bitmap sourceBitmap = StillCutPhotoActivity.maskBitmap;
                Toast.makeText(((StillCutPhotoActivity) listener.activity).getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Backs type 22: a non-null segmentation result stores its foreground bitmap in the activity's
     * static cutBitmap and starts the cutout, while a null result shows the "Fail" toast instead.
     */
    private void showSegmentation() {
        synchronized ((((HmsCallbackEntry) target).lock)) {
            if ((((HmsCallbackEntry) target).callback) != null) {
                CutoutSuccessListener controller = (CutoutSuccessListener) ((HmsCallbackEntry) target).callback;
                Object obj = ((HmsTask) payload).getResult();
                // Throws NullPointerException if the listener is null, before the result is used.
                controller.getClass();
                MLImageSegmentation segmentation = (MLImageSegmentation) obj;
                if (segmentation != null) {
                    StillCutPhotoActivity.cutBitmap = segmentation.getForeground();
                    ((StillCutPhotoActivity) controller.activity).startCutout();
                } else {
                    Bitmap sourceBitmap = StillCutPhotoActivity.maskBitmap;
                    Toast.makeText(((StillCutPhotoActivity) controller.activity).getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void run() {
        // Starts true; cases 2 and 23 clear it to choose their other path.
        boolean flag = true;
        // Counts the tasks run in one pass of the default branch's loop.
        int iterations = 0;
        switch (type) {
            // Answers a session-id request through the BundleReceiver payload: the stored id is
            // returned only when the getSessionIdEnabled flag is on, analytics storage consent is
            // granted, the session has not expired at the current time, and the stored id is
            // non-zero; in every other case the receiver gets null.
            case 0: {
                AnalyticsFrontend frontend = (AnalyticsFrontend) target;
                ComponentBase sessionComponent = frontend.getSessionComponent();
                ((na_2) oa.b.get()).getClass();
                Long sessionId;
                if (sessionComponent.getConfig().isEnabled(null, AnalyticsFlags.getSessionIdEnabled)) {
                    if (!sessionComponent.getPreferences().getConsentState().isAnalyticsStorageAllowed()) {
                        sessionComponent.getLog().warning.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        AnalyticsPreferences preferences = sessionComponent.getPreferences();
                        ((DefaultClock) sessionComponent.getClock()).getClass();
                        // A stored id of 0 counts as no session, so it yields null in the same way
                        // as an expired one.
                        if (!preferences.isSessionExpired(System.currentTimeMillis())
                                && sessionComponent.getPreferences().sessionId.get() != 0L) {
                            sessionId = sessionComponent.getPreferences().sessionId.get();
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    sessionComponent.getLog().warning.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                if (sessionId != null) {
                    AnalyticsUtils utils = ((AnalyticsRuntime) frontend.runtime).utils;
                    AnalyticsRuntime.checkUtils(utils);
                    utils.returnLong((BundleReceiver) payload, sessionId);
                } else {
                    try {
                        // Lets the compiler accept the RemoteException handler below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((BundleReceiver) payload).receive(null);
                    } catch (RemoteException e) {
                        // A receiver that throws is only logged; the request is not retried.
                        AnalyticsLog log = ((AnalyticsRuntime) frontend.runtime).log;
                        AnalyticsRuntime.checkLog(log);
                        log.error.logArg(e, "getSessionId failed with exception");
                    }
                }
                return;
            }

            // Applies the Boolean payload as the new measurement-enabled state, passing true as
            // the second argument.
            case 1:
                ((AnalyticsFrontend) target).setMeasurementEnabled((Boolean) payload, true);
                return;

            // Stores new DMA consent settings only if their source number is less than or equal to
            // the stored one, so a lower number takes precedence. Example: proposed source 2 over
            // stored 3 is written and triggers a resync, while 4 over 3 is logged and dropped.
            case 2: {
                AnalyticsFrontend frontend = (AnalyticsFrontend) target;
                AnalyticsPreferences preferences = frontend.getPreferences();
                ConsentSettings consent = (ConsentSettings) payload;
                // Must run on the worker thread before the stored settings are read.
                preferences.checkOnWorkerThread();
                ConsentSettings current = preferences.getConsentSettings();
                int proposedSource = consent.source;
                int currentSource = current.source;
                ConsentState defaults = ConsentState.defaults;
                if (proposedSource <= currentSource) {
                    SharedPreferences.Editor editor2 = preferences.getSharedPreferences().edit();
                    editor2.putString("dma_consent_settings", consent.serialized);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the resync below does not wait for the disk write.
                    editor2.apply();
                } else {
                    flag = false;
                }
                if (flag) {
                    // Only accepted settings cause the remote client to resync.
                    frontend.getRemoteClient().resync(false);
                } else {
                    AnalyticsLog log = frontend.getLog();
                    Integer source = ((ConsentSettings) payload).source;
                    log.info.logArg(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }

            // Sends the current screen to the bound measurement service; with no service it only
            // logs an error. A null ScreenInfo sends id 0 with a null name and class, and the
            // app's package name is always included.
            case 3: {
                ServiceConnector connector = (ServiceConnector) target;
                MeasurementService service = connector.service;
                if (service == null) {
                    connector.getLog().error.log("Failed to send current screen to service");
                } else {
                    try {
                        // Lets the compiler accept the RemoteException handler below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screen = (ScreenInfo) payload;
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, connector.getContext().getPackageName());
                        } else {
                            service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                    connector.getContext().getPackageName());
                        }
                        // The connection is marked active only after a send succeeds.
                        connector.markActive();
                    } catch (RemoteException e) {
                        connector.getLog().error.logArg(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }

            // Handles a service disconnect on the worker thread. If a service was bound, it drops
            // it, logs the component name and reconnects; if none was bound, nothing happens, so a
            // repeated disconnect does not trigger a second reconnect.
            case 4: {
                ServiceConnector connector = ((MeasurementServiceConnection) target).connector;
                ComponentName componentName = (ComponentName) payload;
                connector.checkOnWorkerThread();
                if (connector.service != null) {
                    connector.service = null;
                    connector.getLog().debug.logArg(componentName, "Disconnected from device MeasurementService");
                    connector.checkOnWorkerThread();
                    connector.reconnect();
                }
                return;
            }

            // The engine is initialized before its pending list is touched. The list is created
            // lazily for the first queued runnable, and the whole list is then run.
            case 5: {
                ((AnalyticsEngine) payload).ensureInitialized();
                AnalyticsEngine engine = (AnalyticsEngine) payload;
                Runnable runnable = (Runnable) target;
                engine.getScheduler().checkOnWorkerThread();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(runnable);
                ((AnalyticsEngine) payload).runPendingTasks();
                return;
            }

            // Installs the frontend's event interceptor on the worker thread. A null payload
            // always clears it, and setting the same one again is allowed, but a different
            // non-null interceptor while one is already set fails checkState.
            case 6: {
                AnalyticsFrontend frontend = ((AppMeasurementDynamiteService) target).a.frontend;
                AnalyticsRuntime.checkFrontend(frontend);
                Assertions interceptor = (Assertions) payload;
                frontend.checkOnWorkerThread();
                frontend.ensureInitialized();
                if (interceptor != null) {
                    Assertions current = frontend.interceptor;
                    if (interceptor != current) {
                        Preconditions.checkState(current == null, "EventInterceptor already set.");
                    }
                }
                frontend.interceptor = interceptor;
                return;
            }

            // Builds the engine's upload components on the worker thread in a fixed order: network
            // watcher, store, the registry's event source, state, event processor, session
            // tracker, report builder and upload sender. If the engine's initialized count then
            // differs from its expected count, the mismatch is logged and start-up still
            // continues.
            case 7: {
                AnalyticsEngine engine = (AnalyticsEngine) target;
                engine.getScheduler().checkOnWorkerThread();
                engine.networkWatcher = new NetworkWatcher(engine);
                AnalyticsStore store = new AnalyticsStore(engine);
                store.initialize();
                engine.store = store;
                SourceRegistry registry = engine.getSourceRegistry();
                EventSource eventSource = engine.eventSource;
                // The event source must already exist; a null one throws before the registry is
                // assigned.
                Preconditions.checkNotNull(eventSource);
                registry.source = eventSource;
                EngineState state = new EngineState(engine);
                state.initialize();
                engine.state = state;
                EventProcessor eventProcessor = new EventProcessor(engine);
                eventProcessor.initialize();
                engine.eventProcessor = eventProcessor;
                SessionTracker sessionTracker = new SessionTracker(engine);
                sessionTracker.initialize();
                engine.sessionTracker = sessionTracker;
                ReportBuilder reportBuilder = new ReportBuilder(engine);
                reportBuilder.initialize();
                engine.reportBuilder = reportBuilder;
                engine.uploadSender = new UploadSender(engine);
                if (engine.componentsInitialized != engine.componentsExpected) {
                    AnalyticsLog log = engine.getLog();
                    Integer initialized = engine.componentsInitialized;
                    Integer expected = engine.componentsExpected;
                    log.error.logArgs("Not all upload components initialized", initialized, expected);
                }
                // Set even when the count check above logged a mismatch.
                engine.initialized = true;
                engine.getScheduler().checkOnWorkerThread();
                AnalyticsStore currentStore = engine.store;
                AnalyticsEngine.checkComponent(currentStore);
                currentStore.prepare();
                // A start time of 0 means none has been stored yet, so only the first start
                // records the current time and later starts keep the stored value.
                if (engine.state.startTime.get() == 0L) {
                    StoredLong startTime = engine.state.startTime;
                    ((DefaultClock) engine.getClock()).getClass();
                    startTime.set(System.currentTimeMillis());
                }
                engine.start();
                return;
            }

            // Runs a plain continuation. A canceled source task cancels the result task; otherwise
            // the continuation's return value becomes the result. A thrown exception becomes the
            // failure, and a RuntimeExecutionException is unwrapped to its cause when that cause
            // is an Exception.
            case 8:
                if (((PendingTaskImpl) payload).canceled) {
                    ((ContinuationTask) target).resultTask.setCanceled();
                } else {
                    Object obj;
                    try {
                        obj = ((ContinuationTask) target).continuation.apply((Task) payload);
                    } catch (RuntimeExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            ((ContinuationTask) target).resultTask.setException((Exception) e.getCause());
                            return;
                        }
                        ((ContinuationTask) target).resultTask.setException(e);
                        return;
                    } catch (Exception e) {
                        ((ContinuationTask) target).resultTask.setException(e);
                        return;
                    }
                    ((ContinuationTask) target).resultTask.setResult(obj);
                }
                return;

            // Runs a continuation that returns another Task and chains the result to it, with the
            // same exception unwrapping as type 8. A null Task fails with NullPointerException;
            // otherwise this continuation object listens for success, failure and cancellation of
            // the new task on the immediate executor, so that task's outcome reaches the result
            // task.
            case 9: {
                Task next;
                try {
                    next = (Task) ((ContinuationTask) target).continuation.apply((Task) payload);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationTask) target).resultTask.setException((Exception) e.getCause());
                        return;
                    }
                    ((ContinuationTask) target).resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    ((ContinuationTask) target).resultTask.setException(e);
                    return;
                }
                if (next == null) {
                    ((ContinuationTask) target).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    TaskExecutor executor = TaskExecutors.immediateExecutor;
                    ContinuationTask continuationTask = (ContinuationTask) target;
                    next.addOnSuccessListener(executor, continuationTask);
                    next.addOnFailureListener(executor, continuationTask);
                    PendingTaskImpl nextImpl = (PendingTaskImpl) next;
                    // The cancel listener is attached by queuing a CallbackEntry directly on the
                    // task and flushing the queue, rather than through an add method.
                    CallbackEntry entry = new CallbackEntry(executor, (OnCanceledListener) continuationTask);
                    nextImpl.callbackQueue.enqueue(entry);
                    nextImpl.flushCallbacks();
                }
                return;
            }

            // Calls the completion listener with the task under the entry's lock, whatever the
            // task's outcome was; a null callback is skipped.
            case 10:
                synchronized (((CallbackEntry) (target)).lockOrContinuation) {
                    if (((CallbackEntry) (target)).callback != null) {
                        ((OnCompleteListener) (((CallbackEntry) (target)).callback)).onComplete((Task) payload);
                    }
                }
                return;

            case 11:
                notifyFailure();
                return;

            case 12:
                notifySuccess();
                return;

            // Runs a success continuation on the finished task's result. A
            // RuntimeExecutionException reports its Exception cause, a CancellationException
            // cancels, and any other Exception fails. A null returned task fails with
            // NullPointerException, and a non-null one is chained back to this entry in the same
            // way as type 9.
            case 13: {
                PendingTaskImpl next;
                try {
                    next = ((SuccessContinuationStep) ((CallbackEntry) target).lockOrContinuation)
                            .then(((Task) payload).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((CallbackEntry) target).onFailure((Exception) e.getCause());
                        return;
                    }
                    ((CallbackEntry) target).onFailure(e);
                    return;
                } catch (CancellationException e) {
                    ((CallbackEntry) target).onCanceled();
                    return;
                } catch (Exception e) {
                    ((CallbackEntry) target).onFailure(e);
                    return;
                }
                if (next == null) {
                    ((CallbackEntry) target).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    TaskExecutor executor = TaskExecutors.immediateExecutor;
                    CallbackEntry entry = (CallbackEntry) target;
                    next.addOnSuccessListener(executor, entry);
                    next.addOnFailureListener(executor, entry);
                    CallbackEntry canceledEntry = new CallbackEntry(executor, (OnCanceledListener) entry);
                    next.callbackQueue.enqueue(canceledEntry);
                    next.flushCallbacks();
                }
                return;
            }

            // Runs the Callable and completes the payload task with its value. An Exception is
            // stored unchanged, and any other Throwable, such as an Error, is wrapped in
            // RuntimeException so that it completes the task instead of escaping.
            case 14:
                try {
                    ((PendingTaskImpl) payload).setResult(((Callable) target).call());
                } catch (Exception e) {
                    ((PendingTaskImpl) payload).setException(e);
                } catch (Throwable error) {
                    ((PendingTaskImpl) payload).setException(new RuntimeException(error));
                }
                return;

            // Reads the future's outcome through FutureUtils.getDone, and sends any
            // ExecutionException cause, RuntimeException or Error to the callback's onFailure. On
            // success, on the worker thread, it clears the frontend's pending-trigger flag, lets
            // the remaining triggers continue and logs the request's uri.
            case 15: {
                try {
                    FutureUtils.getDone((Future) payload);
                } catch (ExecutionException e) {
                    ((TriggerCallback) target).onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((TriggerCallback) target).onFailure(e);
                    return;
                } catch (Error e) {
                    ((TriggerCallback) target).onFailure(e);
                    return;
                }
                TriggerCallback callback = (TriggerCallback) target;
                ((AnalyticsFrontend) callback.frontend).checkOnWorkerThread();
                AnalyticsFrontend frontend = (AnalyticsFrontend) callback.frontend;
                frontend.triggerPending = false;
                frontend.continueTriggers();
                AnalyticsLog log = ((AnalyticsFrontend) callback.frontend).getLog();
                String uri = ((TriggerRequest) callback.request).uri;
                log.verbose.logArg(uri, "registerTriggerAsync ran. uri");
                return;
            }

            case 16:
                EventDispatcher.deliver((EventDispatcher) target, (DispatchEvent) payload);
                return;

            // Cleanup loop: it blocks on the reference queue until the registered set is empty.
            // Each dequeued CleanupReference that is still in its live set is removed, cleared and
            // has its cleanup run, so a reference that was already removed is not cleaned up
            // again. Interrupts are swallowed and the loop keeps waiting.
            case 17: {
                ReferenceQueue queue = (ReferenceQueue) payload;
                Set set = (Set) this.target;
                while (!set.isEmpty()) {
                    try {
                        CleanupReference reference = (CleanupReference) queue.remove();
                        if (!reference.liveReferences.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                        reference.cleanup.run();
                    } catch (InterruptedException ex) {
                        // Keep waiting while references remain registered
                    }
                }
                return;
            }

            // Runs an ML task Callable into a TaskCompletionSource. An MlTaskException is passed
            // through unchanged, and any other Exception is wrapped in a new MlTaskException with
            // code 13 and the original as its cause.
            case 18: {
                Callable callable = (Callable) this.payload;
                TaskCompletionSource source = (TaskCompletionSource) target;
                Object obj;
                try {
                    obj = callable.call();
                } catch (MlTaskException e) {
                    source.setException(e);
                    return;
                } catch (Exception ex) {
                    source.setException(new MlTaskException("Internal error has occurred when executing ML Kit tasks", 13, ex));
                    return;
                }
                source.setResult(obj);
                return;
            }

            // Drops one reference to a shared resource; the count must not go below zero. Example:
            // a count of 2 becomes 1 and only the caches are cleared, while 1 becomes 0, releases
            // the resource and marks it inactive. Both caches are cleared on every call, and the
            // source then completes with null.
            case 19: {
                SharedResource resource = (SharedResource) payload;
                TaskCompletionSource source = (TaskCompletionSource) target;
                int remaining = ((AtomicInteger) resource.refCount).decrementAndGet();
                Preconditions.checkState(remaining >= 0);
                if (remaining == 0) {
                    resource.release();
                    ((AtomicBoolean) resource.active).set(false);
                }
                ModelCache.entries.clear();
                ResultCache.entries.clear();
                source.setResult(null);
                return;
            }

            // Runs one task of a serial runner. checkState requires that no thread is already
            // recorded as running, so two tasks of one runner cannot overlap here. The record is
            // cleared and the next task is scheduled after success and also after a throw, and the
            // throw is then rethrown.
            case 20: {
                SerialRunner runner = (SerialRunner) payload;
                Runnable runnable = (Runnable) target;
                Preconditions.checkState(((AtomicReference) runner.runningThread).getAndSet(Thread.currentThread()) == null);
                try {
                    runnable.run();
                } catch (Throwable e) {
                    try {
                        ((AtomicReference) runner.runningThread).set(null);
                        runner.scheduleNext();
                    } catch (Throwable suppressed) {
                        try {
                            // addSuppressed is looked up by reflection, so a failure while
                            // scheduling the next task is attached to the task's error instead of
                            // replacing it.
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(e, suppressed);
                        } catch (Exception ignored) {
                            // addSuppressed is unavailable; the original error is still thrown
                        }
                    }
                    throw e;
                }
                ((AtomicReference) runner.runningThread).set(null);
                runner.scheduleNext();
                return;
            }

            case 21:
                showFailToast();
                return;

            case 22:
                showSegmentation();
                return;

            case 23: {
                // Queues an image load: if the cached file for its key exists, it goes to the
                // cache executor, otherwise to the network executor. An executor that the loader
                // created itself (not a custom one) and that has been shut down is first replaced
                // with a new one built from the pool settings, because a shut-down ExecutorService
                // rejects new tasks.
                ImageLoaderEngine loader = (ImageLoaderEngine) target;
                File file = loader.configuration.fileCache.getFile(((LoadTask) payload).key);
                if (file == null || !file.exists()) {
                    flag = false;
                }
                if (!loader.configuration.customNetworkExecutor && ((ExecutorService) loader.taskExecutor).isShutdown()) {
                    DownloadConfig config = loader.configuration;
                    loader.taskExecutor = ExecutorFactory.create(config.corePoolSize, config.maxPoolSize, config.keepAliveSeconds);
                }
                if (!loader.configuration.customCacheExecutor && ((ExecutorService) loader.taskExecutorForCachedImages).isShutdown()) {
                    DownloadConfig config = loader.configuration;
                    loader.taskExecutorForCachedImages = ExecutorFactory.create(config.corePoolSize, config.maxPoolSize, config.keepAliveSeconds);
                }
                // Files already on disk go to the cache executor, the rest to the network executor
                if (flag) {
                    loader.taskExecutorForCachedImages.execute((LoadTask) payload);
                } else {
                    loader.taskExecutor.execute((LoadTask) payload);
                }
                return;
            }

            case 24:
                ((RecyclerView.LayoutManager) payload).startSmoothScroll((RecyclerView.SmoothScroller) target);
                return;

            // A null path is ignored; otherwise the path is passed to a new EditorBitmapCallback
            // together with the editor's activity, orientation flag and root layout.
            case 25: {
                String s = (String) payload;
                if (s != null) {
                    EditorActivity editor = (EditorActivity) target;
                    // Throws NullPointerException if the editor is null.
                    editor.getClass();
                    BitmapTarget action = new EditorBitmapCallback(editor, 0);
                    boolean isLandscape = editor.isLandscape;
                    FrameLayout rootFrameLayout = editor.rootFrameLayout;
                    action.processPath(editor.activity, s, isLandscape, rootFrameLayout);
                }
                return;
            }

            // Swaps the renderer's filter. The new filter is stored first and the old one
            // destroyed, then the new one is initialized, its program made current and told the
            // current output size. GLES20 calls act on the GL context that is current on the
            // calling thread.
            case 26: {
                FilterRenderer renderer = (FilterRenderer) target;
                ImageFilter previous = renderer.filter;
                renderer.filter = (ImageFilter) payload;
                if (previous != null) {
                    previous.destroy();
                }
                renderer.filter.init();
                GLES20.glUseProgram(renderer.filter.program);
                renderer.filter.onOutputSizeChanged(renderer.outputWidth, renderer.outputHeight);
                return;
            }

            // Uploads the bitmap as a texture only once: textureId -1 means no texture is loaded,
            // and a null or recycled bitmap leaves it at -1 so that a later run can try again.
            case 27: {
                PassThroughFilter filter = (PassThroughFilter) target;
                if (filter.textureId == -1) {
                    Bitmap bitmap = (Bitmap) payload;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // GL_TEXTURE3
                        GLES20.glActiveTexture(33987);
                        filter.textureId = GlUtils.loadTexture((Bitmap) payload, -1, false);
                    }
                }
                return;
            }

            // Runs queued tasks in a loop. A task's failure is handed to handleCoroutineException and does not end
            // the loop.
            default: {
                BoundedDispatcher dispatcher;
                // Runs up to 16 tasks in one pass; after that, the loop goes on only while the
                // delegate reports that no dispatch is needed. Example: when dispatch is needed,
                // the loop stops after the 16th task and re-dispatches this worker, and when there
                // is no next task it returns at once.
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable e) {
                        CoroutineExceptionHandling.handleCoroutineException(EmptyContext.INSTANCE, e);
                    }
                    dispatcher = (BoundedDispatcher) target;
                    AtomicIntegerFieldUpdater runningWorkers = BoundedDispatcher.runningWorkers;
                    Runnable next = dispatcher.obtainTask();
                    if (next == null) {
                        return;
                    }
                    // The same ServiceTask carries the next task, so dispatching this object below
                    // resumes the loop with it.
                    payload = next;
                } while (++iterations < 16 || !dispatcher.delegate.isDispatchNeeded());
                // After a batch of tasks, hand the worker back to the underlying dispatcher
                dispatcher.delegate.dispatch(dispatcher, this);
                return;
            }
        }
    }

    /**
     * Type 15 describes itself by its class name plus the trigger callback, which is appended as
     * one entry to the builder's linked list; other types use Object's default form.
     */
    @Override
    public String toString() {
        switch (type) {
            case 15: {
                DescriptionBuilder sb = new DescriptionBuilder(ServiceTask.class.getSimpleName(), 0);
                TriggerCallback callback = (TriggerCallback) target;
                DescriptionEntry entry = new DescriptionEntry();
                ((DescriptionEntry) sb.tail).next = entry;
                sb.tail = entry;
                entry.value = callback;
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }
}
