/*
 * Null-tolerant collection helpers and the error text for a failed page load.
 */
package com.pribevan.utils;

import com.pribevan.view.LoadingView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Utils {

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> List<T> safeList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static void showLoadingError(LoadingView loadingView, int code) {
        // Code -1, which IBasePresenter uses for exceptions, gets a fixed message; any other code
        // is shown in parentheses.
        loadingView.showError(code == -1 ? "网络连接失败" : "加载失败(" + code + ")");
    }
}
