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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A screen's presenter: sends requests off the main thread and hands each outcome, on the main
 * thread, to the {@link MvpNetResult} methods of itself and of its view.
 */
public class IBasePresenter<V> {
    private static final ExecutorService NET = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Shows the view's progress dialog; presenters call it when they send a request whose view
     * handlers dismiss it.
     */
    protected void showProgressDialog(String msg) {
        if (view instanceof BaseActivity) {
            ((BaseActivity) view).showProgressDialog(msg);
        } else if (view instanceof BaseDialogFragment) {
            ((BaseDialogFragment) view).showProgressDialog(msg);
        }
    }

    public void getHttpData(final BaseTask task, final int requestCode) {
        NET.execute(new Runnable() {
            @Override
            public void run() {
                Object[] args;
                boolean success;
                try {
                    RT<?> rt = (RT<?>) task.execute();
                    success = rt.code == 0;
                    args = success ? new Object[]{rt.data} : new Object[]{rt.message, rt.code};
                } catch (Exception e) {
                    success = false;
                    args = new Object[]{e.getMessage(), -1};
                }
                final boolean isSuccess = success;
                final Object[] result = args;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(IBasePresenter.this, requestCode, isSuccess, result);
                        deliver(view, requestCode, isSuccess, result);
                    }
                });
            }
        });
    }

    /**
     * Calls the first matching method, looked up from the most derived class up.
     */
    private static void deliver(Object target, int requestCode, boolean isSuccess, Object[] args) {
        for (Class<?> c = target == null ? null : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                MvpNetResult result = method.getAnnotation(MvpNetResult.class);
                if (result != null && !method.isBridge() && result.netRequestCode() == requestCode && result.isSuccess() == isSuccess) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                    return;
                }
            }
        }
    }
}
