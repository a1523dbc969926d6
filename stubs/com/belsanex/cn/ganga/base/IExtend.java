// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IExtend {
	void setRoleData(Context context, String roleId, String roleName, String roleGrade, String zoneId, String zoneName);

	void setData(Context context, String event, Object data);
}
