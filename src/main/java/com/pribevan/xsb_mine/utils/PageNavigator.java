package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Opens a page by its route: an intent action in this app's package. */
public class PageNavigator {
    public static void open(Context context, String route, Bundle bundle) {
        context.startActivity(new Intent(route).setPackage(context.getPackageName()).putExtras(bundle));
    }
}
