/*
 * Builds the main screen's bottom tab bar from a JSON object: each key becomes a button label and
 * each value picks a tab kind. buildTabs parses the JSON in key order and inflates one RadioButton
 * per entry. It pairs each button with a fragment, an icon, a status-bar flag and an analytics
 * TabInfo, stores these as view tags, and sends the button's clicks to the activity. For news,
 * service and activity tabs it also writes the tab's position into fields on MainActivity. Once
 * all buttons are added, it checks and clicks the first one.
 */
package com.pribevan.xsb_main.tab;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.utils.TabFragmentFactory;
import com.pribevan.xsb_local.fragment.LocalFragment;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_main.R;
import com.pribevan.xsb_mine.fragment.MineFragment_3_3_0;
import com.pribevan.xsb_mine.fragment.MineFragment_3_4_0;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsFragment_LogoTitle;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_service.fragment.ServiceFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomeTabBuilder {

    /**
     * Always returns false, so buildTabs tells every NewsFragment and NewsTabFragment that it may
     * not change its title.
     */
    public static boolean canChangeTitle() {
        return false;
    }

    public static void buildTabs(MainActivity activity, final RadioGroup radioGroup, String tabJson) {
        // LinkedHashMap with Feature.OrderedField keeps the JSON key order, so tabs appear in the
        // order written; e.g. {"Home":"news","Me":"mine"} puts news at index 0 and mine at index
        // 1.
        Map<String, String> map = JSON.parseObject(tabJson, new TypeReference<LinkedHashMap<String, String>>() {
        }, Feature.OrderedField);
        // A null parse result adds no tabs and selects nothing.
        if (map != null) {
            // i counts the buttons added so far, so it equals the index the current button will
            // have in radioGroup when it is recorded into newsIndex, serviceIndex or
            // activityIndex.
            int i = 0;
            for (String key : map.keySet()) {
                TabInfo tabInfo = null;
                BaseFragment fragment = null;
                int resIcon = 0;
                boolean isStatusDark = true;
                // Inflated with attachToRoot false so it can be set up fully before the explicit
                // addView below.
                RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.main_home_tab, radioGroup, false);
                radioButton.setText(key);
                String value = map.get(key);
                // Trimming lets a value such as " news " still match its case.
                value = value.trim();
                // A value matching no case leaves fragment and tabInfo null, resIcon 0 and
                // isStatusDark true, and the button is still added.
                switch (value) {
                    case "live":
                        // The live, activity and community fragments come from TabFragmentFactory,
                        // given the activity's tab data and the kinds 2, 3 and 4.
                        fragment = TabFragmentFactory.create(activity.getTab(null), 2);
                        resIcon = R.drawable.main_home_live_tab_drawable;
                        tabInfo = new TabInfo("点击直播", "100020", "直播");
                        isStatusDark = true;
                        break;
                    case "news":
                        activity.newsIndex = i;
                        fragment = new NewsFragment_LogoTitle<>();
                        resIcon = R.drawable.main_home_news_tab_drawable;
                        tabInfo = new TabInfo("点击新闻", "100018", "新闻");
                        isStatusDark = false;
                        break;
                    case "service":
                        activity.serviceIndex = i;
                        fragment = new ServiceFragment();
                        resIcon = R.drawable.main_home_service_tab_drawable;
                        tabInfo = new TabInfo("点击服务", "100021", "服务");
                        isStatusDark = true;
                        break;
                    case "activity":
                        activity.activityIndex = i;
                        fragment = TabFragmentFactory.create(activity.getTab(null), 3);
                        resIcon = R.drawable.main_home_activity_tab_drawable;
                        tabInfo = new TabInfo("点击活动", "100022", "活动");
                        isStatusDark = true;
                        break;
                    // community sets no TabInfo, so its homeTabSW tag is null.
                    case "community":
                        fragment = TabFragmentFactory.create(activity.getTab(null), 4);
                        resIcon = R.drawable.main_home_local_tab_drawable;
                        isStatusDark = true;
                        break;
                    case "local":
                        fragment = new LocalFragment();
                        resIcon = R.drawable.main_home_local_tab_drawable;
                        tabInfo = new TabInfo("点击本地", "100019", "本地");
                        isStatusDark = false;
                        break;
                    case "subordinate":
                        fragment = new SubordinateFragment<>();
                        resIcon = R.drawable.main_home_local_tab_drawable;
                        tabInfo = new TabInfo("点击本地", "100019", "本地");
                        isStatusDark = false;
                        break;
                    case "mine":
                        // The two literals are equal, so this always builds MineFragment_3_4_0.
                        fragment = "3u4u0".equals("3u4u0") ? new MineFragment_3_4_0() : new MineFragment_3_3_0();
                        resIcon = R.drawable.main_home_mine_tab_drawable;
                        tabInfo = new TabInfo("点击我的", "100024", "我的");
                        isStatusDark = false;
                        break;
                }
                // A NewsFragment also receives its own RadioButton through setMainTabText.
                if (fragment instanceof NewsFragment) {
                    NewsFragment newsFragment = ((NewsFragment) fragment);
                    newsFragment.setCanChangeTitle(canChangeTitle());
                    newsFragment.setMainTabText(radioButton);
                }
                if (fragment instanceof NewsTabFragment) {
                    ((NewsTabFragment) fragment).setCanChangeTitle(canChangeTitle());
                }
                // Everything the click listener needs travels on the button: the status-bar flag
                // and TabInfo under id keys, and the fragment as the plain tag.
                radioButton.setTag(R.id.isStatusBarTextColorDark, isStatusDark);
                radioButton.setTag(R.id.homeTabSW, tabInfo);
                radioButton.setTag(fragment);
                // setBounds to the drawable's minimum size is needed because setCompoundDrawables,
                // unlike its WithIntrinsicBounds variant, draws nothing without bounds.
                if (resIcon != 0) { //set drawable
                    Drawable drawableNavigation = activity.getResources().getDrawable(resIcon);
                    drawableNavigation.setBounds(0, 0, drawableNavigation.getMinimumWidth(), drawableNavigation.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, drawableNavigation, null, null);
                }
                radioButton.setOnClickListener(activity);
                radioGroup.addView(radioButton);
                i++;
            }
            //select 1st tab at default
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
            // performClick after setChecked runs the activity's click listener for the first tab,
            // just as a user tap would.
            radioGroup.getChildAt(0).performClick();
        }
    }

    /**
     * Analytics labels for one tab (event name, event code, tab name), attached to its button
     * under R.id.homeTabSW.
     */
    public static class TabInfo {

        public String eventName = null;
        public String eventCode = null;
        public String tabName = null;

        public TabInfo(String eventName, String eventCode, String tabName) {
            this.eventName = eventName;
            this.eventCode = eventCode;
            this.tabName = tabName;
        }
    }
}
