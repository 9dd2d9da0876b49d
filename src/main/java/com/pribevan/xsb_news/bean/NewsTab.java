/*
 * Holds one news channel tab and carries it between Android components through a Parcel. The
 * Parcel constructor reads the fields in exactly the order that writeToParcel writes them, and
 * each boolean travels as a single byte. equals and hashCode use only id, nav_parameter and
 * enabled, so two tabs with different names or selection states still count as equal.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribevan.commone.bean.BaseBean;

/**
 * Description:	资讯标签数据模型
 */

public class NewsTab implements Parcelable, BaseBean {

    //默认构造函数
    public NewsTab() {
    }

    //频道名称的默认构造函数
    public NewsTab(String name) {
        this.name = name;
    }



    public String id;
    public String name;
    public String nav_type;
    public String nav_parameter;
    public boolean collapsed; //	是否折叠
    public boolean selected;
    public String code;
    public boolean enabled;
    public String sort_number;//	排序字段
    public int tab_type;

    /**
     * The read order must match writeToParcel field for field; a field added at one position in
     * only one of them shifts every later read.
     */
    protected NewsTab(Parcel in) {
        id = in.readString();
        name = in.readString();
        nav_type = in.readString();
        nav_parameter = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        collapsed = in.readByte() != 0;
        selected = in.readByte() != 0;
        code = in.readString();
        enabled = in.readByte() != 0;
        sort_number = in.readString();
        tab_type = in.readInt();
    }


    public static final Creator<NewsTab> CREATOR = new Creator<NewsTab>() {
        @Override
        public NewsTab createFromParcel(Parcel in) {
            return new NewsTab(in);
        }

        @Override
        public NewsTab[] newArray(int size) {
            return new NewsTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nav_type);
        dest.writeString(nav_parameter);
        dest.writeByte((byte) (collapsed ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(code);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(sort_number);
        dest.writeInt(tab_type);
    }

    /**
     * Gives a shallow copy, so the String fields are shared with the original; on
     * CloneNotSupportedException it prints the trace and returns null.
     */
    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsTab newsTab = (NewsTab) o;

        // Only enabled, id and nav_parameter are compared, and hashCode uses the same three fields
        // so equal tabs hash alike.
        if (enabled != newsTab.enabled) return false;
        if (id != null ? !id.equals(newsTab.id) : newsTab.id != null) return false;
        return nav_parameter != null ? nav_parameter.equals(newsTab.nav_parameter) : newsTab.nav_parameter == null;

    }

    @Override
    public int hashCode() {
        // For example, null id, null nav_parameter and enabled true give 31*(31*0+0)+1 = 1.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (nav_parameter != null ? nav_parameter.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
