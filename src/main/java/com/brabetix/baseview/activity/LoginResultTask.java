/*
 * Reacts to a login result code by showing a loginPast tip dialog and clearing the card when the
 * code is "500".
 */
package com.brabetix.baseview.activity;

import com.brabetix.baseview.R;

final class LoginResultTask implements Runnable{

	private String code;
	private MainActivityStringCallback owner;//外部类

	
	LoginResultTask(MainActivityStringCallback owner, String code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public final void run() {  
        //处理事件  
        if ("500".equals(this.code)) {
        	owner.activity.showTipDialog(owner.activity,1,owner.activity.getResources().getString(R.string.loginPast));
			owner.activity.cleanCard2();
		}
        
        // This runs for every code, including after the "500" branch, so the card state is always
        // refreshed with 5.
        owner.activity.refreshCardState(5); 
    }  
}
