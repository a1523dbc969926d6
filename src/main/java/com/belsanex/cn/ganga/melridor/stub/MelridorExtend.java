/*
 * Receives game data from the host. setRoleData only stores role and zone in statics that
 * MelridorCharger copies into pay requests. setData parses its object as JSON into GameRoleInfo
 * and then acts on the event name, ignoring case.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;
import android.content.Context;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.bean.MelriDorGameRoleDetails;
import com.belsanex.cn.ganga.base.IExtend;

public final class MelridorExtend implements IExtend {
	public static String roleId;
	public static String roleName;
	public static String zone;
	public static String zoneName;

	@Override
	public final void setRoleData(final Context context, final String role_id, final String role_name, final String role_grade, final String zone_id, final String zone_name) {
		MelridorExtend.roleId = role_id;
		MelridorExtend.roleName = role_name;
		MelridorExtend.zone = zone_id;
		MelridorExtend.zoneName = zone_name;
	}

	//解析gameInfo后按事件类型处理
	@Override
	public final void setData(final Context context, final String event, final Object object) {
		// Parsing runs for every event, so role fields update even for event names that trigger
		// nothing below.
		GameRoleInfo.parseGameInfo(object);
		GameRoleInfo info = GameRoleInfo.getInstance();
		// createrole and levelup both send the full role details with the uid of the last login,
		// which is null before any login.
		if (event.equalsIgnoreCase("createrole") || event.equalsIgnoreCase("levelup")) {
			MelriDorGameRoleDetails melriDorGameRoleDetails = new MelriDorGameRoleDetails();
			melriDorGameRoleDetails.setUid(MelridorActivityStub.getUserId());
			melriDorGameRoleDetails.setRoleid(info.getRoleId());
			melriDorGameRoleDetails.setRoleName(info.getRoleName());
			melriDorGameRoleDetails.setRoleLevel(info.getRoleLevel());
			melriDorGameRoleDetails.setZoneId(info.getZoneId());
			melriDorGameRoleDetails.setZoneName(info.getZoneName());
			CHDGameProxy.instance().creatGameRole(melriDorGameRoleDetails);
		}
		if (event.equalsIgnoreCase("usercenter")) {
			CHDGameProxy.instance().showUserCenter(context);
		}
		if (event.equalsIgnoreCase("switchaccount")) {
			// For switchaccount, context must be an Activity.
			CHDGameProxy.instance().cdSwichAccount((Activity) context);
		}
	}
}
