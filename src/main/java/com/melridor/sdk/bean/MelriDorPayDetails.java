/*
 * Carries one payment request from the game to a proxy's melridorPay. It holds the activity to pay
 * on, the goods, product name, amount and count, the buying role and zone, opaque callback info,
 * and the listeners that hear the outcome. There are no checks, so every field is null or zero
 * until it is set.
 */
package com.melridor.sdk.bean;

import android.app.Activity;

import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.callback.MelridorPayCallbackListener;

public class MelriDorPayDetails {
    private Activity activity;
    private String goodsId;
    private String productName;
    /** 总金额, in fen. */
    private int amount;
    private int num;
    private String zone;
    private String zoneName;
    private String roleName;
    private String roleId;
    /**
     * Carried through unchanged; nothing in this class reads or alters it.
     */
    private String callBackInfo;
    /**
     * Holds a login listener next to the separate pay listener. Setting one leaves the other as it
     * was.
     */
    private MelridorLoginCallBackListener callBackListener;
    private MelridorPayCallbackListener melridorPayCallbackListener;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getAmount() {
        // In fen, so a price of 6.00 yuan is stored as 600. As an int, the largest amount it can
        // hold is 2147483647 fen.
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public MelridorLoginCallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(MelridorLoginCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public MelridorPayCallbackListener getMelridorPayCallbackListener() {
        return melridorPayCallbackListener;
    }

    public void setMelridorPayCallbackListener(MelridorPayCallbackListener melridorPayCallbackListener) {
        this.melridorPayCallbackListener = melridorPayCallbackListener;
    }
}
