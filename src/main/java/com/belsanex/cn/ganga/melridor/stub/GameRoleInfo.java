/*
 * Keeps one process-wide record of the current role and zone, filled from JSON strings.
 * parseGameInfo creates the singleton if needed and overwrites only the keys present in the JSON,
 * so absent keys keep their earlier or default values. The getters then feed
 * MelridorExtend.setData. Parse errors are logged, and fields already set by that call stay in
 * place.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameRoleInfo {
    /**
     * These defaults stay in effect until parseGameInfo receives the matching key.
     */
    private String roleId = "0";// "角色id"
    private String roleName = "001"; // "角色名称"
    private String roleLevel = "0"; // "角色等级"
    private String zoneId = "0";// "游戏区服id"
    private String zoneName = "001"; // "游戏区服名称"
    private static GameRoleInfo instance = null;

    public static GameRoleInfo getInstance(){
        if (instance == null) {
            instance = new GameRoleInfo();
        }
        return instance;
    }

    private GameRoleInfo() {
    }

    /**
     * data must be a String holding a JSON object; any other type throws ClassCastException, which
     * this method does not catch. Example: {"roleId":"42"} sets roleId to "42" and leaves roleName
     * as "001".
     */
    public final static void parseGameInfo(final Object data) {
        if (instance == null) {
            instance = new GameRoleInfo();
        }
        try {
            JSONObject roleInfo = new JSONObject((String) data);
            if (roleInfo.has("roleId")) {
                // getString turns non-string JSON values, such as numbers, into their text form,
                // so a roleId sent as 42 is stored as "42".
                instance.roleId = roleInfo.getString("roleId");
            }

            if (roleInfo.has("roleName")) {
                instance.roleName = roleInfo.getString("roleName");
            }

            if (roleInfo.has("roleLevel")) {
                instance.roleLevel = roleInfo.getString("roleLevel");
            }

            if (roleInfo.has("zoneId")) {
                instance.zoneId = roleInfo.getString("zoneId");
            }

            if (roleInfo.has("zoneName")) {
                instance.zoneName = roleInfo.getString("zoneName");
            }

            if (roleInfo.has("roleCTime")) {
                // "角色创建时间"
                String roleCTime = roleInfo.getString("roleCTime");
            }

            if (roleInfo.has("roleLevelMTime")) {
                // "角色等级变化时间"
                String roleLevelMTime = roleInfo.getString("roleLevelMTime");
            }
            if (roleInfo.has("vip")) {
                // "角色vip等级"
                String vip = roleInfo.getString("vip");
            }
            if (roleInfo.has("balance")) {
                // "角色游戏币余额"
                String balance = roleInfo.getString("balance");
            }
            if (roleInfo.has("partyName")) {
                // "工会或帮派名称"
                String partyName = roleInfo.getString("partyName");
            }
        } catch (JSONException e) {
            // Malformed JSON stops parsing at the failing point; any fields assigned earlier in
            // this call keep their new values.
            Log.e("sfwarning", "gameInfo_error");
            e.printStackTrace();
        }
    }
    /**
     * @return the zoneName
     */
    public final String getZoneName() {
        return this.zoneName;
    }

    /**
     * @return the roleName
     */
    public final String getRoleName() {
        return this.roleName;
    }

    /**
     * @return the roleLevel
     */
    public final String getRoleLevel() {
        return this.roleLevel;
    }

    /**
     * @return the zoneId
     */
    public final String getZoneId() {
        return this.zoneId;
    }

    /**
     * @return the roleId
     */
    public final String getRoleId() {
        return this.roleId;
    }
}
