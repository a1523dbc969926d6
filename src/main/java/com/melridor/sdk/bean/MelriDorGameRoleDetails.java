/*
 * Plain holder for the role data that creatGameRole sends to the server, with one String per
 * request parameter.
 */
package com.melridor.sdk.bean;

public class MelriDorGameRoleDetails {
    /**
     * Every field stays null until set. creatGameRole puts the values into its TreeMap as they
     * are, and getSign signs a null as an empty value.
     */
    private String uid;
    private String roleid;
    private String roleName;
    private String roleLevel;
    private String zoneId;
    private String zoneName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
