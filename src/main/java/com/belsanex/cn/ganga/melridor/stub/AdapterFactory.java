/*
 * Hands out the adapter implementations behind the base interfaces. Each one is created on first
 * request, and that same object is returned on later calls to this factory. Each factory instance
 * keeps its own cached objects. Much of the shared state, such as listeners and role data, lives
 * in static fields of the created classes rather than here.
 */
package com.belsanex.cn.ganga.melridor.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {
	private MelridorActivityStub activityStubImpl;
	private MelridorCharger chargerImpl;
	private MelridorExiter exiterImpl;
	private MelridorExtend extend;
	private MelridorUserManager userManagerImpl;

	/**
	 * The one MelridorCharger keeps only the latest PayInfo, so payments started through this
	 * factory share that slot.
	 */
	@Override
	public ICharger charger() {
		if (chargerImpl == null) {
			chargerImpl = new MelridorCharger();
		}
		return chargerImpl;
	}

	@Override
	public IActivityStub activityStub() {
		if (activityStubImpl == null) {
			activityStubImpl = new MelridorActivityStub();
		}
		return activityStubImpl;
	}

	@Override
	public IExiter exiter() {
		if (exiterImpl == null) {
			exiterImpl = new MelridorExiter();
		}
		return exiterImpl;
	}

	@Override
	public IUserManager userManager() {
		if (userManagerImpl == null) {
			userManagerImpl = new MelridorUserManager();
		}
		return userManagerImpl;
	}

	@Override
	public IExtend extend() {
		if (extend == null) {
			extend = new MelridorExtend();
		}
		return extend;
	}

}
