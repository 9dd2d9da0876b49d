/*
 * Runs BaseTask requests on a shared background pool and hands their outcomes back on the main
 * thread to methods annotated with MvpNetResult. getHttpData records the task as the latest for
 * its request code and executes it off the main thread. It turns the reply into success or failure
 * arguments. On the main thread it drops the reply if a newer task has taken the code; otherwise
 * deliver invokes the matching method on the presenter first, then on the view.
 */
package com.pribevan.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.core.network.BaseTask;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseDialogFragment;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.RT;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends requests off the main thread; outcomes go to MvpNetResult methods. */
public class IBasePresenter<V> {
    /**
     * Shared by every presenter; a cached pool starts threads as needed, so requests don't wait on
     * each other.
     */
    private static final ExecutorService NET = Executors.newCachedThreadPool();
    /**
     * Results are posted here so annotated methods run on the main thread and can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected V view;
    // the latest task sent under each request code; answers to older ones are dropped
    private final Map<Integer, BaseTask> latest = new HashMap<>();

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Views of any other type show nothing.
     */
    protected void showProgressDialog(String msg) {
        if (view instanceof BaseActivity) {
            ((BaseActivity) view).showProgressDialog(msg);
        } else if (view instanceof BaseDialogFragment) {
            ((BaseDialogFragment) view).showProgressDialog(msg);
        }
    }

    public void getHttpData(final BaseTask task, final int requestCode) {
        // Recorded before the task starts, and later compared by identity, so reusing a request
        // code for a new call makes the older reply be discarded.
        latest.put(requestCode, task);
        NET.execute(new Runnable() {
            @Override
            public void run() {
                Object[] args;
                try {
                    RT<?> rt = (RT<?>) task.execute();
                    // Code 0 yields the data alone; any other code yields message and code.
                    args = rt.code == 0 ? new Object[]{rt.data} : new Object[]{rt.message, rt.code};
                } catch (Exception e) {
                    // Any exception, from the network or from parsing, is reported as failure code
                    // -1 with the exception message; Utils.showLoadingError gives -1 its own text.
                    args = new Object[]{e.getMessage(), -1};
                }
                final Object[] result = args;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (latest.get(requestCode) != task) {
                            return;
                        }
                        // Presenter first, then view; each target gets at most one method call.
                        deliver(IBasePresenter.this, requestCode, result);
                        deliver(view, requestCode, result);
                    }
                });
            }
        });
    }

    // a success carries the data alone, a failure (message, code)
    private static void deliver(Object target, int requestCode, Object[] args) {
        // Searches the target's class and its superclasses below Object; a null view is skipped.
        for (Class<?> c = target == null ? null : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                MvpNetResult result = method.getAnnotation(MvpNetResult.class);
                // A method matches by request code and by isSuccess agreeing with the argument
                // count, where one argument means success and two mean failure. Synthetic bridge
                // copies are skipped.
                if (result != null && !method.isBridge() && result.netRequestCode() == requestCode && result.isSuccess() == (args.length == 1)) {
                    try {
                        // Lets private and protected handlers be invoked.
                        method.setAccessible(true);
                        method.invoke(target, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // Rethrows the handler's own exception, unwrapped, on the main thread.
                        throw new RuntimeException(e.getCause());
                    }
                    // Stops at the first match, searched from subclass to superclass, so a
                    // subclass's handler wins.
                    return;
                }
            }
        }
    }
}
