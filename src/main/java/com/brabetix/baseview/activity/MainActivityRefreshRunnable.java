/*
 * Main-thread step after a successful MainActivityCallback that hides loading and then refreshes
 * the card state with argument 2.
 */
package com.brabetix.baseview.activity;

final class MainActivityRefreshRunnable implements Runnable {
    private MainActivityCallback owner;

    MainActivityRefreshRunnable(MainActivityCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HceMainActivity.hideLoading(owner.activity);
        owner.activity.refreshCardState(2);
    }
}
