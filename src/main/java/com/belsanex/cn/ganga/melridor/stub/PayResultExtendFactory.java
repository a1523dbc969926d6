/*
 * Stores one static pay-result listener that MelridorCharger.notifyPayResult reads. Setting it
 * again replaces the old listener, and the getter returns null until one is set.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IPayResultExpand;
import com.belsanex.cn.ganga.helper.SFPayResultExtendListener;

public class PayResultExtendFactory implements IPayResultExpand {
    private static SFPayResultExtendListener mPayResultExtListener = null;
    @Override
    public void setPayResultExtendListener(Context context,
            SFPayResultExtendListener extListener) {
        mPayResultExtListener = extListener;
    }

    public static SFPayResultExtendListener getPayResultExtendListener() {
        return mPayResultExtListener;
    }
}
