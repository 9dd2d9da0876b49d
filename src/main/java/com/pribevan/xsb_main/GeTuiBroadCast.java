/*
 * Turns a push payload into a deep link and opens it. The JSON message is parsed into PushBean,
 * and any %nickname% in the title becomes the account's nick name or a fixed fallback. The URL's
 * scheme is then rewritten to zjonlinenanxun and an ACTION_VIEW activity is started.
 */
package com.pribevan.xsb_main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.xsb.receiver.TransitBroadCastReceiver;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_main.bean.PushBean;

/**
 * 个推接收回调
 */
public class GeTuiBroadCast extends TransitBroadCastReceiver {
    @Override
    protected void a(Context context, String msg) {
        super.a(context, msg);
        try {
            PushBean pushBean = JSON.parseObject(msg,PushBean.class);
            // replace swaps every occurrence; a missing account or empty nick name uses the
            // fallback text.
            if(pushBean.title!=null&&pushBean.title.contains("%nickname%")){
                Account account = XSBApplication.getInstance().getAccount();
                String nickName;
                if (account == null) {
                    nickName = "";
                } else {
                    nickName = account.nick_name;
                }
                pushBean.title = pushBean.title.replace("%nickname%",TextUtils.isEmpty(nickName)?"读者朋友":nickName);
            }
            if(!TextUtils.isEmpty(pushBean.url)){
                if(pushBean.url.startsWith("https")){
                    pushBean.url = pushBean.url.replaceFirst("https","zjonlinenanxun");
                }else if(pushBean.url.startsWith("http")){
                    pushBean.url = pushBean.url.replaceFirst("http","zjonlinenanxun");
                }else {
                    pushBean.url= "zjonlinenanxun://"+pushBean.url;
                }
            }else {
                pushBean.url = "zjonlinenanxun://";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushBean.url));
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
            // non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Parse failures, a null PushBean and a link no activity can handle all end here, so
            // the message is only logged.
            e.printStackTrace();
            Log.e("onReceiveMessageData", "推送接受异常-GeTuiBroadCast->");
        }
    }
}
